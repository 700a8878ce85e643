/*
 * Asks the backend which app versions are supported. The factory builds a V2 API client, reads the
 * device type once and takes the toggles manager from the network entry point. Each fetch builds a
 * fresh request stamped with that device type. The request goes through SupportedVersionDataSource
 * when "zulu_supported_version" is enabled, or straight to the API otherwise. Both paths take the
 * same request and return an Observable of the same response type.
 */
package com.cynorix.mobile.services.manager;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.supportedversion.SupportedVersionDataSource;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.RequestFactoryHelper;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionRequest;
import com.cynorix.mobile.services.bean.supportedversion.SupportedVersionResponse;

import app.api.SupportedVersionApi;
import apiclient.ApiClientFactory;
import app.di.AppDependencies;

import io.reactivex.Observable;

import toggles.FeatureFlagChecker;

public class SupportedVersionManager {

    private SupportedVersionApi supportedVersionApi;
    private String deviceType;
    /**
     * Consulted on every fetch rather than at creation, so a toggle change applies from the next
     * call onward.
     */
    private FeatureFlagChecker featureToggles;
    private SupportedVersionDataSource supportedVersionDataSource;

    SupportedVersionManager(SupportedVersionApi supportedVersionApi, String deviceType,
                            FeatureFlagChecker featureToggles,
                            SupportedVersionDataSource supportedVersionDataSource) {
        this.supportedVersionApi = supportedVersionApi;
        this.deviceType = deviceType;
        this.featureToggles = featureToggles;
        this.supportedVersionDataSource = supportedVersionDataSource;
    }

    public static SupportedVersionManager create(Context context) {
        AppDependencies appDependencies = dagger.hilt.android.EntryPointAccessors.fromApplication(context, AppDependencies.class);
        NetworkEntryPoint networkEntryPoint = dagger.hilt.android.EntryPointAccessors.fromApplication(context, NetworkEntryPoint.class);

        return new SupportedVersionManager(
                ApiClientFactory
                        .build(context, RequestType.V2, appDependencies.provideInterceptors())
                        .create(SupportedVersionApi.class),
                DeltaAndroidUIUtils.getDeviceType(context),
                networkEntryPoint.getTogglesManager(),
                new SupportedVersionDataSource());
    }

    public Observable<SupportedVersionResponse> fetchSupportedVersion() {
        // The request is built before the branch so both transports receive identical content; the
        // toggle only picks which one sends it.
        RequestInfo requestInfo = RequestFactoryHelper.requestInfo();
        requestInfo.setDeviceType(deviceType);
        SupportedVersionRequest supportedVersionRequest = new SupportedVersionRequest();
        supportedVersionRequest.setRequestInfo(requestInfo);

        if(featureToggles.isFeatureEnabled("zulu_supported_version"))
            return supportedVersionDataSource.getSupportedVersionViaRXSingle(supportedVersionRequest);

        return supportedVersionApi.getSupportedVersion(supportedVersionRequest);
    }
}
