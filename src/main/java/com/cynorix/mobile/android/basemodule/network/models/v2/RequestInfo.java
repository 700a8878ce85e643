package com.cynorix.mobile.android.basemodule.network.models.v2;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;

/**
 * The "requestInfo" block that V2/V3 request bodies carry: which app, channel and device sends the
 * request.
 */
@Keep
public class RequestInfo {

    @Expose
    private String osName;
    @Expose
    private String channel;
    @Expose
    private String channelId;
    @Expose
    private String deviceName;
    @Expose
    private String osVersion;
    @Expose
    private String appId;
    @Expose
    private String responseType;
    @Expose
    private String transactionId = "";
    @Expose
    private String applicationVersion;
    @Expose
    private String deviceType;
    @Expose
    private String paymentReferenceId;

    public RequestInfo() {
    }

    /** A copy of another request info, so one request can change it without touching the other. */
    public RequestInfo(RequestInfo other) {
        osName = other.osName;
        channel = other.channel;
        channelId = other.channelId;
        deviceName = other.deviceName;
        osVersion = other.osVersion;
        appId = other.appId;
        responseType = other.responseType;
        transactionId = other.transactionId;
        applicationVersion = other.applicationVersion;
        deviceType = other.deviceType;
        paymentReferenceId = other.paymentReferenceId;
    }

    /** The request info of this app (its version) on this device (model and OS version). */
    public static RequestInfo create(AppInfo2 appInfo, DeviceInfoProvider deviceInfo) {
        RequestInfo info = new RequestInfo();
        info.osName = "Android";
        info.channel = "mobile";
        info.channelId = "mobile";
        info.appId = "MOB";
        info.responseType = "json";
        info.deviceName = deviceInfo.getDeviceModel();
        info.osVersion = deviceInfo.getOsVersion();
        info.applicationVersion = appInfo.getBuildVersionName();
        return info;
    }

    /** The same request info from the app version and OS version as text (device: this one's model). */
    public static RequestInfo create(String appVersion, String osVersion) {
        RequestInfo info = new RequestInfo();
        info.osName = "Android";
        info.channel = "mobile";
        info.channelId = "mobile";
        info.appId = "MOB";
        info.responseType = "json";
        info.deviceName = android.os.Build.MODEL;
        info.osVersion = osVersion;
        info.applicationVersion = appVersion;
        return info;
    }

    public String getOsName() {
        return osName;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getResponseType() {
        return responseType;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }
}
