/*
 * Lists nutrition programs in a retained fragment and routes taps either to program details or,
 * when no signed-in user is stored, to sign-in first and then details. Programs are reloaded from
 * the DAO in onResume through an Rx pipeline that replaces the adapter's list, which only exists
 * once onCreateView has run. The pending program id lives in currentPid, is kept through the
 * saved-state bundle, and is used when the sign-in activity returns. Menu actions create a new
 * program and open its day reorder screen, clear programs after confirmation, or play a help
 * video.
 */
package com.weldedor.pm.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.BaseFragment;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.backup.AppPreferences;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.nm.NutritionProgramList;
import com.weldedor.nm.adapter.NutritionProgramAdapter;
import com.weldedor.nm.activity.NutritionProgramDayListReorderActivity;
import com.weldedor.nm.activity.NutritionProgramDetailsTabsActivity;
import com.weldedor.nm.data.NutritionProgramDao;
import com.weldedor.nm.model.NutritionProgramVo;
import com.weldedor.pm.activity.Refreshable;
import com.weldedor.util.AppConfigHolder;
import com.weldedor.util.NameSequencer;
import com.weldedor.util.YouTubePlayerLauncher;
import app.logging.Logger;

import java.util.List;

import javax.inject.Inject;

import rx.Subscriber;

