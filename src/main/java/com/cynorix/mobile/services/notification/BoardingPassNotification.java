/*
 * Wraps one boarding pass and its airport location as a notification that is registered as a
 * geofence. The geofence id is built from four pass fields, the coordinates come from the airport,
 * and the expiry runs until the pass's arrival time. When the geofence fires, the pending intent
 * broadcasts the pass's display fields to the nested receiver. That receiver passes the same
 * intent on to the wear service as queued work. Equality and hashing use both wrapped objects.
 */
package com.cynorix.mobile.services.notification;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.boardingpass.service.EBPWearService;
import com.cynorix.mobile.android.boardingpass.service.WearableBoardingPass;
import com.cynorix.mobile.android.boardingpass.util.BoardingPassUtils;
import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation;

import java.util.Date;
import java.util.Random;

public class BoardingPassNotification implements DeltaNotification {

    private BoardingPass boardingPass;
    private final AirportLocation airportLocation;
    private static final String TAG = BoardingPassNotification.class.getName();

    public BoardingPassNotification(BoardingPass boardingPass, AirportLocation airportLocation) {
        this.boardingPass = boardingPass;
        this.airportLocation = airportLocation;
    }

    /**
     * Target of the pending intent. It keeps the intent and its extras, changes the target class
     * to the wear service, and hands it over as queued work.
     */
    public static class WearNotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.setClass(context, EBPWearService.class);
            EBPWearService.enqueueWork(context, intent);
        }
    }

    /**
     * Deregisters by recomputing the same id string. The confirmation number, customer id, origin
     * and destination must therefore match the values used at registration.
     */
    public void deregisterNotification(Context context) {
        new BoardingPassNotificationRequester(context).deregisterNotification(getIdForGeofence());
    }

    public PendingIntent toPendingIntent(Context context) {
        WearableBoardingPass wearableBoardingPass = new WearableBoardingPass(boardingPass.getBarCode(),
                boardingPass.getZone(), boardingPass.getOrigin(), boardingPass.getDestination(),
                boardingPass.getFlightNumber(), boardingPass.getSeatNumber(), boardingPass.getBoardingTime(),
                boardingPass.getTSAPrecheck(),
                boardingPass.getSkyPriority());

        // Each call gets a new random request code. This makes it likely that every call yields a
        // distinct pending intent, rather than FLAG_UPDATE_CURRENT replacing the extras of an
        // earlier one that has the same code.
        int id = Math.abs(new Random().nextInt());
        Intent intent = BoardingPassUtils.getServiceIntent(context, WearNotificationReceiver.class, wearableBoardingPass, null);
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public String getIdForGeofence() {
        // Example: confirmation ABC123, customer 42, origin ATL and destination LAX give
        // "ABC123_42_ATL_LAX". String.format writes any null field as "null".
        String id = String.format("%s_%s_%s_%s", boardingPass.getConfirmationNumber(),
                boardingPass.getCustomerId(), boardingPass.getOrigin(), boardingPass.getDestination());
        DLog.log(TAG, "~~~~~~~~~~~~~~~ Getting GeoFence for ~~~~~~~~~~~~~~\n" + " ID : " + id, Log.DEBUG);
        return id;
    }

    public Double getLatitude() {
        return airportLocation.getLatitude();
    }

    public Double getLongitude() {
        return airportLocation.getLongitude();
    }

    @Override
    public boolean shouldRegister(Date currentDate) {
        return true;
    }

    @Override
    public long getExpirationDuration(Date currentDate) {
        // Gives the milliseconds left until arrival. For example, arrival at 12:00 checked at
        // 10:00 gives 7,200,000, and the value is negative once arrival has passed.
        return getFormattedArrivalDateTime().getTime() - currentDate.getTime();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BoardingPassNotification that = (BoardingPassNotification) o;

        // Both fields are dereferenced directly, so this requires non-null airportLocation and
        // boardingPass on this instance.
        if (!airportLocation.equals(that.airportLocation)) return false;
        return boardingPass.equals(that.boardingPass);

    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, using the multiplier 31, so equal
        // notifications hash alike.
        int result = airportLocation.hashCode();
        result = 31 * result + boardingPass.hashCode();
        return result;
    }

    public boolean shouldNotify(Date currentDate) {
        return true;
    }

    protected Date getFormattedArrivalDateTime() {
        String arrivalDate = boardingPass.getArrivalDateTime();
        // The arrival string must match the literal pattern: date, a quoted T, then time to the
        // second, with no zone or fractional seconds.
        return DeltaAndroidDateTimeUtils.getDateFromFormattedDate(arrivalDate, "yyyy-MM-dd\'T\'HH:mm:ss");
    }
}
