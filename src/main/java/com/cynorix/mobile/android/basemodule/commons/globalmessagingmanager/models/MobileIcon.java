/*
 * Wraps one string that Gson reads from the JSON key "android"; it stays null when that key is
 * missing.
 */
package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileIcon {

    @SerializedName("android")
    @Expose
    private String android;

    public String getAndroid() {
        return android;
    }

}
