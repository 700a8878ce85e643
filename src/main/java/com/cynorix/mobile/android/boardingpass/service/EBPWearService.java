/*
 * Copies a boarding pass from a work intent to the wearable data layer. enqueueWork queues intents
 * under one fixed job id. onCreate builds a client for the wearable API, and each work item
 * connects it with a blocking call, reads the pass from the nested bundle, turns it into a data
 * map request and waits for the put to finish. A successful put is recorded through the tracking
 * object, a failed one is logged, and the client is disconnected at the end of every item. The
 * connection callbacks only log.
 */
package com.cynorix.mobile.android.boardingpass.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.cynorix.mobile.android.basemodule.commons.jobs.BeaconServiceJob;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.boardingpass.constants.BoardingPassConstants;
import com.cynorix.mobile.util.tracking.Omniture;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.Locale;

/**
 * <p>
 * Reads a WearableBoardingPass from the work Intent and sends it to the wearable data layer.
 * </p>
 */
public class EBPWearService extends JobIntentService implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built once per service instance in onCreate, then connected and disconnected for each work
     * item.
     */
    private GoogleApiClient mGoogleApiClient;
    private static final String TAG = EBPWearService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Wearable.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
    }

    public static void enqueueWork(Context context, Intent intent) {
        // JobIntentService expects every enqueue for one service class to use the same job id, so
        // the id is computed from fixed arguments.
        enqueueWork(context, EBPWearService.class, BeaconServiceJob.createJobId(1010, 5271), intent);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Connects on the worker thread and handles this work item before the next one starts.
        mGoogleApiClient.blockingConnect();
        // The result of the connect is not used here; createNotification uses isConnected to
        // decide whether to send.
        createNotification(intent);
    }

    private void createNotification(Intent intent) {
        WearableBoardingPass wearableBoardingPass = boardingPassFromIntent(intent);
        if (wearableBoardingPass != null) {
            PutDataMapRequest putDataMapRequest = wearableBoardingPass.toPutDataMapRequest();
            if (mGoogleApiClient.isConnected()) {
                // await blocks this worker thread until the data layer reports a status.
                DataApi.DataItemResult result = Wearable.DataApi.putDataItem(mGoogleApiClient,
                        putDataMapRequest.asPutDataRequest()).await();
                if (result.getStatus().isSuccess()) {

                    Omniture omniture = new Omniture(getApplication());
                    omniture.trackNotificationForWearEbp();

                } else {
                    DLog.e(TAG, String.format(Locale.US, "There was the following error in the result: %s",
                            result.getStatus().getStatusMessage()));
                }
            } else {
                DLog.d(TAG, String.format(Locale.US,
                        "Failed to send data item %s since there was no connectivity", putDataMapRequest));
            }
        } else {
            DLog.d(TAG, "The EBP was null, ended up doing nothing");
        }
        // Reached on every path, including a null pass or no connection, so each work item leaves
        // the client disconnected.
        mGoogleApiClient.disconnect();
    }

    // Reads the boarding pass from the parcel bundle extra of the intent.
    protected static WearableBoardingPass boardingPassFromIntent(Intent intent) {
        // Returns null when the intent or its bundle extra is missing; only the nested bundle is
        // read, never a direct parcelable extra.
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(BoardingPassConstants.EXTRA_EBP_DATA_PARCEL);
            if (bundle != null) {
                WearableBoardingPass boardingPassFromBundle =
                        bundle.getParcelable(BoardingPassConstants.EXTRA_EBP_DATA_OBJECT_IN_PARCEL);
                DLog.e(TAG, String.format(Locale.US, "Got this BP from the bundle %s",
                        boardingPassFromBundle));
                return boardingPassFromBundle;
            } else {
                DLog.e(TAG, "Extra for EBP in Parcel was null in the intent");
            }
        }
        return null;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Work items are handled in onHandleWork, so nothing is sent from here.
        DLog.d(TAG, "onConnected");
    }

    @Override
    public void onConnectionSuspended(int i) {
        DLog.d(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        DLog.d(TAG, "onConnectionFailed");
    }
}
