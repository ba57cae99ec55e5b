/*
 * Turns an image-picker result into a file for a PhotoCaptureCallback. handleResult tries three
 * sources in order: the MediaStore DATA column returned by a content-resolver query, then the
 * URI's own path if a file exists there, and last a downsampled decode written as JPEG to the
 * callback's output path. The first two report the path through onFilePath before onPhotoReady.
 * The third calls only onPhotoReady, or onPhotoError after reporting the exception. A result with
 * no data URI triggers no callback.
 */
package com.weldedor.droid90lib.sequence;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.service.EventReporter;

import app.logging.Logger;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PhotoHandler {

  private EventReporter analytics;

  /**
   * Appends a size suffix to the serving URL, so "u" becomes "u=s60"; null stays null.
   */
  public static String getThumbnailUrl(String url) {
    if (url != null) {
      return url + "=s60";
    } else {
      return null;
    }
  }

  public interface PhotoCaptureCallback {
    public String getOutputPath();
    public void onPhotoReady();
    public void onPhotoError();
    public void onFilePath(String path);
  }

  @Inject
  public PhotoHandler(EventReporter analytics) {
    this.analytics = analytics;
  }

  public void handleResult(Intent imageReturnedIntent, Activity act, PhotoCaptureCallback callback) {
    Uri selectedImage = imageReturnedIntent.getData();
    Logger.warn("Uri" + selectedImage);
    String filePath = null;

    // With no URI, none of the callback methods is invoked.
    if (selectedImage != null) {
      String absPath = selectedImage.getPath();
      String[] fileColumn = { MediaStore.Images.Media.DATA };

      Cursor cursor = act.getContentResolver().query(selectedImage, fileColumn,
              null, null, null);
      if (cursor != null) {
        try {
          int columnIndex = cursor.getColumnIndex(fileColumn[0]);
          // A missing column or an empty cursor leaves filePath null and moves on to the next
          // fallback.
          if (columnIndex >= 0 && cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
          }
          Logger.warn("filePath" + filePath);
        } finally {
          // The cursor is closed in finally, so it is released even if reading the column throws.
          cursor.close();
        }
      }

      if (filePath != null) {
        callback.onFilePath(filePath);
        callback.onPhotoReady();
      } else if (absPath != null && absPath.length() > 0
              && new File(absPath).exists()) {
        // Used only when the URI's path names a file that exists on disk.
        callback.onFilePath(absPath);
        callback.onPhotoReady();
      } else {
        // no file path available: decode a downsampled copy into the callback's output file
        Bitmap bm = null;
        try {
          BitmapFactory.Options options = new BitmapFactory.Options();
          // Decodes at a quarter of the width and height, so a 4000x3000 image becomes 1000x750.
          options.inSampleSize = 4;
          AssetFileDescriptor assetFileDescriptor = act
                  .getContentResolver().openAssetFileDescriptor(
                  selectedImage, "r");
          FileDescriptor fileDescriptor = assetFileDescriptor
                  .getFileDescriptor();
          bm = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);

          FileOutputStream outOutputStream = new FileOutputStream(callback.getOutputPath());
          // Writes a JPEG at quality 90; a null bitmap from decoding throws here and is caught
          // below.
          bm.compress(Bitmap.CompressFormat.JPEG, 90, outOutputStream);
          callback.onPhotoReady();
        } catch (Exception e) {
          // Any failure on this path, including a missing descriptor or an unwritable output path,
          // is reported and then signalled with onPhotoError.
          ErrorReport errorReport = new ErrorReport("PhotoService", "can't load image", e);
          analytics.reportError(errorReport);
          callback.onPhotoError();
        }
      }
    }
  }
}