public class NutritionProgramListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Host activity saved in onAttach(Activity); used as the context for intents, toasts and
     * dialogs.
     */
    private Activity activity;

    private NutritionProgramAdapter adapter;
    /**
     * Program id chosen before sign-in; null until set, and read in onActivityResult once sign-in
     * returns.
     */
    private Long currentPid;

    @Inject
    AppPreferences userSession;

    @Inject
    NutritionProgramDao programRepository;
    /**
     * The host activity cast to Refreshable; refreshed after delete-all.
     */
    private Refreshable updateListener;


    public NutritionProgramListFragment() {
        // Retaining the instance keeps fields such as currentPid across configuration changes
        // instead of recreating the fragment.
        setRetainInstance(true);
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Bundle.getLong returns 0 when the key is absent, so a bundle saved without a pid
            // restores 0, which onActivityResult treats as no program.
            this.currentPid = savedInstanceState.getLong("currentPid");


        }
    }

    private void addProgram(NutritionProgramList progList) {
        adapter.setPrograms(progList.getPrograms());
    }

    public void setPid(long pidIn) {
        Logger.debug("setting Pid" + pidIn);
        this.currentPid = pidIn;
    }

    /**
     * Emits the DAO's whole list once as a single onNext; the raw Subscriber lets the list pass
     * through untyped.
     */
    void emitPrograms(Subscriber subscriber) {

        subscriber.onNext(programRepository.getAll());

    }

    public void loadPrograms() {
        // Before onCreateView the adapter is null and there is nowhere to show programs, so
        // loading is skipped; onResume runs after the view is built.
        if (adapter == null) {
            return;
        }

        // A null list from the DAO is filtered out, so the adapter keeps its old programs;
        // otherwise the list is wrapped, run through the shared scheduler transformer and handed
        // to addProgram, with errors passed to the logging action.
        rx.Observable.create(subscriber -> emitPrograms(subscriber))
                .filter(programs -> programs != null)
                .map(programs -> new NutritionProgramList((List) programs))
                .compose(
                        SchedulerTransformers.schedulersTransformer())
                .subscribe(programList -> addProgram(programList), ErrorActions.getLogErrorAction());
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("onActivityResult ProgramListFragment[" + resultCode);
        switch (requestCode) {
            // Sign-in result: on success the stored currentPid, if non-null and non-zero, opens
            // that program's details with the id as a string extra; any other result shows a
            // cancel toast.
            case 1342:
                if (resultCode == Activity.RESULT_OK) {
                    if (currentPid != null && currentPid != 0) {
                        Logger.debug("currentPid" + currentPid);
                        Intent intent = new Intent(activity, NutritionProgramDetailsTabsActivity.class);
                        intent.putExtra("npid", currentPid + "");
                        startActivityForResult(intent, 4330);
                    }
                } else {
                    Toast.makeText(activity, R.string.programs_details_cancelled,
                            Toast.LENGTH_LONG).show();
                }
            default:
        }
    }

    @Override
    public void onAttach(Activity activity1) {
        this.activity = activity1;
        super.onAttach(activity1);
        try {
            // A host that does not implement Refreshable fails attachment at once with a
            // ClassCastException.
            updateListener = (Refreshable) activity1;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity1.toString() + " must implement UpdateFragments");
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injects userSession and programRepository before onCreate logs the screen and
        // onCreateView reads the nutrition npid.
        EFTBaseApp.getComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(new ScreenView("NutritionProgramListFragment"));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.nutrition_program_list_menu, menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("onCreateView");
        View programView = inflater.inflate(R.layout.program_list, container, false);

        ListView programListView = (ListView) programView.findViewById(R.id.programListView);
        restoreState(savedInstanceState);
        // The adapter is rebuilt for each new view and seeded with the stored nutrition npid.
        adapter = new NutritionProgramAdapter(activity, userSession.getNutritionNpid());

        programListView.setAdapter(adapter);
        programListView.setOnItemClickListener(this);
        return programView;

    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view,
                            int position, long rowId) {
        NutritionProgramVo program = adapter.getProgram(position);

        UserProfile profile = userSession.getUserProfile();
        // No profile or no user id counts as signed out: the program's npid is stored first so the
        // 1342 result handler can open it after sign-in.
        if (profile == null || profile.getUserId() == null) {
            Intent intent = new Intent(activity, AppConfigHolder.getConfiguration().getSignInActivityClass());
            setPid(program.getNpid());
            startActivityForResult(intent, 1342);
        } else {
            Intent intent = new Intent(activity, NutritionProgramDetailsTabsActivity.class);
            // The npid is sent as a string, e.g. 12 becomes "12", matching the extra built in
            // onActivityResult.
            intent.putExtra("npid", program.getNpid() + "");
            startActivityForResult(intent, 4330);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = false;

        int id = item.getItemId();
        if (id == R.id.new_program) {

            NutritionProgramVo program = new NutritionProgramVo();
            // The new program is named uniquely against existing programs, has empty notes and is
            // editable.
            program.setName(NameSequencer.generateUniqueName(getString(R.string.my_program),
                    programRepository)
            );
            program.setNotes("");
            program.setEditable(true);
            // The inserted row is read back by rowId to get the npid passed to the reorder screen.
            long rowId = programRepository.insert4(program);
            Intent intent = new Intent(activity, NutritionProgramDayListReorderActivity.class);
            intent.putExtra("npid", programRepository.getById(rowId).getNpid());
            startActivityForResult(intent, 3440);
            processed = true;

        } else if (id == R.id.delete_all_programs) {

            new AlertDialog.Builder(activity)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle(R.string.delete_all_custom_programs_confirm_title)
                    .setMessage(R.string.delete_all_custom_programs_confirm)
                    .setPositiveButton(R.string.ok_button_label, new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Runs only on OK: the DAO is cleared, the list is reloaded and the
                            // host refreshed.
                            programRepository.clearAll();
                            loadPrograms();
                            updateListener.refresh();
                        }
                    })
                    .setNegativeButton(R.string.cancel_button_label, null).show();
            processed = true;
        } else if (id == R.id.programs_help) {
            // Plays a fixed help video through YouTubePlayerLauncher.
            YouTubePlayerLauncher playerLauncher = new YouTubePlayerLauncher(activity, 0, true, true, "hezfEiClalk");
            playerLauncher.play();
            processed = true;

        }
        return processed;
    }


    @Override
    public void onResume() {

        super.onResume();
        // Reloading on every resume picks up programs changed by the screens launched from here.
        loadPrograms();


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a set pid is saved; restoreState reads it back.
        if (currentPid != null) {
            outState.putLong("currentPid", currentPid);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // When nested in another fragment, the parent launches the activity, so the request code
        // is issued through the parent.
        if (getParentFragment() != null) {
            getParentFragment().startActivityForResult(intent, requestCode);
        } else {
            super.startActivityForResult(intent, requestCode);
        }
    }
}
