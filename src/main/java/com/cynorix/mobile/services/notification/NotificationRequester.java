/*
 * Registers and removes location geofences for notifications through Google Play services.
 * Subclasses fill the three lists and call connectToLocationClient; onConnected then removes the
 * queued ids, or else the ids of existingNotifications, and the removal callback adds a geofence
 * for each notification due at that moment. When nothing needs removing it adds directly. The
 * client is disconnected when an add finishes or when nothing is added, so one connection carries
 * one remove-then-add pass.
 */
package com.cynorix.mobile.services.notification;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.util.ListUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;

import app.location.LocationPermissionChecker;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class NotificationRequester implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = NotificationRequester.class.getName();
    /**
     * A List of notifications that need to be added
     */
    protected List<DeltaNotification> notifications = new ArrayList<>();

    /**
     * A list of notification that have already been registered
     */
    protected List<DeltaNotification> existingNotifications = new ArrayList<>();

    /**
     * Geofence ids queued by deregisterNotification; removed on the next connection, then cleared
     * in the removal callback.
     */
    protected List<String> geoFencesToRemove = new ArrayList<>();
    /**
     * Created once by connectToLocationClient and kept afterwards, even after it is disconnected.
     */
    private GoogleApiClient mGoogleApiClient;

    protected final Context context;

    public NotificationRequester(Context context) {
        this.context = context;
    }

    /**
     * Add a new geo-fence using a pending intent
     */
    private void addNewGeofencesFromNotifications() {
        // One timestamp is shared so shouldRegister and the expiration duration are judged at the
        // same instant.
        Date time = new Date();
        boolean added = false;
        for (DeltaNotification notification : notifications) {
            if (notification.shouldRegister(time)) {
                Logger2.log(TAG, "Adding New Geo fence", Log.DEBUG);
                Geofence geofence = getGeofence(time, notification);
                // Each due notification gets its own add request with its own pending intent, so a
                // transition for that geofence is delivered to that notification's intent.
                LocationServices.GeofencingApi.addGeofences(mGoogleApiClient, Arrays.asList(geofence), notification.toPendingIntent(context)).setResultCallback(getAddGeofenceResultCallback());
                added = true;
            }
        }
        // With nothing added, no add callback will disconnect the client, so it is done here.
        if (!added) {
            Logger2.log(TAG, "Disconnecting Google Api Client", Log.DEBUG);
            mGoogleApiClient.disconnect();
        }
    }

    private ResultCallback<Status> getAddGeofenceResultCallback() {
        // Runs whether or not the add succeeded; the status is not checked.
        return status -> {
            Logger2.log(TAG, "Disconnecting Google Api Client", Log.DEBUG);
            mGoogleApiClient.disconnect();
        };
    }

    private Geofence getGeofence(Date time, DeltaNotification notification) {
        long expirationDuration = notification.getExpirationDuration(time);
        Logger2.log(TAG, "~~~~~~~~~~~~~~~ Adding GeoFence for ~~~~~~~~~~~~~~\n" +
                " PNR + Destination : " + notification.getIdForGeofence() + "\n" +
                " Lat : " + notification.getLatitude() + "\n" +
                " Long : " + notification.getLongitude() + "\n" +
                " Exp Duration : " + expirationDuration, Log.DEBUG);
        // The region is a circle of radius 8046.72 metres around the notification's coordinates,
        // the loitering delay is 300000 ms (5 * 60 * 1000), and the request id is the
        // notification's geofence id, which is the id later removal uses.
        return new Geofence.Builder()
                .setExpirationDuration(expirationDuration)
                .setCircularRegion(notification.getLatitude(), notification.getLongitude(), 8046.72F)
                .setRequestId(notification.getIdForGeofence())
                .setLoiteringDelay(5 * 60 * 1000)
                .setTransitionTypes(5)
                .build();
    }

    /**
     * Callback for when the geofences are removed
     */
    private ResultCallback<Status> getRemoveGeofenceResultCallBack(final List<String> geofenceIds) {
        // Moves on to adding new geofences regardless of the removal status. Clearing the queue
        // here means a later connection will not remove the same ids again; when this callback was
        // given the existingNotifications ids, the clear still empties the queue.
        return status -> {
            Logger2.log(TAG, "Removed GeoFence for " + StringUtils.join(geofenceIds, " & "), Log.DEBUG);
            geoFencesToRemove.clear();
            addNewGeofencesFromNotifications();
        };
    }

    protected void connectToLocationClient() {
        LocationPermissionChecker locationPermissionChecker = new LocationPermissionChecker(new LocationNotificationPrefs(context), context);
        // Building happens only once per instance and only when location is enabled; otherwise no
        // connection is made and onConnected never runs.
        if (mGoogleApiClient == null && locationPermissionChecker.isLocationEnabled()) {
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            Logger2.log(TAG, "Connecting Google Api Client", Log.DEBUG);
            mGoogleApiClient.connect();
        }
    }

    public void deregisterNotification(String idForGeofence) {
        // Ids are queued only when location use is allowed; nothing is removed until the next
        // onConnected.
        if (ListUtils.isLocationAllowed(context)) {
            geoFencesToRemove.add(idForGeofence);
            Logger2.log(TAG, "De registering notifications", Log.DEBUG);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Queued ids take precedence: when any exist, the geofences of existingNotifications are
        // not removed in this pass.
        if(!geoFencesToRemove.isEmpty()) {
            Logger2.log(TAG, "Removing Geo Fence", Log.DEBUG);
            LocationServices.GeofencingApi.removeGeofences(mGoogleApiClient, geoFencesToRemove).setResultCallback(getRemoveGeofenceResultCallBack(geoFencesToRemove));
        }else {
            if(existingNotifications.isEmpty()){
                addNewGeofencesFromNotifications();
            }else {
                // Maps each already registered notification to its geofence id so those geofences
                // are removed before the new set is added.
                List<String> geofenceIds = CollectionUtils2.mapList(DeltaNotification::getIdForGeofence, existingNotifications);
                LocationServices.GeofencingApi.removeGeofences(mGoogleApiClient, geofenceIds).setResultCallback(getRemoveGeofenceResultCallBack(geofenceIds));
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logs; the queued ids and notification lists are left unchanged.
        Logger2.log(TAG, "Failed to connect to LocationClient", Log.ERROR);
    }


}
