/*
 * Shows the list of programs and opens a program's detail tabs when a row is tapped.
 * refreshPrograms runs on every onResume and starts two Rx chains on the schedulers from
 * SchedulerTransformers: one loads all programs, wraps them in a ProgramListHolder and hands them
 * to PresenterBindAction, and a second is built the same way from other helper classes. The
 * options menu creates a program, deletes all programs after confirmation, plays a help video, or
 * imports a CSV file once storage permissions are granted, reloading the list after the import
 * completes. Activity launches go through the parent fragment when there is one, so results arrive
 * there.
 */
package com.weldedor.pm.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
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
import com.weldedor.fitxt.rx.ErrorActions;
import com.weldedor.fitxt.rx.SchedulerTransformers;
import com.weldedor.fitxt.service.ProgramService;
import com.weldedor.pm.ProgramListHolder;
import com.weldedor.pm.activity.ProgramDayListReorderActivity;
import com.weldedor.pm.activity.ProgramDetailsTabsActivity;
import com.weldedor.pm.activity.Refreshable;
import com.weldedor.pm.adapter.ProgramListAdapter;
import com.weldedor.pm.csvimport.ProgramCsvImporter;
import com.weldedor.pm.database.ProgramDao;
import com.weldedor.pm.database.ProgramDayWorkoutGroupDao;
import com.weldedor.pm.event.WorkoutOrderMap;
import com.weldedor.pm.model.ProgramVo;
import com.weldedor.util.AppConfigHolder;
import com.weldedor.util.NameSequencer;
import com.weldedor.util.YouTubePlayerLauncher;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Actions;

