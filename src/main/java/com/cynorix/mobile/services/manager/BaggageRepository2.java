/*
 * Provides baggage lookups: bag status by file reference or bag tag, a passenger's bags, bag info
 * for check-in, and a bag carousel fetch that also displays the carousel. Every request carries
 * the request info given at construction. Feature flags, read on each call, choose between the
 * BaggageApi client and the BaggageDataSource for bag status and bag lists. Flipping a flag
 * therefore changes the backend on the next call without rebuilding the repository.
 */
package com.cynorix.mobile.services.manager;

import android.content.Context;

import androidx.annotation.NonNull;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;
import apiclient.ApiClientFactory;

import app.api.BaggageApi;
import app.di.AppDependencies;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.baggage.BaggageStatusResponse;
import com.cynorix.mobile.android.baggage.repository.BaggageDataSource;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.checkin.GetBagsInfoRequest;
import com.cynorix.mobile.android.ibeacon.CarouselHelper;
import com.cynorix.mobile.android.ibeacon.model.BagCarouselRequest;
import com.cynorix.mobile.android.ibeacon.model.BagCarouselResponse;
import com.cynorix.mobile.android.ibeacon.model.RetrieveBagCarouselRequest;
import com.cynorix.mobile.services.bean.baggage.GetBagsRequest;
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse;
import com.cynorix.mobile.services.bean.baggage.trackmybags.BaggageStatusRequest;
import com.cynorix.mobile.services.bean.checkin.OCIRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.Flight;

import io.reactivex.Observable;

import logging.Logger2;

import okhttp3.ResponseBody;

import entrypoint.EntryPointAccessor;

import toggles.FeatureFlagChecker;

public class BaggageRepository2 {

    private static final String TAG = "d";

    private BaggageApi service;

    private RequestInfo requestInfo;

    private Context context;

    private FeatureFlagChecker featureFlags;
    private final BaggageDataSource dataSource;

    public BaggageRepository2(BaggageApi service, RequestInfo requestInfo, Context context, FeatureFlagChecker featureFlags, BaggageDataSource dataSource) {
        this.service = service;
        this.requestInfo = requestInfo;
        this.context = context;
        this.featureFlags = featureFlags;
        this.dataSource = dataSource;
    }

    /**
     * Builds a V2 client with the app interceptors and request info from app and device info. The
     * network entry point's toggles manager serves as the feature flag checker, and a new
     * BaggageDataSource is created.
     */
    public static BaggageRepository2 create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        NetworkEntryPoint networkEntryPoint = EntryPointAccessor.get(context, NetworkEntryPoint.class);
        return new BaggageRepository2(
                ApiClientFactory.build(context, RequestType.V2, entryPoint.provideInterceptors()).create(BaggageApi.class),
                RequestInfo.create(AppInfo2.getAppInfo(context), DeviceInfoProvider.getDeviceInfo()),
                context,
                networkEntryPoint.getTogglesManager(), new BaggageDataSource());
    }

    /**
     * Both status lookups go through here, so the request info and the "zulu_bag_status" check are
     * applied in one place. With the flag on, the data source answers; with it off, the API client
     * does.
     */
    private Observable<BaggageStatusResponse> sendBagStatusRequest(BaggageStatusRequest baggageStatusRequest) {
        baggageStatusRequest.setRequestInfo(requestInfo);
        Observable<BaggageStatusResponse> baggageStatusResponseObservable;
        if (featureFlags.isFeatureEnabled("zulu_bag_status")) {
            baggageStatusResponseObservable = dataSource.getBaggageStatusViaRXSingle(baggageStatusRequest);
        } else {
            baggageStatusResponseObservable = service.getBaggageStatus(baggageStatusRequest);
        }

        return baggageStatusResponseObservable;
    }

    /**
     * The whole body is read into a string. OkHttp response bodies can be read only once, so
     * anything downstream that receives this same body gets one that is already consumed.
     */
    private void handleCarouselResponse(Flight flight, ResponseBody responseBody) throws Exception {
        String responseBodyString = responseBody.string();
        // A body judged blank shows nothing and raises no error. Any other body is parsed into a
        // response and its carousel is shown for the given flight.
        if (!StringUtils2.isBlank(responseBodyString)) {
            com.cynorix.apiclient.Response response = com.cynorix.apiclient.Response.fromString(responseBodyString);
            BagCarouselResponse bagCarouselResponse = new BagCarouselResponse(response);
            CarouselHelper.show(context, bagCarouselResponse.getBagCarousel(), flight);
        }
    }

    private static void logCarouselError(Throwable throwable) throws Exception {
        Logger2.log(TAG, throwable.getMessage());
    }

    /**
     * The carousel is displayed as a side effect of each emitted body. If parsing or display
     * throws inside doOnNext, RxJava turns that into an error, which doOnError logs. Logging does
     * not swallow the error, so the subscriber still receives it.
     */
    public Observable<ResponseBody> fetchBagCarousel(BagCarouselRequest bagCarouselRequest, Flight flight) {
        return service.getBagCarousel(new RetrieveBagCarouselRequest(requestInfo, bagCarouselRequest))
                .doOnNext(responseBody -> handleCarouselResponse(flight, responseBody))
                .doOnError(throwable -> logCarouselError(throwable));
    }

    /**
     * The last name goes into the constructor and the file reference number is set on top of it.
     * The bag-tag variant below differs only in which number it sets.
     */
    public Observable<BaggageStatusResponse> getBaggageStatusByFileReference(@NonNull String lastName, @NonNull String fileRefNumber) {
        BaggageStatusRequest baggageStatusRequest = new BaggageStatusRequest(lastName);
        baggageStatusRequest.setFileReferenceNumber(fileRefNumber);
        return sendBagStatusRequest(baggageStatusRequest);
    }

    public Observable<BaggageStatusResponse> getBaggageStatusByBagTag(@NonNull String lastName, @NonNull String bagTagNumber) {
        BaggageStatusRequest baggageStatusRequest = new BaggageStatusRequest(lastName);
        baggageStatusRequest.setBagTagNumber(bagTagNumber);
        return sendBagStatusRequest(baggageStatusRequest);
    }

    /**
     * This request is built with the request info passed in, not stamped afterwards. The
     * "zulu_bags" flag picks the source, checked on each call.
     */
    public Observable<GetBagsResponse> getBags(String passengerName, String lastNameAndPNR) {
        GetBagsRequest request = new GetBagsRequest(requestInfo, passengerName, lastNameAndPNR);
        Observable<GetBagsResponse> response;

        if (featureFlags.isFeatureEnabled("zulu_bags")) {
            response = dataSource.getBagsViaRXSingle(request);
        } else {
            response = service.getBags(request);
        }

        return response;
    }

    /**
     * No flag applies here, so this always goes through the API client. The raw body is returned
     * unparsed.
     */
    public Observable<ResponseBody> getBagsInfo(OCIRequestDTO ociRequestDTO) {
        GetBagsInfoRequest request = new GetBagsInfoRequest(requestInfo, ociRequestDTO);
        return service.getBagInfo(request);
    }
}
