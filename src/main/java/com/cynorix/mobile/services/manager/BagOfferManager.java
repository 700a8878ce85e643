/*
 * Sends bag offer retrieve and process calls through a V2 API client built from the app's
 * interceptors. Every request is stamped with one request info object that carries the device
 * type. The static factory builds the client and looks up the device type from the context. The
 * package-private constructor takes both directly, so a caller can supply its own API.
 */
package com.cynorix.mobile.services.manager;

import android.content.Context;

import apiclient.ApiClientFactory;

import app.api.BagOfferApi;
import app.di.AppDependencies;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.RequestFactoryHelper;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.services.bean.baggage.model.request.ProcessBagOfferRequest;
import com.cynorix.mobile.services.bean.baggage.model.request.RetrieveBagOfferRequest;
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse;
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferResponse;

import io.reactivex.Observable;

import entrypoint.EntryPointAccessor;

public class BagOfferManager {

    private BagOfferApi service;

    /**
     * Created once per manager and given to every request this manager sends, so its device type
     * is fixed at construction.
     */
    private RequestInfo requestInfo;

    BagOfferManager(BagOfferApi service, String deviceType) {
        this.service = service;
        this.requestInfo = RequestFactoryHelper.requestInfo();
        this.requestInfo.setDeviceType(deviceType);
    }

    public static BagOfferManager create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        return new BagOfferManager(
                ApiClientFactory.build(context, RequestType.V2, entryPoint.provideInterceptors())
                        .create(BagOfferApi.class),
                DeltaAndroidUIUtils.getDeviceType(context));
    }

    public Observable<ProcessBagOfferResponse> processBagOffer(ProcessBagOfferRequest processBagOfferRequest) {
        // Overwrites whatever request info the caller had set on the request before it is handed
        // to the API.
        processBagOfferRequest.setRequestInfo(requestInfo);
        return service.processBaggageOffer(processBagOfferRequest);
    }

    public Observable<RetrieveBagOfferResponse> retrieveBagOffer(RetrieveBagOfferRequest retrieveBagOfferRequest) {
        // Same stamping as the process call, with the same shared request info.
        retrieveBagOfferRequest.setRequestInfo(requestInfo);
        return service.retrieveBaggageOffer(retrieveBagOfferRequest);
    }
}
