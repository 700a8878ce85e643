/*
 * Handles the result of a notification registration request. On failure it dismisses the shared
 * progress indicator and shows an error dialog on the activity found from the stored context, so
 * that context must lead to an Activity. On success it stores the request's flight number, airline
 * code, departure date and departure airport as a NotificationEntity in the local database, then
 * dismisses the indicator.
 */
package com.cynorix.mobile.android.schedules;

import android.app.Activity;
import android.content.Context;

import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.notification.NotificationEntity;
import com.cynorix.mobile.android.notification.NotificationRequest;
import com.cynorix.mobile.android.notification.apiclient.NotificationRegistrar;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.trips.cache.DatabaseHelper;

public class FlightNotificationCallback implements NotificationRegistrar.Watching {

    private Context context;

    public FlightNotificationCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onError(ErrorResponse errorResponse) {
        CustomProgress.dismiss();
        DeltaAndroidUIUtils.showErrorDialog((Activity) FragmentComponentManager.findActivity(context), errorResponse);
    }

    @Override
    public void onSuccess(NotificationRequest notificationRequest) {
        DatabaseHelper dataBaseHelper = new DatabaseHelper(context);
        dataBaseHelper.saveNotification(new NotificationEntity(notificationRequest.getFlightNumber(), notificationRequest.getAirlineCode(), notificationRequest.getDepartureDate(), notificationRequest.getDepartureAirport()));
        // A new helper is made for each success and closed right after its single save.
        dataBaseHelper.close();
        CustomProgress.dismiss();
    }
}
