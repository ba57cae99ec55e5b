// Stands in for the file list fragment of aFileChooser (com.ipaulpro.afilechooserbackups, the
// variant the app uses, under the name it uses), which no registry serves.
package com.ipaulpro.afilechooserbackups;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.service.EventReporter;

import java.io.File;
import java.util.Arrays;

import javax.inject.Inject;

/**
 * The files and folders of one folder, folders first, each group by name. A tap hands the entry to
 * FileChooserActivity.
 */
public class b extends ListFragment {
    private static final String FOLDER = "folder";

    @Inject
    EventReporter eventReporter;
    private File[] files;

    static b forFolder(File folder) {
        Bundle arguments = new Bundle();
        arguments.putString(FOLDER, folder.getAbsolutePath());
        b fragment = new b();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventReporter.logSelectContent(new ScreenView("FileChooser"));
        // Listed on the main thread with hidden entries included, unlike aFileChooser, which loads
        // in the background and leaves out names starting with a dot.
        File[] listed = new File(getArguments().getString(FOLDER)).listFiles();
        files = listed != null ? listed : new File[0];
        Arrays.sort(files, (first, second) -> first.isDirectory() != second.isDirectory()
                ? (first.isDirectory() ? -1 : 1)
                : first.getName().compareToIgnoreCase(second.getName()));
        String[] names = new String[files.length];
        for (int i = 0; i < files.length; i++) {
            names[i] = files[i].getName() + (files[i].isDirectory() ? "/" : "");
        }
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onListItemClick(ListView list, View view, int position, long id) {
        ((FileChooserActivity) getActivity()).onFileChosen(files[position]);
    }
}
