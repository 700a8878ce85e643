// Stand-in for the PingOne MFA SDK (the part that src/main/java/com/teltatec does not hold), which no registry here
// serves. A sign-in service, not rebuilt: every call reports "not available" through its callback.
package com.teltatec.pingidsdkv2;

import android.content.Context;
import com.google.firebase.messaging.RemoteMessage;
import com.teltatec.pingidsdkv2.types.NotificationProvider;
import com.teltatec.pingidsdkv2.types.PairingInfo;

public final class PingOne {

    private PingOne() {
    }

    public interface PingOneSDKCallback {
        void onComplete(PingOneSDKError error);
    }

    public interface PingOneSDKPairingCallback {
        void onComplete(PairingInfo pairingInfo, PingOneSDKError error);
    }

    public interface PingOneSetDeviceTokenCallback {
        /** errors is null when the token was accepted. */
        void onComplete(PingOneSDKError[] errors);
    }

    public interface PingOneNotificationCallback {
        /** notificationObject is null when the message is no PingOne one. */
        void onComplete(NotificationObject notificationObject, PingOneSDKError error);
    }

    public interface PingOneGetInfoCallback {
        /** info is JSON; errors is empty on success. */
        void onComplete(String info, PingOneSDKError[] errors);
    }

    public interface PingOneOneTimePasscodeCallback {
        void onComplete(OneTimePasscodeInfo passcode, PingOneSDKError error);
    }

    static PingOneSDKError notAvailable() {
        return new PingOneSDKError(0, "PingOne MFA is not available");
    }

    public static void configure(Context context, PingOneGeo geo, PingOneSDKCallback callback) {
        callback.onComplete(notAvailable());
    }

    public static void allowPushNotifications(Context context, boolean allow) {
    }

    public static void setDeviceToken(Context context, String deviceToken, NotificationProvider provider,
                                      PingOneSetDeviceTokenCallback callback) {
        callback.onComplete(new PingOneSDKError[] {notAvailable()});
    }

    public static void pair(Context context, String pairingKey, PingOneSDKPairingCallback callback) {
        callback.onComplete(null, notAvailable());
    }

    public static void getInfo(Context context, PingOneGetInfoCallback callback) {
        callback.onComplete(null, new PingOneSDKError[] {notAvailable()});
    }

    public static void getOneTimePassCode(Context context, PingOneOneTimePasscodeCallback callback) {
        callback.onComplete(null, notAvailable());
    }

    public static void processRemoteNotification(Context context, RemoteMessage message,
                                                 PingOneNotificationCallback callback) {
        callback.onComplete(null, notAvailable());
    }
}
