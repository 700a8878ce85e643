/*
 * Fetches travel documents for a booking confirmation code through a TravelDocumentApi service,
 * attaching app and device request info to each call.
 */
package com.cynorix.mobile.services;

import deviceinfo.AppInfo2;
import deviceinfo.DeviceInfoProvider;

import android.content.Context;

import app.api.TravelDocumentApi;
import app.di.AppDependencies;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.checkin.GetTravelDocumentsRequest;

import io.reactivex.Observable;

import apiclient.ApiClientFactory;

import okhttp3.ResponseBody;

public class TravelDocumentsRepository {
    private RequestInfo requestInfo;
    private TravelDocumentApi apiService;

    public TravelDocumentsRepository(RequestInfo requestInfo, TravelDocumentApi apiService) {
        this.requestInfo = requestInfo;
        this.apiService = apiService;
    }

    public static TravelDocumentsRepository create(Context context) {
        // Interceptors come from the Hilt entry point on the application, so this works from any
        // Context whose application has that component. RequestInfo is built once here and reused
        // for every fetch.
        AppDependencies appDependencies = dagger.hilt.android.EntryPointAccessors.fromApplication(context, AppDependencies.class);

        return new TravelDocumentsRepository(
                RequestInfo.create(
                        AppInfo2.get(context),
                        DeviceInfoProvider.get()),
                                ApiClientFactory.build(context, RequestType.V2, appDependencies.provideInterceptors())
                        .create(TravelDocumentApi.class));
    }

    public Observable<ResponseBody> fetchTravelDocuments(String confirmationCode) {
        GetTravelDocumentsRequest getTravelDocumentsRequest = new GetTravelDocumentsRequest(requestInfo, confirmationCode);

        // Returns the API's Observable as is, leaving threading and subscription to the caller.
        return apiService.getTravelDoc(getTravelDocumentsRequest);
    }
}
