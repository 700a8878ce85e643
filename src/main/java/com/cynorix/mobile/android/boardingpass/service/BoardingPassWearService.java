/*
 * Removes the geofence tied to a boarding pass carried in an incoming intent. onCreate builds a
 * Google API client for location services only when location access is allowed, so without that
 * permission the client stays null and every intent is ignored. Each intent is handled on the
 * worker thread in a fixed order: the client connects with a blocking call, the pass is read from
 * the intent extras, its geofence id is rebuilt, the removal is awaited, and the client is
 * disconnected before the next intent. The connection callbacks only log.
 */
package com.cynorix.mobile.android.boardingpass.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.boardingpass.constants.BoardingPassConstants;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import app.location.LocationPermissionChecker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Background service that removes the geofence registered for a boarding pass.
 */
public class BoardingPassWearService extends IntentService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Null when location access was not allowed in onCreate; onHandleIntent checks for null before
     * connecting.
     */
    private GoogleApiClient mGoogleApiClient;
    private static final String TAG = BoardingPassWearService.class.getSimpleName();

    public BoardingPassWearService() {
        super(BoardingPassWearService.class.getSimpleName());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LocationPermissionChecker checker = new LocationPermissionChecker(new LocationNotificationPrefs(getApplicationContext()), getApplicationContext());
        if (checker.isLocationAccessAllowed()) {
            mGoogleApiClient = new GoogleApiClient.Builder(getApplicationContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            DLog.log(TAG, "Connecting Google Api Client", Log.DEBUG);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Handled here on the worker thread: connect, remove, then disconnect before the next intent.
        if (mGoogleApiClient != null && mGoogleApiClient.blockingConnect().isSuccess()) {
            deRegisterGeofence(intent);
        }
    }

    private void deRegisterGeofence(Intent intent) {
        BoardingPass boardingPass = boardingPassFromIntent(intent);
        if (boardingPass != null) {
            // Rebuilds the id from first name, last name and flight number joined by underscores,
            // e.g. A, B and 42 give A_B_42; it has to match the id the geofence was registered
            // under for the removal to reach it.
            List<String> geofenceId = Collections.singletonList(String.format("%s_%s_%s",
                    boardingPass.getPaxFirstName(),
                    boardingPass.getPaxLastName(),
                    boardingPass.getFlightNumber()));

            DLog.log(TAG, "Removing Old Geo Fence", Log.DEBUG);
            // After removal reports a result, this callback disconnects the client.
            removeGeofenceResultCallBack().onResult(LocationServices.GeofencingApi.removeGeofences(mGoogleApiClient, geofenceId).await());
        } else {
            DLog.log(TAG, "Failed to deregister geo fence for old boarding pass", Log.DEBUG);
            // With no pass there is nothing to remove, so the connection opened in onHandleIntent
            // is closed here instead of in the result callback.
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Builds the callback that disconnects the client; deRegisterGeofence calls it directly with
     * the awaited removal status, so the disconnect happens on the worker thread whatever the
     * status is.
     */
    private ResultCallback<? super Status> removeGeofenceResultCallBack() {
        return new ResultCallback<Status>() {
            @Override
            public void onResult(@NonNull Status status) {
                DLog.log(TAG, "Disconnecting Google Api Client", Log.DEBUG);
                mGoogleApiClient.disconnect();
            }
        };
    }

    private BoardingPass boardingPassFromIntent(Intent intent) {
        BoardingPass boardingPass = null;
        if (intent != null) {
            if (intent.getParcelableExtra(BoardingPassConstants.EXTRA_EBP_DATA) != null) {
                boardingPass = intent.getParcelableExtra(BoardingPassConstants.EXTRA_EBP_DATA);
                DLog.log(TAG, "Got the BP from the parcel", Log.ERROR);

            } else {
                DLog.log(TAG, "EXTRA_EBP_DATA was null in the intent", Log.ERROR);
            }

            // The bundle is checked after the direct extra, so when both are present the bundle's
            // pass replaces the one read above; a bundle without the inner pass sets the result
            // back to null.
            Bundle bundle = intent.getBundleExtra(BoardingPassConstants.EXTRA_EBP_DATA_PARCEL);
            if (bundle != null) {
                boardingPass = bundle.getParcelable(BoardingPassConstants.EXTRA_EBP_DATA_OBJECT_IN_PARCEL);
                DLog.log(TAG, String.format(Locale.US, "Got this BP from the bundle %s", boardingPass),
                        Log.ERROR);
            } else {
                DLog.log(TAG, "Extra for BP in Parcel was null in the intent", Log.ERROR);
            }
        }

        // Null when the intent is null or neither extra holds a pass.
        return boardingPass;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Intents are handled in onHandleIntent, so no removal happens here.
        DLog.log(TAG, "onConnected", Log.DEBUG);
    }

    @Override
    public void onConnectionSuspended(int i) {
        DLog.log(TAG, "onConnectionSuspended", Log.DEBUG);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        DLog.log(TAG, "onConnectionFailed", Log.DEBUG);
    }
}
