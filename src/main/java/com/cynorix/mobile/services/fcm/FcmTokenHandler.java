/*
 * Fetches, saves and deletes the Firebase messaging token for an activity, and does nothing at all
 * when the push-messaging check fails. A fetched token is stored as the device id. It is also
 * written into the activity's token field with a toast, but only when that field exists and the
 * environment reports production.
 */
package com.cynorix.mobile.services.fcm;

import android.app.Activity;
import android.widget.Toast;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.IdResources;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.uikit.view.StyledEditText;
import com.cynorix.mobile.android.util.ListUtils;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import app.checkin.storage.GcmDeviceIdStore;

public class FcmTokenHandler {

    private Activity activity;

    public FcmTokenHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asked for only once push messaging is known to be usable: without Play services there may be
     * no Firebase app to ask.
     */
    private static FirebaseMessaging firebaseMessaging() {
        return FirebaseMessaging.getInstance();
    }

    /**
     * Both conditions must hold. An activity without the field simply gets no display, and the
     * found view is cast to StyledEditText.
     */
    private void showToken(String token) {
        if (activity.findViewById(IdResources.fcmTokenField) != null
                && DeltaApplication.getEnvironmentsManager().isProductionEnv()) {
            ((StyledEditText) (activity.findViewById(IdResources.fcmTokenField))).setText(token);
            Toast.makeText(activity, activity.getString(StringResources.fcmTokenMessage), Toast.LENGTH_SHORT).show();
        }
    }

    private void saveAndShowToken(String token) {
        new GcmDeviceIdStore(activity).setGcmDeviceId(token);
        showToken(token);
    }

    public void deleteToken() {
        if (!ListUtils.canUsePushMessaging(activity)) {
            return;
        }

        // Deletion runs on the IO scheduler with no callbacks, so neither its completion nor any
        // error is reported to the caller.
        Completable.fromAction(firebaseMessaging()::deleteToken)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void fetchToken() {
        if (!ListUtils.canUsePushMessaging(activity)) {
            return;
        }

        // Only success is handled. If the token request fails, nothing is saved or shown.
        firebaseMessaging().getToken().addOnSuccessListener(
                this::saveAndShowToken);
    }

}