public class ProgramListFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	@Inject
	ProgramDao programRepository;
	@Inject
	AppPreferences settingsStore;
    @Inject
    ProgramDayWorkoutGroupDao programListRepository;
    @Inject
    ProgramCsvImporter csvImporter;
	@Inject
	ProgramService storageService;

    /**
     * Set in onAttach(Activity) and used as the Context for intents, toasts and dialogs.
     */
    private Activity hostActivity;
    private ProgramListAdapter programListAdapter;
    /**
     * The host activity itself; attaching fails unless it implements Refreshable. It is told to
     * refresh after all programs are deleted.
     */
    private Refreshable fragmentUpdateListener;
    /**
     * Within this class it is set only from saved state. A non-null, non-zero value makes a
     * RESULT_OK for request 1342 open that program's details.
     */
    private Long currentPid;

	// This ensures that this Fragment isn't recreated when Activity is recreated.
	public ProgramListFragment(){
		setRetainInstance(true);
	}

    /**
     * True for any non-null map, including an empty one.
     */
    static Boolean hasDayCounts(HashMap map) {
        return map != null;
    }

    /**
     * Dismisses the dialog whichever button was pressed.
     */
    static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

	private void restoreState(Bundle savedInstanceState) {
		// getLong returns 0 if the key is missing, but the key is written only when currentPid is
		// non-null.
		if (savedInstanceState != null)
			currentPid = savedInstanceState.getLong("currentPid");
	}

    private void openFilePicker() {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);

        Intent intent = Intent.createChooser(target, getString(R.string.chooser_title));
        try {
            // Request code 453 is handled by the import branch in onActivityResult.
            startActivityForResult(intent, 453);
        } catch (ActivityNotFoundException e) {
            // No app can pick a file; nothing to do.
        }
    }

    public void setProgramsFromList(ProgramListHolder list) {
        programListAdapter.setPrograms(list.getPrograms());
    }

    public void setProgramsFromEvent(WorkoutOrderMap orderMap) {
        programListAdapter.setDayCounts(orderMap.getOrderMap());
    }

    void emitProgramList(Subscriber s) {
        // Emits a single value, then completes, on whatever thread the subscription runs on.
        s.onNext(programListRepository.countDaysPerProgram());
        s.onCompleted();
    }

    void emitCurrentProgram(Subscriber subscriber) {
        // Emits the whole program list as one item and completes; ProgramListSubscribe calls this
        // when the first chain subscribes.
        List<ProgramVo> programs = programRepository.getAll();
        subscriber.onNext(programs);
        subscriber.onCompleted();
    }

    public void refreshPrograms() {
        // The adapter exists only after onCreateView, so earlier calls start nothing.
        if (programListAdapter != null) {
            // ProgramListSubscribe calls emitCurrentProgram, ProgramListMapper2 wraps the list in
            // a ProgramListHolder, and PresenterBindAction receives it; errors are only logged.
            rx.Observable.create(ProgramListSubscribe.create(this)).map(
                    ProgramListMapper2.getInstance()).compose(SchedulerTransformers.schedulersTransformer())
                    .subscribe(PresenterBindAction.create(this), ErrorActions.getLogErrorAction());

            rx.Observable.create(PresenterSubscribeAction.create(this)).filter(
                    HashMapMapFunction.getInstance()).map(HashMapToModelMapper.getInstance())
                    .compose(SchedulerTransformers.schedulersTransformer())
                    .subscribe(ModelResultAction.create(this), ErrorActions.getLogErrorAction());
        }
    }

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// Without this flag onCreateOptionsMenu would not be called for this fragment.
		setHasOptionsMenu(true);
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        app.logging.Logger.debug("onActivityResult ProgramListFragment[" + resultCode);
        switch (requestCode) {
            // RESULT_OK with a stored non-zero pid opens that program's details under request
            // 4330; any other result shows a cancelled toast.
            case 1342:
                if (resultCode == Activity.RESULT_OK) {
                    if (currentPid != null && currentPid != 0) {
                        app.logging.Logger.debug("currentPid" + currentPid);
                        Intent i = new Intent(hostActivity, ProgramDetailsTabsActivity.class);
                        i.putExtra("pid", "" + currentPid);
                        startActivityForResult(i, 4330);
                    }
                } else {
                    Toast.makeText(hostActivity, R.string.programs_details_cancelled,
                            Toast.LENGTH_LONG).show();
                }
                // falls through: a returned file Uri is handled as well
            case 453:
                // With no data, for example on cancel, nothing is imported.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Get the Uri of the selected file
                    final Uri uri = data.getData();
                    app.logging.Logger.info("Uri = " + (uri == null ? "" : uri.toString()));
                    try {
                        String path = com.ipaulpro.afilechooser.a.a_2.a(getActivity(), uri);
                        Observable ob2;
                        // A resolved file path is imported from the file. A null path falls back
                        // to reading the Uri through the content resolver.
                        if (path != null) {
                            ob2 = csvImporter.importFromFile(path);
                        } else {
                            ob2 = csvImporter.importFromReader(
                                    new InputStreamReader(getActivity().getContentResolver().openInputStream(uri)));
                        }

                        // The list reloads once the import is saved. Import errors ("line:message")
                        // are logged and shown, while failures while resolving or opening the Uri
                        // are caught below.
                        ob2.compose(SchedulerTransformers.schedulersTransformer())
                                .subscribe(Actions.empty(), error -> {
                                    // The error arrives as Object because ob2 is a raw Observable,
                                    // hence the casts.
                                    ErrorActions.getLogErrorAction().call((Throwable) error);
                                    Toast.makeText(hostActivity, ((Throwable) error).getMessage(),
                                            Toast.LENGTH_LONG).show();
                                }, this::refreshPrograms);
                    } catch (Exception e) {
                        app.logging.Logger.error("File select error", e);
                    }
                }
                break;
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        // hostActivity is stored before super.onAttach, so it is available to anything that runs
        // during attach.
        this.hostActivity = activity;
        super.onAttach(activity);
        try{
            // Attaching to an activity that is not Refreshable fails at once with the activity's
            // name in the message.
            fragmentUpdateListener = (Refreshable)activity;
        }catch(ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement UpdateFragments");
        }
    }

	@Override
	public void onAttach(final Context context){
		super.onAttach(context);
		// Injection here fills the DAOs, settings, importer and ProgramService before onCreate and
		// onCreateView use them.
		EFTBaseApp.getComponent().inject(this);
	}

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        analyticsService.logSelectContent(
                new ScreenView("ProgramListFragment"));
    }

    @Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		super.onCreateOptionsMenu(menu, inflater);
        // The free and pro builds inflate different menu resources, so the items handled below may
        // not all be present.
        if(AppConfigHolder.getConfiguration().isFreeVersion()) {
            inflater.inflate(R.menu.program_list_menu, menu);
        }else {
            inflater.inflate(R.menu.program_list_menu_pro, menu);
        }
	}

	@Override
	public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle savedInstanceState){
		app.logging.Logger.info("onCreateView");

		View v = inf.inflate(R.layout.program_list, container, false);
		ListView listView = (ListView)v.findViewById(R.id.programListView);

		restoreState(savedInstanceState);
		// The current program id is read once, when the view is built; the adapter keeps this
		// value until the view is recreated.
		Long currentProgram = storageService.getCurrentProgramId();

        programListAdapter = new ProgramListAdapter(hostActivity, currentProgram);
        listView.setAdapter(programListAdapter);
        listView.setOnItemClickListener(this);

		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
		ProgramVo program = programListAdapter.getProgram(pos);
        Intent i = new Intent(hostActivity, ProgramDetailsTabsActivity.class);
        // The pid goes as a string because the detail fragments read "pid" with getString and
        // Long.parseLong.
        i.putExtra("pid", "" + program.getPid());
        startActivityForResult(i, 4330);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch(item.getItemId()){
			case R.id.new_program:
				ProgramVo vo = new ProgramVo();
				// NameSequencer builds the name from the "my program" string and checks it against
				// the repository.
				String name = NameSequencer
                        .generateUniqueName(getString(R.string.my_program), programRepository);
                vo.setName(name);
                vo.setNotes("");
                vo.setEditable(true);
                // The row is read back by its returned id to get its pid, which is passed as
                // "programId". Results for 3440, like 4330, match no case in onActivityResult.
                long id = programRepository.insertProgram(vo);
                Intent i = new Intent(hostActivity, ProgramDayListReorderActivity.class);
                i.putExtra("programId", programRepository.findById(id).getPid());
                startActivityForResult(i, 3440);
				return true;
			case R.id.delete_all_programs:
				// Confirming deletes all data, reloads the list and tells the host to refresh;
				// Cancel has no listener and only closes the dialog.
				new AlertDialog.Builder(hostActivity)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(R.string.delete_all_custom_programs_confirm_title)
						.setMessage(R.string.delete_all_custom_programs_confirm)
						.setPositiveButton(R.string.ok_button_label,
								new DialogInterface.OnClickListener(){
									@Override
									public void onClick(DialogInterface dialog, int whichButton){
										programRepository.deleteAllData();
										refreshPrograms();
										fragmentUpdateListener.refresh();
									}
								}
						).setNegativeButton(R.string.cancel_button_label, null).show();

				return true;
            case R.id.programs_help:
                YouTubePlayerLauncher helpLauncher = new YouTubePlayerLauncher(hostActivity, 0, true, true,
                        "hezfEiClalk");
                helpLauncher.play();
                return true;
            case R.id.menu_import:
                final FragmentActivity activity = getActivity();

                // Import needs both read and write storage permission; the file picker opens only
                // when both are granted.
                int writePermission = ActivityCompat
                        .checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = ActivityCompat
                        .checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                if (writePermission != PackageManager.PERMISSION_GRANTED
                        || readPermission != PackageManager.PERMISSION_GRANTED) {

                    // When no rationale is due, permissions are requested at once with code 245;
                    // otherwise an explanation dialog asks first and its OK button makes the same
                    // request.
                    if (!(ActivityCompat.shouldShowRequestPermissionRationale(
                            activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                            || shouldShowRequestPermissionRationale(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                245);
                    } else {
                        new AlertDialog.Builder(activity)
                                .setTitle(R.string.permission_storage_csv_title)
                                .setMessage(R.string.permission_storage_csv_text)
                                .setPositiveButton(R.string.ok_button_label,
                                        (dialog, which) -> ActivityCompat.requestPermissions(activity,
                                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                245))
                                .show();
                    }
                } else {
                    openFilePicker();
                }

                return false;
		}

		return false;
	}

    @Override
    public void onRequestPermissionsResult(int requstCode, @NonNull String[] permissions,
                                           @NonNull int[] grantStatuses) {
        switch (requstCode) {
            case 245:
                // Only the first status is checked, which is READ_EXTERNAL_STORAGE in the request
                // order above.
                if (grantStatuses.length > 0 && grantStatuses[0] == PackageManager.PERMISSION_GRANTED) {
                    openFilePicker();
                }
                break;
        }
    }

    @Override
    public void onResume(){
		super.onResume();
        // Reloads the list each time the fragment resumes, including after returning from detail
        // or import screens.
        refreshPrograms();
    }

	// Save the currently selected currentPid.
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState){
		super.onSaveInstanceState(savedInstanceState);
		// Nothing is written for a null pid, so restoreState then leaves currentPid null.
		if(currentPid != null)
			savedInstanceState.putLong("currentPid", currentPid);
	}

	@Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // All launches in this class come through here, so under a parent fragment the results go
        // to the parent's onActivityResult instead of this one.
        if (getParentFragment() != null)
            getParentFragment().startActivityForResult(intent, requestCode);
        else
            super.startActivityForResult(intent, requestCode);
    }
}
