// Stand-in for the PingOne MFA SDK (the part that src/main/java/com/teltatec does not hold), which no registry here
// serves. A sign-in service, not rebuilt: every call reports "not available" through its callback.
package com.teltatec.pingidsdkv2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/** A sign-in approval request that came by push; the answer can't reach a server here. */
public class NotificationObject implements Parcelable {

    public static final Creator<NotificationObject> CREATOR = new Creator<NotificationObject>() {
        @Override
        public NotificationObject createFromParcel(Parcel source) {
            return new NotificationObject();
        }

        @Override
        public NotificationObject[] newArray(int size) {
            return new NotificationObject[size];
        }
    };

    public void approve(Context context, String authenticationMethod, String userData, PingOne.PingOneSDKCallback callback) {
        callback.onComplete(PingOne.notAvailable());
    }

    public void deny(Context context, PingOne.PingOneSDKCallback callback) {
        callback.onComplete(PingOne.notAvailable());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
