/*
 * Sends an emergency-contact profile update. create builds a V2 API client and captures the device
 * type once. updateEmergencyContact then stamps each outgoing body with fresh request info
 * carrying that device type before posting it.
 */
package com.cynorix.mobile.services.manager;

import apiclient.ApiClientFactory;

import android.content.Context;

import androidx.annotation.NonNull;

import app.api.EmergencyContactApi;
import app.di.AppDependencies;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.RequestFactoryHelper;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.services.bean.checkin.EmergencyContactManageProfileRequestBody;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import entrypoint.EntryPointAccessor;

public class EmergencyContactManager {
    private EmergencyContactApi emergencyApi;
    private String deviceType;

    private EmergencyContactManager(EmergencyContactApi emergencyApi, String deviceType) {
        this.emergencyApi = emergencyApi;
        this.deviceType = deviceType;
    }

    public static EmergencyContactManager create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        ApiClientFactory apiClient = ApiClientFactory.build(context, RequestType.V2, entryPoint.provideInterceptors());

        return new EmergencyContactManager(
                apiClient.create(EmergencyContactApi.class),
                DeltaAndroidUIUtils.getDeviceType(context));
    }

    /**
     * Sets a new RequestInfo on the caller's body, replacing any it already had, so the caller's
     * object is changed as well as sent.
     */
    public Single<ResponseBody> updateEmergencyContact(@NonNull EmergencyContactManageProfileRequestBody body) {
        RequestInfo requestInfo = RequestFactoryHelper.requestInfo();
        requestInfo.setDeviceType(deviceType);
        body.setRequestInfo(requestInfo);
        return emergencyApi.manageProfile(body);
    }
}
