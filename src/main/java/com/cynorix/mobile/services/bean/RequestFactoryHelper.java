package com.cynorix.mobile.services.bean;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;

/**
 * Builds the parts shared by the V2 request bodies.
 */
public final class RequestFactoryHelper {

    private RequestFactoryHelper() {
    }

    /**
     * A new request info block of this app on this device; each caller gets its own copy, so it
     * may set its device type or transaction id without touching other requests.
     */
    public static RequestInfo requestInfo() {
        return RequestInfo.create(AppInfo2.from(DeltaApplication.getAppContext()), DeviceInfoProvider.get());
    }
}
