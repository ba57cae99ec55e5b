/*
 * Profile editing screen built on the photo fragment: it fills a nickname, photo, e-mail and
 * location from the saved UserProfile and writes them back on save. onCreateView finds the views,
 * and onViewCreated wires the buttons and then runs loadProfile and loadLocation, so the views
 * exist before either load. The e-mail choices come from the device's Google accounts, and without
 * the accounts permission that list is not loaded at all. showSave and the options menu are kept
 * in step: loadProfile updates the save item when the menu exists, and onCreateOptionsMenu applies
 * the current value.
 */
package com.weldedor.droid90lib.fragment;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.GET_ACCOUNTS;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.weldedor.droid90free.R;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.analytics.ScreenView;
import com.weldedor.droid90lib.api.KeyedValue;
import com.weldedor.droid90lib.model.UserProfile;
import com.weldedor.droid90lib.service.UpdateProfileService;
import com.weldedor.util.LocationUtils;
import com.weldedor.util.ActivityClickListener;

import app.logging.Logger;

public class ProfileFragment extends PhotoBaseFragment  {

    /**
     * Set by newInstance; when true, the skip and cancel buttons are wired, and otherwise they are
     * hidden.
     */
    private static final String FROM_ACTIVITY_ARG = "FROM_ACTIVITY_ARG";
    /**
     * Request codes for this screen's own permission prompts; any other code goes to
     * PhotoBaseFragment in onRequestPermissionsResult.
     */
    private static final int ACCOUNTS_REQUEST = 56;
    private static final int MY_LOCATION_REQUEST = 246;

    private static String accountsPermission = GET_ACCOUNTS;
    /**
     * Kept from onCreateOptionsMenu so loadProfile can toggle the save item later; null until the
     * menu is built.
     */
    private Menu menu;
    /**
     * loadProfile sets it true when one or more accounts are listed and false when none are; it is
     * saved across restarts.
     */
    private boolean showSave;
    private EditText nicknameText;
    private Spinner emailSpinner;
    private EditText locationText;
    private View rootView;
    private View noAccountContainer;

