// Stands in for the file chooser activity of aFileChooser (com.ipaulpro.afilechooserbackups, the
// variant the app uses), which no registry serves.
package com.ipaulpro.afilechooserbackups;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;

import java.io.File;

/**
 * Lists the folder named by the "startingPath" extra (the device's storage without one). A tap on
 * a folder opens it, back returns to the one before, and a tap on a file ends the activity with
 * RESULT_OK and the file's Uri as the result's data.
 */
public class FileChooserActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String path = getIntent().getStringExtra("startingPath");
            File start = path != null ? new File(path) : Environment.getExternalStorageDirectory();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, b.forFolder(start))
                    .commit();
        }
    }

    void onFileChosen(File file) {
        if (file.isDirectory()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, b.forFolder(file))
                    .addToBackStack(null)
                    .commit();
        } else {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            finish();
        }
    }
}
