/*
 * Holds one Wi-Fi network entry: its name, password, security type, and a captive portal URL with
 * its display text. Gson fills it from JSON, and it is passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must handle the five strings in one fixed
 * order. CREATOR is how Parcel code rebuilds instances, including the elements of SsidModel's
 * typed list.
 */
package com.cynorix.mobile.android.wifihelper.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Ssid implements ProguardJsonMappable, Parcelable {
    @Expose
    private String captivePortalURL;
    @Expose
    private String urlDisplayText;

    @Expose
    private String password;
    @Expose
    private String securityType;

    @SerializedName("ssid")
    @Expose
    private String ssidName;

    /**
     * Reads the strings in exactly the order writeToParcel writes them. Swapping two reads, say
     * password and securityType, would silently put each value in the other field.
     */
    protected Ssid(Parcel in) {
        captivePortalURL = in.readString();
        urlDisplayText = in.readString();
        password = in.readString();
        securityType = in.readString();
        ssidName = in.readString();
    }

    public static final Creator<Ssid> CREATOR = new Creator<Ssid>() {
        @Override
        public Ssid createFromParcel(Parcel in) {
            return new Ssid(in);
        }

        @Override
        public Ssid[] newArray(int size) {
            return new Ssid[size];
        }
    };

    public String getCaptivePortalURL() {
        return captivePortalURL;
    }

    public String getPassword() {
        return password;
    }

    public String getSecurityType() {
        return securityType;
    }

    public String getSsidName() {
        return ssidName;
    }

    public String getUrlDisplayText() {
        return urlDisplayText;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSsidName(String ssidName) {
        this.ssidName = ssidName;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(captivePortalURL);
        dest.writeString(urlDisplayText);
        dest.writeString(password);
        dest.writeString(securityType);
        dest.writeString(ssidName);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
