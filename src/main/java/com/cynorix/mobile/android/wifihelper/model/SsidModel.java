/*
 * Groups the Wi-Fi network list with a shared captive portal URL, its display text and a modified
 * date, as read from JSON and carried in Parcels. Its Parcel form is three strings followed by a
 * typed list that uses Ssid.CREATOR for each element.
 */
package com.cynorix.mobile.android.wifihelper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

public class SsidModel implements ProguardJsonMappable, Parcelable {
    @Expose
    private String captivePortalURL;
    @Expose
    private String urlDisplayText;
    @Expose
    private String modifiedDate;

    @Expose
    private List<Ssid> ssids;

    SsidModel() {
    }

    protected SsidModel(Parcel in) {
        captivePortalURL = in.readString();
        urlDisplayText = in.readString();
        modifiedDate = in.readString();
        // createTypedArrayList pairs with writeTypedList below: a null list is written as a -1
        // length and read back as null. So ssids may be null after unparceling, just as when the
        // JSON lacks the key.
        ssids = in.createTypedArrayList(Ssid.CREATOR);
    }

    public static final Creator<SsidModel> CREATOR = new Creator<SsidModel>() {
        @Override
        public SsidModel createFromParcel(Parcel in) {
            return new SsidModel(in);
        }

        @Override
        public SsidModel[] newArray(int size) {
            return new SsidModel[size];
        }
    };

    public String getCaptivePortalURL() {
        return captivePortalURL;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public List<Ssid> getSsids() {
        return ssids;
    }

    public String getUrlDisplayText() {
        return urlDisplayText;
    }

    public void setUrlDisplayText(String urlDisplayText) {
        this.urlDisplayText = urlDisplayText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(captivePortalURL);
        dest.writeString(urlDisplayText);
        dest.writeString(modifiedDate);
        dest.writeTypedList(ssids);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
