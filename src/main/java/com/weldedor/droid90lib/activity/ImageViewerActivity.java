package com.weldedor.droid90lib.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.DayNotesDao;
import com.weldedor.droid90lib.model.DayNotes;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.model.ProgramVo;

import javax.inject.Inject;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Activity to show a workout or exercise image in a scaling-pan-able
 * fashion.
 */
public class ImageViewerActivity extends BaseActivity {

    /**
     * Both DAO fields are null until the component inject call in onCreate has run.
     */
    @Inject
    ProgramDao programRepository;

    @Inject
    DayNotesDao notesRepository;

    private PhotoViewAttacher photoAttacher;

    /**
     * Loads the image named by the "imagePath" extra and titles the screen after the program and
     * day of the day-notes record named by the "dayNotes.id" extra. The title lookup runs from
     * notes to program through the two DAOs, and a missing record at either step leaves the
     * default title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_viewer);

        EFTBaseApp.getComponent().inject(this);

        ImageView ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        String path = getIntent().getStringExtra("imagePath");
        // A missing extra becomes 0; findById decides whether such a record exists, and a null
        // result skips the title.
        int dayNotesId = getIntent().getIntExtra("dayNotes.id", 0);

        // Picasso loads asynchronously; fit() waits until the view is measured and resizes to its
        // bounds, and centerInside keeps the whole image visible without cropping.
        Picasso.with(this)
                .load(path)
                .fit()
                .centerInside()
                .into(ivPhoto);

        // Attach a PhotoViewAttacher, which takes care of all of the zooming functionality.
        photoAttacher = new PhotoViewAttacher(ivPhoto);

        appService.logSelectContent(new ScreenView("ImageViewerActivity"));
        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        DayNotes notes = notesRepository.findById(dayNotesId);
        if(notes != null) {
            ProgramVo program = programRepository.findByPid(notes.getPid());
            if(program != null) {
                // Day ids are zero-based while the label is one-based: a dayId of 4 is formatted
                // into workout_day as "5" and appended to the program name after a space.
                String day = getString(R.string.workout_day, String.valueOf(notes.getDayId() + 1));
                setTitle(program.getName() + " " + day);
            }
        }
    }

    /**
     * photoAttacher is created unconditionally in onCreate, so it is non-null here; update is
     * called after the superclass teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        photoAttacher.update();
    }

    /**
     * Up finishes the viewer and returns to whichever screen opened it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;

        switch(item.getItemId()) {
            case android.R.id.home:
                finish();
                consumed = true;
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
        }

        return consumed;
    }


}
