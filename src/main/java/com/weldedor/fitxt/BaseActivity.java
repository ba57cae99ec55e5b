/*
 * Base screen that wires in injected services, a toolbar with a progress view, and Google Play
 * services location updates that feed one shared stream. onCreate injects dependencies and builds
 * the API client before applying the theme. onStart and onStop connect and disconnect that client,
 * and once it connects its callback starts low-power location updates whose fixes are pushed into
 * a BehaviorSubject. Subclasses call requestLocation, which returns either that stream or an error
 * saying why location permission is missing. Activity results and permission results are passed on
 * to each attached fragment, and setContentView binds the toolbar and progress view after
 * inflation.
 */
package com.weldedor.fitxt;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.weldedor.droid90free.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.weldedor.droid90lib.EFTBaseApp;
import com.weldedor.droid90lib.service.EventReporter;
import com.weldedor.fitxt.exception.LocationPermissionException;
import com.weldedor.fitxt.exception.LocationPermissionRationaleException;
import com.weldedor.fitxt.rx.ErrorActions;

import javax.inject.Inject;

import org.holoeverywhere.ThemeManager;

import app.logging.Logger;

import rx.Observable;
import rx.functions.Actions;
import rx.subjects.BehaviorSubject;

public abstract class BaseActivity extends RxAppCompatActivity {

    protected Toolbar toolbar;

    protected @Inject
    EventReporter appService;
    protected @Inject ThemeManager themeManager;
    /**
     * Built in onCreate and connected only between onStart and onStop; observeLocation checks
     * isConnected, so a request made outside that window returns the subject without starting
     * updates.
     */
    public GoogleApiClient googleApiClient;
    /**
     * A BehaviorSubject replays the latest fix to each new subscriber, so a caller of
     * requestLocation gets the last known location at once if one has arrived, then later ones.
     * Nothing here completes it or sends it an error.
     */
    private BehaviorSubject<Location> locationSubject = BehaviorSubject.create();
    private View progressBar;

