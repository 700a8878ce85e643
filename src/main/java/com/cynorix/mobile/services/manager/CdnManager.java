/*
 * Builds an API client of the CDN request type, using the app's Hilt-provided interceptors, and
 * exposes a single alerts call as an RxJava Observable of the raw response body.
 */
package com.cynorix.mobile.services.manager;

import apiclient.ApiClientFactory;

import android.content.Context;

import app.api.AlertsApi;
import app.di.AppDependencies;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public class CdnManager {

    private AlertsApi cdnApi;

    CdnManager(AlertsApi cdnApi) {
        this.cdnApi = cdnApi;
    }

    public static CdnManager create(Context context) {
        AppDependencies appDependencies = dagger.hilt.android.EntryPointAccessors.fromApplication(context, AppDependencies.class);

        return new CdnManager(
                ApiClientFactory.build(context, RequestType.CDN, appDependencies.provideInterceptors())
                        .create(AlertsApi.class));
    }

    /**
     * Hands back the API's Observable unchanged, with no parsing, caching or threading applied
     * here, so callers must read and close the body themselves.
     */
    public Observable<ResponseBody> fetch() {
        return cdnApi.getAlerts();
    }
}
