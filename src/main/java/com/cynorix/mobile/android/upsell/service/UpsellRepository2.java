/*
 * Requests upsell fares for a trip and stores them. requestUpsell builds a request from the upsell
 * state and sends it through the Retrofit service, and each response is applied to the given
 * UpsellInfo, which is then saved through the database helper. That work is deferred inside an
 * Observable, so nothing is written until the returned stream is subscribed and the service emits.
 * The caller's UpsellInfo is changed in place and emitted as the result. create wires the real
 * dependencies, while the constructor takes them directly.
 */
package com.cynorix.mobile.android.upsell.service;

import info.AppInfo;
import info.DeviceInfoProvider;

import apiclient.ApiClientFactory;

import android.content.Context;

import app.di.AppDependencies;
import app.itinerary.upsell.UpsellState;
import app.trips.cache.DatabaseHelper;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import com.cynorix.mobile.android.upsell.UpsellType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Map;

import json.GsonProvider;

/**
 * Wraps ApiClient calls to {@link UpsellTripsService} and returns requested {@link UpsellInfo}
 *
 */

public class UpsellRepository2 {

    private RequestInfo requestInfo;
    private UpsellTripsService upsellService;
    private DatabaseHelper cacheProvider;

    public UpsellRepository2(RequestInfo requestInfo, UpsellTripsService upsellService,
            DatabaseHelper cacheProvider) {
        this.requestInfo = requestInfo;
        this.upsellService = upsellService;
        this.cacheProvider = cacheProvider;
    }

    /**
     * Gets interceptors from the Hilt entry point and builds V2 request info from app and device
     * data. It then creates the service and a new DatabaseHelper from the same context.
     */
    public static UpsellRepository2 create(Context context) {
        AppDependencies appDependencies = dagger.hilt.android.EntryPointAccessors.fromApplication(context, AppDependencies.class);
        RequestInfo requestInfo = RequestInfo.create(AppInfo.create(context), DeviceInfoProvider.get());
        UpsellTripsService upsellService = ApiClientFactory.build(context, RequestType.V2,
                appDependencies.provideInterceptors()).create(UpsellTripsService.class);
        return new UpsellRepository2(requestInfo, upsellService, new DatabaseHelper(context));
    }

    private ObservableSource<UpsellInfo> toUpsellInfoSingle(UpsellInfo upsellInfo, UpsellResponseModel responseModel) throws Exception {
        return saveFareAsync(responseModel, upsellInfo);
    }

    /**
     * Copies the fares matching the upsell type from the response into the upsell info and saves it.
     * @param upsellInfo
     * @param responseModel
     * @return the updated upsell info
     */
    private UpsellInfo applyFareToInfo(UpsellInfo upsellInfo, UpsellResponseModel responseModel) throws Exception {
        UpsellFareModel totalFare = null;
        UpsellFareModel farePerPassenger = null;
        // FirstBusiness reads the unprefixed fare pair; every other type, for example
        // DeltaComfortPlus, reads the W-prefixed pair.
        if(upsellInfo.getUpsellType() == UpsellType.FirstBusiness){
            totalFare = responseModel.getUpsellTotalFare();
            farePerPassenger = responseModel.getUpsellFarePerPax();
        }else{
            totalFare = responseModel.getwUpsellTotalFare();
            farePerPassenger = responseModel.getwUpsellFarePerPax();
        }

        // Both amounts come from each model's totalFare field, so the per-pax model's value
        // becomes the per-passenger fare. The currency code comes only from the total fare model.
        // A null model for the chosen type throws here, and fromCallable turns that into an error
        // on the stream.
        upsellInfo.setFarePerPassenger(farePerPassenger.getTotalFare());
        upsellInfo.setTotalFare(totalFare.getTotalFare());
        upsellInfo.setCurrencyCode(totalFare.getBaseCurrencyCode());
        upsellInfo.setCacheKeySuffix(responseModel.getCacheKeySuffix());

        // Only the first special fare rule supplies the cabin code, from its bookingClass key,
        // while the whole list is stored as JSON criteria. With no first entry, both values stay
        // as they were.
        Optional<Map<String, String>> fareMap = CollectionUtils2.firstOptional(farePerPassenger.getSpecialFareRuleList());

        if(fareMap.isPresent()){
            upsellInfo.setCabinCode(fareMap.get().get("bookingClass"));
            String criteriaString = GsonProvider.getGson().toJson(farePerPassenger.getSpecialFareRuleList());
            upsellInfo.setFareRuleCriteria(criteriaString);
        }

        // Saved only after every field is set, so the stored copy holds the new fares.
        upsellInfo.usingDatabase(cacheProvider).save();

        return upsellInfo;
    }

    private Observable<UpsellInfo> saveFareAsync(UpsellResponseModel responseModel, UpsellInfo upsellInfo) {
        // fromCallable defers the update and save until subscription. They then run on the
        // subscribing thread unless a scheduler is applied.
        return Observable.fromCallable(() -> applyFareToInfo(upsellInfo, responseModel));
    }

    public Observable<UpsellInfo> requestUpsell(UpsellState upsellState, UpsellInfo upsellInfo) {
        // The record locator from the state is sent as the confirmation number.
        AddUpsellTripsRequest addUpsellTripsRequest = new AddUpsellTripsRequest(requestInfo,
                upsellState.getPassenger().getFirstName(),
                upsellState.getPassenger().getLastName(),
                upsellState.getRecordLocator(),
                UpsellType.getUpsellTypeMappingValue(upsellInfo.getUpsellType()));

        // Each emitted response is mapped to an update and save of the same UpsellInfo instance.
        return upsellService.addUpsellTrips(addUpsellTripsRequest)
                .flatMap(responseModel -> toUpsellInfoSingle(upsellInfo, responseModel));
    }
}