    private Button autoLocationButton;
    private Button getAccountButton;
    private View.OnClickListener cancelListener = ProfileCancelClickListener.create(this);
    private ImageView profilePhotoView;
    private TextView emailText;
    /**
     * Shared by the save button, the skip button and the save menu item.
     */
    private View.OnClickListener saveListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // Starts from the saved profile when there is one, so fields not edited here are kept.
            final UserProfile saved = repository.getUserProfile();
            UserProfile profile = saved == null ? new UserProfile() : saved;
            profile.setUserNickname(nicknameText.getText().toString());
            profile.setPhotoPath(photoPath);
            // The text field wins; the spinner's selection is used only when the field is empty.
            String email = emailText.getText().toString();
            if( email.isEmpty()){
                email = (String) emailSpinner.getSelectedItem();
            }
            // Without an e-mail nothing is saved: the screen closes as cancelled and a toast
            // explains why. getSelectedItem gives null when the spinner has no adapter.
            if (email !=  null && !email.isEmpty()) {
                profile.setUserEmail(email);
                // The user id is derived from the e-mail, so a new e-mail means a new id.
                profile.setUserId(LocationUtils.encodeString(email));
                profile.setUserLocationText(locationText.getText().toString());
                // The profile is stored, then UpdateProfileService is started and the result is
                // set to OK; the activity is not finished here.
                repository.setUserProfile(profile);
                final Intent service = new Intent(getActivity(), UpdateProfileService.class);
                getActivity().startService(service);
                Intent returnIntent = new Intent();
                getActivity().setResult(Activity.RESULT_OK,returnIntent);
                onApiEvent(new KeyedValue("ProfileFragment", R.string.profile_notification_success));
            }else{
                cancelProfile();
                Toast.makeText(getActivity(),R.string.profile_no_user_account,Toast.LENGTH_LONG) .show();

            }
        }
    };

    private Button saveButton;
    private Button cancelButton;
    private Button skipButton;

    /**
     * Prefers the saved profile's e-mail; with no profile or no saved e-mail it falls back to the
     * preferred e-mail from preferences.
     */
    private String resolveEmail(final UserProfile saved) {
        return saved == null || saved.getUserEmail() == null
                ? repository.getPreferredEmail()
                : saved.getUserEmail();
    }
    /**
     * Error path of the location subscription; it only logs and shows the empty-location snackbar,
     * and leaves the field unchanged.
     */
    void onLocationError(final Throwable throwable) {
        Logger.info(throwable, "No location");
        showLocationEmptyMessage();
    }
    /**
     * Marks the fragment as opened from its own activity, which enables skip and cancel in
     * onViewCreated.
     */
    public static ProfileFragment newInstance() {
        Bundle b = new Bundle();
        b.putBoolean(FROM_ACTIVITY_ARG, true);
        ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.setArguments(b);
        return profileFragment;
    }

    private void loadProfile() {
        final UserProfile saved = repository.getUserProfile();
        Logger.warn("Saved Profile" + saved);

        // A missing nickname is replaced by a generated one, so a first open shows a name rather
        // than a blank field.
        String nickName = saved != null && saved.getUserNickname() != null
                ? saved.getUserNickname()
                : LocationUtils.generateProfileUserName(getActivity());

        nicknameText.setText(nickName);
        String photoPath = saved == null ? null : saved.getPhotoPath();
        // Profile photos are always cropped, and a saved path is shown at once.
        super.bindPhotoView(profilePhotoView,photoPath,"/images/profile",true);


        final AccountManager am = AccountManager.get(getActivity());

        // Without the accounts permission the whole account section is skipped, so showSave and
        // the buttons keep their previous state.
        if (ActivityCompat.checkSelfPermission(getContext(), GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            final Account[] accountList = am.getAccountsByType("com.google");

            // index stays 0 unless an account name equals the resolved e-mail exactly, and the
            // last match wins. Example: accounts [a@x, b@x] with a saved b@x give index 1.
            final String[] accountNames = new String[accountList.length];
            int index = 0;
            final String selectedEmail = resolveEmail(saved);
            Logger.warn("Selected Email" + selectedEmail);
            for (int i = 0; i < accountList.length; i++) {
                accountNames[i] = accountList[i].name;
                if (selectedEmail != null && accountList[i].name.equals(selectedEmail)) {
                    index = i;
                }

            }
            showSave = true;
                Logger.warn("showSave[" + showSave);
                Logger.warn("accountNames[" + accountNames.length);
                // With zero accounts, save and skip are disabled and the no-account hint is shown.
                // One account goes into the text field. With more, the spinner replaces the text
                // field, preselected at index.
                if (accountNames.length == 0) {
                    noAccountContainer.setVisibility(View.VISIBLE);
                    saveButton.setEnabled(false);
                    skipButton.setEnabled(false);
                    showSave = false;
                } else  if (accountNames.length == 1) {
                    emailText.setText(accountNames[0]);
                    noAccountContainer.setVisibility(View.INVISIBLE);
                    saveButton.setEnabled(true);
                    skipButton.setEnabled(true);
                } else  if (accountNames.length > 1) {
                    if (accountNames.length > 1) {
                        emailText.setVisibility(View.GONE);
                        emailSpinner.setVisibility(View.VISIBLE);
                    } else {
                        emailText.setVisibility(View.VISIBLE);
                        emailSpinner.setVisibility(View.GONE);
                    }
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                            android.R.layout.simple_spinner_item, accountNames);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    emailSpinner.setAdapter(adapter);
                    emailSpinner.setSelection(index);
                    noAccountContainer.setVisibility(View.INVISIBLE);
                    saveButton.setEnabled(true);
                    skipButton.setEnabled(true);
                }
                // When the menu already exists, its save item follows showSave at once; otherwise
                // onCreateOptionsMenu applies it later.
                if (menu != null) {
                    menu.findItem(R.id.menu_save).setVisible(showSave);
                }
            }
        }
    /**
     * Fills the location field either from the saved profile or from a fresh fix taken from the
     * host activity's location stream.
     */
    private void loadLocation(boolean atStart) {
        final UserProfile saved = repository.getUserProfile();
        String location = null;
        // A new fix is requested when nothing is saved, or when the saved text (at start) or the
        // field (on a tap) is empty. first() takes one
        // location and then unsubscribes.
        if (saved == null || saved.getUserLocationText() == null
                || (atStart ? saved.getUserLocationText() : locationText.getText().toString()).equals("")) {
            // The fix arrives later through the callbacks, and until then the field keeps what it
            // showed.
            getBaseActivity().requestLocation().first().subscribe(
                    ProfileLocationCallback.create(this),
                    ProfileLocationErrorCallback.create(this)
            );
        } else {
            // A saved, non-empty location is shown as it is and no fix is requested.
            location = saved.getUserLocationText();
            locationText.setText(location);
            }

        if (location != null  && location.isEmpty()) {
        }
    }
    /**
     * The snackbar stays until dismissed, and its action is handled by an ActivityClickListener
     * for the host activity.
     */
    private void showContactsPermissionRationale() {
        final Snackbar snackbar = Snackbar.make(rootView,
                R.string.permission_contacts_profile, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.permission_settings_action,
                ActivityClickListener.create(getActivity()));
        snackbar.show();
    }
    private void showLocationPermissionRationale() {
        final Snackbar snackbar = Snackbar.make(rootView,
                R.string.permission_location_profile, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.permission_settings_action,
                ActivityClickListener.create(getActivity()));
        snackbar.show();
    }
    /**
     * Shown indefinitely and without an action.
     */
    private void showLocationEmptyMessage() {
       final  Snackbar s = Snackbar.make(rootView,
                R.string.location_empty, Snackbar.LENGTH_INDEFINITE);
        s.show();
    }
    /**
     * Finishes the host activity with RESULT_CANCELED and an empty intent; used by the cancel
     * button and by a save without an e-mail.
     */
    private void cancelProfile() {
        Intent returnIntent = new Intent();
        getActivity().setResult(Activity.RESULT_CANCELED,returnIntent);
        getActivity().finish();
    }
    /**
     * Turns a fix into a place name through LocationUtils and overwrites whatever the field holds.
     */
    void setLocationFromFix(final Location location) {
        locationText.setText(LocationUtils.getLocationName(getBaseActivity(), location));
    }
    /**
     * Fine and coarse location must both be granted before a fix refills the field with atStart
     * false. If either is missing, a rationale snackbar or a request for both follows, and a grant
     * arrives in onRequestPermissionsResult.
     */
    void checkLocationPermission(FragmentActivity activity, View view) {
        int location = ActivityCompat.checkSelfPermission(
                activity, ACCESS_FINE_LOCATION);
        int coarseLocation = ActivityCompat.checkSelfPermission(
                activity, ACCESS_COARSE_LOCATION);
        if (location != PackageManager.PERMISSION_GRANTED || coarseLocation != PackageManager.PERMISSION_GRANTED) {
            final boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, ACCESS_FINE_LOCATION);
            final boolean showCourse = shouldShowRequestPermissionRationale(ACCESS_COARSE_LOCATION);
            if ( showRationale || showCourse) {
                showLocationPermissionRationale();
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                        MY_LOCATION_REQUEST);
            }
        } else {
                loadLocation(false);
        }
    }

    /**
     * Asks for the accounts permission or shows a rationale snackbar; a grant reaches loadProfile
     * through onRequestPermissionsResult.
     */
    void checkAccountsPermission(final FragmentActivity activity, final View button) {
        if (ContextCompat.checkSelfPermission(activity, accountsPermission) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, accountsPermission)) {
                showContactsPermissionRationale();
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{accountsPermission},
                        ACCOUNTS_REQUEST);
            }
        }
    }

    /**
     * Takes the same close-as-cancelled path as a save without an e-mail.
     */
    void onCancelClick(View view) {
        cancelProfile();
    }

    public ProfileFragment() {
    }

    /**
     * Restores showSave after the base class has restored the photo state; setHasOptionsMenu makes
     * onCreateOptionsMenu run.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            showSave = savedInstanceState.getBoolean("showSave", false);
        }
        setHasOptionsMenu(true);
        Logger.warn("ActCreshowSave[" + showSave);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after the injection in super.onAttach, this time for the ProfileFragment type.
        EFTBaseApp.getComponent().inject(this);
    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // analyticsService is available here because onAttach injected it earlier in the
        // lifecycle.
        analyticsService.logSelectContent(new ScreenView("ProfileFragment"));
    }
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // The save item starts with the current showSave, which may come from loadProfile before
        // the menu existed or from saved state.
        inflater.inflate(R.menu.profile_actionbar, menu);
        this.menu = menu;
        final MenuItem save = menu.findItem(R.id.menu_save);
        Logger.warn("CreatMenshowSave[" + showSave);
        save.setVisible(showSave);
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        // Views are looked up once and cached in fields, and onViewCreated and both load methods
        // rely on them.
        final View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        nicknameText = (EditText) rootView.findViewById(R.id.txtNickname);
        locationText = (EditText) rootView.findViewById(R.id.txtLocation);
        profilePhotoView = (ImageView) rootView.findViewById(R.id.photoView);
        emailText = (EditText) rootView.findViewById(R.id.txt_email);
        noAccountContainer = rootView.findViewById(R.id.no_account_container);
        emailSpinner = (Spinner) rootView.findViewById(R.id.spinnerEmail);
        saveButton = (Button) rootView.findViewById(R.id.btn_save_note);
        cancelButton = (Button) rootView.findViewById(R.id.btn_cancel);
        skipButton = (Button) rootView.findViewById(R.id.btn_skip);
        autoLocationButton = (Button) rootView.findViewById(R.id.btn_auto_location);
        getAccountButton = (Button) rootView.findViewById(R.id.btn_get_account);
        // The root is kept to anchor the snackbars.
        this.rootView = rootView;
        return rootView;
    }
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Logger.warn("On options" + item.getItemId());
        if (item.getItemId() == R.id.menu_photo) {
            // The photo item acts like a tap on the photo and starts the storage check.
            photoClickListener.onClick(photoView);


        } else if (item.getItemId() == R.id.menu_save) {
            // Runs the same listener as the save button and then falls through to super.
            saveListener.onClick(photoView);
        } else if (item.getItemId() == android.R.id.home) {
            // Home finishes the activity without setting a result.
            getActivity().finish();
            return true;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            @NonNull final String[] permissions,
            @NonNull final int[] grantResults) {
        switch (requestCode) {
            case ACCOUNTS_REQUEST:
                // A grant reloads the profile so the account list fills in; a denial shows the
                // rationale snackbar.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    loadProfile();
                } else {
                    showContactsPermissionRationale();
                }
                break;
            case MY_LOCATION_REQUEST:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    loadLocation(false);
                } else {
                    showLocationPermissionRationale();
                }
                break;
            default:
                // Storage results and any other codes go to PhotoBaseFragment, which opens the
                // photo options on a grant.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // super saves the photo path and the taken and crop flags, and showSave is added alongside
        // them.
        super.onSaveInstanceState(outState);
        outState.putBoolean("showSave", showSave);
        Logger.warn("SavInsshowSave[" + showSave);
    }
    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FragmentActivity activity = getActivity();
        // The account and auto-location buttons get listeners built from both this fragment and
        // the activity.
        getAccountButton.setOnClickListener(FragmentActivityClickListener.create(this, activity));

        autoLocationButton.setOnClickListener(ActivityAltClickListener.create(this, activity));
        saveButton.setOnClickListener(saveListener);
        // Arguments must be set, as newInstance does; the flag then decides whether skip and
        // cancel are usable or hidden.
        if (getArguments().getBoolean(FROM_ACTIVITY_ARG, false)) {
            skipButton.setOnClickListener(saveListener);
            cancelButton.setOnClickListener(cancelListener);
        } else {
            skipButton.setVisibility(View.INVISIBLE);
            cancelButton.setVisibility(View.INVISIBLE);
        }
        // The profile loads before the location, and both run after the views are found and the
        // listeners attached.
        loadProfile();
        loadLocation(true);

    }
}