    // Starts location updates when permission is granted and the client is connected
    private Observable<Location> observeLocation(){
        // Either fine or coarse permission is enough. If the client is not connected, no updates
        // are requested, but the subject is still returned so the subscriber gets fixes started by
        // a later call.
        if((ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) && googleApiClient.isConnected()){

            // Low-power priority, asking for a fix every 10 seconds and accepting them as often as
            // every 5 seconds.
            LocationRequest mLocationRequest = LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_LOW_POWER)
                    .setInterval(10 * 1000)        // 10 seconds, in milliseconds
                    .setFastestInterval(5 * 1000); // 5 seconds, in milliseconds

            // Each delivered fix goes through onLocation, which drops nulls before emitting into
            // the subject.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, mLocationRequest,
                    this::onLocation);
        }
        return locationSubject.asObservable();
    }

    /**
     * Runs from setContentView after inflation, because findViewById only finds views once the
     * layout exists. setSupportActionBar is what gives enableHomeButton a non-null action bar.
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progressBar = this.findViewById(com.weldedor.droid90free.R.id.progressBar_nav);
        setSupportActionBar(toolbar);
    }

    /**
     * Its signature matches DialogInterface.OnClickListener, so the update dialog can take it as a
     * method reference to close the activity.
     */
    void finishOnClick(DialogInterface dialog, int which){
        finish();
    }

    void onLocation(Location location) {
        if(location!=null){
            locationSubject.onNext(location);
        }
    }

    /**
     * Only SERVICE_VERSION_UPDATE_REQUIRED opens a dialog. It can't be cancelled, so pressing OK,
     * which finishes the activity, is the only way out. All other errors are only logged.
     */
    void onConnectionFailed(ConnectionResult connectionResult) {
        Logger.debug("GAPIC"+connectionResult);
        if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED){
            final AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("Please Update Google Play Services")
                    .setCancelable(false)
                    .setPositiveButton("OK", this::finishOnClick)
                    .create();
            dialog.show();
        }
    }
    /**
     * setContentView already assigns toolbar and progressBar, so this branch runs only when called
     * before that or when the layout has no toolbar view.
     */
    @Deprecated
    @Nullable
    public Toolbar getToolbar() {
        if (toolbar == null) {
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            progressBar = this.findViewById(com.weldedor.droid90free.R.id.progressBar_nav);
        }
        return toolbar;
    }

    /**
     * Shows the up arrow. It does nothing when no action bar is set yet, for example before
     * setContentView.
     */
    protected void enableHomeButton() {
        // Add Navigation
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Does nothing while progressBar is null; it is assigned in setContentView and getToolbar.
     */
    public void showProgress(){
        if(progressBar!=null)
            progressBar.setVisibility(View.VISIBLE);
    }
    /**
     * GONE also gives up the view's layout space, unlike INVISIBLE.
     */
    public void hideProgress(){
        if(progressBar!=null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Logger.warn("onActivityResult BaseActivity");
        // super runs first so activity-level handling happens. Then every non-null fragment gets
        // the same request code, so each fragment has to ignore codes it did not issue.
        super.onActivityResult(requestCode, resultCode, data);
        // Forward the result to every attached fragment
        for (Fragment currentFragment : getSupportFragmentManager().getFragments()) {
            Logger.warn("onActivityResult currentFragment"+currentFragment);
            if (currentFragment != null) {
                currentFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate and applyTheme, because applyTheme reads
        // themeManager, which stays null until this call.
        EFTBaseApp.getComponent().inject(this);

        if(googleApiClient==null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                        @Override
                        public void onConnected(Bundle bundle) {
                            // Subscribing only triggers observeLocation so updates start. The
                            // values are ignored here and errors go to a logging action. Real
                            // consumers subscribe through requestLocation.
                            observeLocation().subscribe(Actions.empty(), ErrorActions.getLogErrorAction());
                        }

                        @Override
                        public void onConnectionSuspended(int i) {
                            Logger.debug("GAPIC:onConnectionSuspended " );

                        }

                    }).addOnConnectionFailedListener(this::onConnectionFailed)
                    .addApi(LocationServices.API)
                    .build();

        }
        super.onCreate(savedInstanceState);
        applyTheme();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Logger.warn("onRequestPermissionsResult BaseActivity");
        // Same fan-out as onActivityResult: each non-null attached fragment gets every permission
        // result, whatever it requested.
        for (Fragment currentFragment : getSupportFragmentManager().getFragments()) {
            Logger.warn("onActivityResult currentFragment: %s ",currentFragment);
            if (currentFragment != null) {
                currentFragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
            }
        }
    }

    @Override
    protected void onStart() {
        // Connecting in onStart and disconnecting in onStop ties the client to visibility.
        // onConnected then starts updates again each time the activity comes back to the
        // foreground.
        googleApiClient.connect();
        super.onStart();
    }

    @Override
    protected void onStop() {
        googleApiClient.disconnect();
        super.onStop();
    }

    /**
     * Reports failure through an error Observable instead of throwing. On API 23 and up with
     * neither permission granted, it emits LocationPermissionRationaleException if the system says
     * an explanation should be shown, and otherwise LocationPermissionException. Below 23,
     * permissions are granted at install, so it goes straight to observeLocation.
     */
    public Observable<Location> requestLocation()
    {
        if(Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED){
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    || shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_COARSE_LOCATION)) {
                return Observable.error( new LocationPermissionRationaleException(""));
            } else {
                return Observable.error( new LocationPermissionException("Location is Not available"));
            }
        }else{
            return observeLocation();
        }
    }

    /**
     * Passes the theme id chosen in themeManager to setTheme, so injection must have happened
     * first.
     */
    protected void applyTheme() {
        setTheme(themeManager.getSelectedTheme());
    }

    /**
     * Only this overload calls initToolbar. The other setContentView variants leave toolbar and
     * progressBar null until getToolbar is called.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        initToolbar();
    }
}
