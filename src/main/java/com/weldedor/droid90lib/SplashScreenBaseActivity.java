/*
 * Splash screen that prepares the app and then routes the launch intent. onCreate injects
 * dependencies, clears stored dates and opens the program, weight and note databases inside an
 * Observable composed with the shared scheduler transformer. On completion, handleLaunchIntent
 * either opens program details over the home back stack when the intent's URI holds a program id,
 * or starts the home activity the subclass names. In both cases the splash finishes itself.
 */
package com.weldedor.droid90lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;
import android.view.KeyEvent;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.fitxt.BaseActivity;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.nm.data.DatabaseManager;
import com.weldedor.pm.activity.ProgramDetailsTabsActivity;
import com.weldedor.pm.database.ProgramDatabase;
import com.weldedor.wm.dao.WeightDatabase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Actions;

public abstract class SplashScreenBaseActivity extends BaseActivity {

    @Inject
    AppPreferences startupTasks;
    @Inject
    WeightDatabase workoutManager;
    @Inject
    ProgramDatabase programManager;
    @Inject
    DatabaseManager noteManager;

    /**
     * Compiles the pattern on each call and returns capture group 1 of the first match anywhere in
     * text, or null when nothing matches; for a URI containing "/program/42", the first pattern
     * yields "42".
     */
    private String extractGroup(String text, String patternString) {
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(text);
        String group = null;
        if (matcher.find()) {
            group = matcher.group(1);
            app.logging.Logger.info("I found the text" +
                    group + " starting at " +
                    "index " + matcher.start() + " and ending at index " + matcher.end());
        }
        return group;
    }

    protected abstract Class getHomeActivityClass();

    /**
     * Each getDatabase call is made only for its side effect; if one throws, onCompleted is never
     * reached and handleLaunchIntent does not run.
     */
    void loadStartupData(Subscriber subscriber) {
        programManager.getDatabase();
        workoutManager.getDatabase();
        noteManager.getDatabase();
        subscriber.onCompleted();
    }

    /**
     * ACTION_MAIN and intents with no data both fall through to the home activity; only non-main
     * intents with a data URI are parsed.
     */
    void handleLaunchIntent() {
        if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
            app.logging.Logger.warn("main url");
        } else {
            if (getIntent().getData() == null) {
                app.logging.Logger.warn("Got MAIN Intent");
            } else {
                String uri = getIntent().getData().toString();
                app.logging.Logger.warn("uri:" + uri);

                // Tries the path form first and falls back to the hash-route form.
                String program = extractGroup(uri, "www.workout-site.example/program/([0-9]+)");
                if (program == null) {
                    program = extractGroup(uri, "www.workout-site.example/#/pm/program/([0-9]+)");
                }
                // The id stays a digit string and is passed as the "pid" extra.
                if (program != null) {
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
                    stackBuilder.addParentStack(getHomeActivityClass());
                    Intent resultIntent = new Intent(this, ProgramDetailsTabsActivity.class);
                    resultIntent.putExtra("pid", program);
                    stackBuilder.addNextIntentWithParentStack(resultIntent);

                    // Starts the program details on top of the home back stack
                    stackBuilder.startActivities();
                    // Finishes the splash so Back from the program details returns to the home
                    // stack and not to this screen.
                    finish();
                    return;
                } else {
                    app.logging.Logger.warn("No match found.%n");
                }
            }
        }
        // Reached when no program id was found, or when the intent is a launcher or data-less one.
        startActivity(new Intent(this, getHomeActivityClass()));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EFTBaseApp.getComponent().inject(this);
        setContentView(R.layout.splash);

        // Runs on the calling thread before the background database work starts.
        startupTasks.clearDates();
        // The completion callback is the only path to handleLaunchIntent; an error is logged and
        // the splash stays on screen.
        Observable.create(subscriber -> loadStartupData(subscriber))
                .compose(SchedulerTransformers.schedulersTransformer())
                .subscribe(Actions.empty(), ErrorActions.getLogErrorAction(), () -> handleLaunchIntent());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the menu key so the splash shows no menu.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // swallow the menu key
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
