/*
 * Lets a fragment attach a photo to an ImageView. A tap on the view checks the storage
 * permissions, offers gallery or camera, launches the chosen activity, optionally crops the result
 * and loads the final file into the view. photoPath is the shared state along this path:
 * openCamera and openGallery point it at a fresh file under the app's images folder, onFilePath
 * may replace it, a crop moves it to the crop file, and onPhotoReady displays whatever it then
 * holds. photoTaken, photoPath and crop are saved in onSaveInstanceState and restored in
 * onActivityCreated, which shows the photo again if one had been taken. The injected fields are
 * filled in onAttach, so repository and photoHandler are null before then.
 */
package com.weldedor.droid90lib.fragment;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ErrorReport;
import com.weldedor.droid90lib.api.KeyedValue;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.sequence.PhotoHandler;
import com.weldedor.util.FileUtils;

import app.logging.Logger;

import java.io.File;
import java.util.Date;

import javax.inject.Inject;

import org.holoeverywhere.ThemeManager;

public class PhotoBaseFragment
        extends BaseFragment
        implements PhotoHandler.PhotoCaptureCallback {

    /**
     * Request codes that route results back into onActivityResult and onRequestPermissionsResult;
     * they must stay distinct from each other and from the codes a subclass adds.
     */
    private static final int GALLERY_REQUEST = 153;
    private static final int CAMERA_REQUEST = 323;
    private static final int STORAGE_REQUEST = 245;
    /**
     * A RESULT_OK under this code is what finally calls onPhotoReady when cropping is on, because
     * the camera and gallery branches then only start the crop.
     */
    private static final int CROP_REQUEST = 6709;

    /**
     * Set by bindPhotoView; onPhotoReady and onPhotoError write into it, so it has to be bound
     * before a result arrives.
     */
    protected ImageView photoView;
    /**
     * Absolute path of the current or pending image file; every cancelled request sets it to null.
     */
    protected String photoPath;
    /**
     * Becomes true in onPhotoReady and survives restarts through the "_taken" key.
     */
    boolean photoTaken;
    /**
     * Decides whether camera and gallery results pass through the crop step; set by bindPhotoView
     * and restored from the "crop" key.
     */
    boolean crop;
    @Inject
    AppPreferences repository;
    @Inject
    PhotoHandler photoHandler;
    /**
     * Created during field initialisation with this fragment, so a tap on the bound view leads to
     * checkStoragePermission.
     */
    protected View.OnClickListener photoClickListener = PhotoButtonClickListener.create(this);
    /**
     * Launches the crop library on source with a square aspect, writes to destination, and is
     * started from the host activity.
     */
    private void cropImage(Uri source, Uri destination, int width, int height) {
        new Crop(source)
                .output(destination)
                .asSquare()
                .start(getActivity());
    }

    private void openCamera() {

        // Each capture gets a new file named from the current milliseconds, pic<millis>.jpg,
        // inside the app's /images folder, which is created if missing.
        final File root = FileUtils.ensureDirectory(repository.getAppFile("/images").getAbsolutePath());
        final File image = new File(root, "pic" + new Date().getTime() + ".jpg");
        final Uri contentUri = Uri.fromFile(image);
        // photoPath is set before launching, so onActivityResult knows where the camera wrote, and
        // it is saved across a restart while the camera is open.
        photoPath = image.getAbsolutePath();
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
            startActivityForResult(intent, CAMERA_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Can't find Camera", Toast.LENGTH_LONG).show();
        }
    }

    private void openGallery() {
        // Uses the same fresh-path scheme as openCamera; the chooser's result is later passed to
        // photoHandler, which can change photoPath.
        final File root = FileUtils.ensureDirectory(repository.getAppFile("/images").getAbsolutePath());
        final File image = new File(root, "pic" + new Date().getTime() + ".jpg");
        final Uri contentUri = Uri.fromFile(image);
        photoPath = image.getAbsolutePath();
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        galleryIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), GALLERY_REQUEST);
    }

    /**
     * The item order maps to onPhotoSourceSelected: index 0 opens the gallery and index 1 the
     * camera.
     */
    private void showPhotoOptions() { //Build Options to build sources available
        final Resources res = getResources();
        final String[] options;
        final String[] strings = res.getStringArray(R.array.journal_add_picture_options);
        // Without a camera only the first string is offered, so the only index that can arrive is
        // 0, the gallery.
        if (FileUtils.hasFeature(getActivity(), PackageManager.FEATURE_CAMERA)) {
            options = strings;
        } else {
            options = new String[]{strings[0]};
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.journal_add_picture);
        builder.setItems(options, PhotoSourceClickListener.create(this));
        builder.setNegativeButton(R.string.cancel_button_label, CancelClickListener.get());
        builder.show();
    }

    /**
     * The photo options appear only when read and write storage are both granted. Otherwise both
     * are requested, and the dialog follows from onRequestPermissionsResult once they are granted.
     */
    void checkStoragePermission(View view) {
        FragmentActivity activity = getActivity();

        int storagePermission = ActivityCompat.checkSelfPermission(
                activity, READ_EXTERNAL_STORAGE);
        int writePermission = ActivityCompat.checkSelfPermission(
                activity, WRITE_EXTERNAL_STORAGE);

        if (storagePermission != PackageManager.PERMISSION_GRANTED || writePermission != PackageManager.PERMISSION_GRANTED) {

            final boolean showRead = ActivityCompat.shouldShowRequestPermissionRationale(activity, READ_EXTERNAL_STORAGE);
            final boolean showWrite = shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE);
            // When a rationale is due, the explanation is shown first and its OK button then
            // makes the request.
            if (showRead || showWrite) {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.permission_storage_photo_title)
                        .setMessage(R.string.permission_storage_photo_text)
                        .setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(activity,
                                        new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                                        STORAGE_REQUEST);
                            }
                        })
                        .show();
            } else {
                // With no rationale due, both permissions are requested in one call under
                // STORAGE_REQUEST.
                ActivityCompat.requestPermissions(activity,
                        new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE},
                        STORAGE_REQUEST);
            }
        } else {
            showPhotoOptions();
        }
    }

    /**
     * Hooks a view into the photo flow and records whether results get cropped. A non-empty path
     * is shown at once, which also sets photoTaken; null or "" leaves photoPath and the view's
     * image as they were.
     */
    public void bindPhotoView(ImageView photoView, String path, String folder, boolean crop) {
        this.crop = crop;
        this.photoView = photoView;
        this.photoView.setOnClickListener(photoClickListener);
        if (path != null && !"".equals(path)) {
            photoPath = path;
            onPhotoReady();
        }
    }
    @Override
    public void onFilePath(final String path) {
        photoPath = path;
    }

    /**
     * which is the item index from showPhotoOptions; any value other than 0 or 1 is ignored.
     */
    void onPhotoSourceSelected(DialogInterface dialog, int which) {
        if (which == 0) {
            openGallery();
        } else if (which == 1) {
            openCamera();
        }
    }
    @Override
    public String getOutputPath() {
        return photoPath;
    }
    @Override
    public void onPhotoReady() {
        // photoTaken is set before the load, so it stays true even when the load below throws and
        // is reported.
        photoTaken = true;
        Logger.warn("onPhotoTaken Image path" + photoPath);

        try {
                Picasso.with(getActivity()).load("file://"+photoPath).fit().centerInside().into(photoView);
        } catch (Exception e) {
            // An exception while building the load is reported twice, as an API event and to
            // analytics, and is not rethrown.
            onApiEvent(new KeyedValue("PhotoBaseFragment","Can't open file:"+photoPath));
            analyticsService.reportError(new ErrorReport("PhotoBaseFragment","Error onPhotoTaken, ignoring path[" + photoPath,e));
        }
    }
    @Override
    public void onPhotoError() {
        final Context context = getActivity();
        // The placeholder icon comes from a theme attribute, so it follows the active theme.
        final int resId = ThemeManager.getThemeResourceId(context, R.attr.personNoPhotoMenuIcon);
        photoView.setImageResource(resId);
    }
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        Logger.warn("onRestoreInstanceState()");
        super.onActivityCreated(savedInstanceState);
        // Restores the three saved values and shows a photo that had been taken; onViewCreated
        // runs before this, so a subclass that binds its view there already has photoView set.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("PATH");
            crop = savedInstanceState.getBoolean("crop");
            final boolean taken = savedInstanceState.getBoolean("_taken");
            if (taken) {
                onPhotoReady();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Logger.warn("requestCode: " + requestCode + "resultCode: " + resultCode);
        // Each source ends one of three ways: RESULT_OK shows or crops the image, RESULT_CANCELED
        // clears photoPath and shows the placeholder, and any other result code changes nothing.
        switch (requestCode) {
            case CAMERA_REQUEST:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (crop) {
                            // Example: /x/images/pic12.jpg becomes /x/images/pic12_crop.jpg.
                            // photoPath moves to the crop file now, and onPhotoReady waits for
                            // CROP_REQUEST.
                            final String cropPath = photoPath.substring(0, photoPath.lastIndexOf(".")) + "_crop.jpg";
                            cropImage(Uri.fromFile(new File(photoPath)), Uri.fromFile(new File(cropPath)), 1500, 1500);
                            photoPath = cropPath;
                        } else {
                            onPhotoReady();
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        photoPath = null;
                        Logger.warn("User cancelled");
                        onPhotoError();
                }
                break;

            case GALLERY_REQUEST:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        photoHandler.handleResult(data, getActivity(), this);
                        // This reads photoPath after handleResult returns. When it is null, the
                        // picture goes straight to onPhotoReady without cropping.
                        if (crop && photoPath != null) {
                            // Gallery crops go to a separate /images/crop folder. For example, a
                            // path /s/p/IMG_7.jpg gives the name /IMG_7_crop.jpg with the slash
                            // kept, which File resolves inside that folder.
                            final File root = FileUtils.ensureDirectory(repository.getAppFile("/images/crop").getAbsolutePath());
                            final String name = photoPath.substring(photoPath.lastIndexOf("/"), photoPath.lastIndexOf(".")) + "_crop.jpg";
                            final File image = new File(root, name);
                            cropImage(Uri.fromFile(new File(photoPath)), Uri.fromFile(image), 1500, 1500);
                            // photoPath now names the crop output, so the later CROP_REQUEST
                            // success displays the cropped file.
                            photoPath = image.getAbsolutePath();
                            Logger.warn("cropPath[" + photoPath);
                        } else {
                            onPhotoReady();
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        photoPath = null;
                        Logger.warn("User cancelled");
                        onPhotoError();
                }
                break;
            case CROP_REQUEST: //Only used for crop image
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        // photoPath already names the crop output at this point.
                        onPhotoReady();
                        break;
                    case Activity.RESULT_CANCELED:
                        // A cancelled crop drops the path entirely, including the uncropped
                        // source.
                        photoPath = null;
                        Logger.warn("User cancelled");
                        onPhotoError();
                }
                break;
            default:
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills the @Inject fields here, before any view callback or result uses them.
        EFTBaseApp.getComponent().inject(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST:
                // Only the first grant result is checked, which is READ_EXTERNAL_STORAGE given the
                // request order; a denial shows nothing.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showPhotoOptions();
                }
                break;
            default:
        }
    }
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // These keys must match the ones read in onActivityCreated.
        outState.putBoolean("_taken", photoTaken);
        outState.putString("PATH", photoPath);
        outState.putBoolean("crop", crop);
    }
}
