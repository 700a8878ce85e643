/*
 * Loads flight data and brand content for trips, and turns the brand response into an
 * FSPMViewModel that is handed to the hosting activity. create() builds the V3 API client from the
 * app's interceptors and reads the session id once; every request sends that id. loadTripsBrands
 * returns an Observable. When it is subscribed, each emitted body is parsed into one cabin with
 * brand and price and a single segment from the first leg, then rendered through the context. The
 * context must therefore be a BaseFlightSpecificProductActivity. Errors are logged and still reach
 * the subscriber.
 */
package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler;

import apiclient.ApiClientFactory;

import android.content.Context;

import androidx.annotation.NonNull;

import app.di.AppDependencies;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.api.booking.Payload;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.BaseFlightSpecificProductActivity;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.model.Leg;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.model.TripsBrandsRequest;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.model.TripsBrandsResponse;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.CabinViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FSPMViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSegmentViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSpecificBrandViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.PriceInfoViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.SegmentsInfo;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import logging.Logger2;
import okhttp3.ResponseBody;
import json.GsonProvider;
import entrypoint.EntryPointAccessor;
import services.TripsBrandsApi;

public class TripsBrandsRepository {
    private static final String TAG = "d";
    private final TripsBrandsApi api;
    private final Context context;
    private final String sessionId;

    /**
     * Package-private so an API instance can be passed in directly. Other code goes through
     * create().
     */
    TripsBrandsRepository(TripsBrandsApi api, Context context, String sessionId) {
        this.api = api;
        this.context = context;
        this.sessionId = sessionId;
    }

    /**
     * The same context is later used for string resources and is cast to the activity when
     * rendering, so it must be that activity and not an application context.
     */
    public static TripsBrandsRepository create(Context context) {
        AppDependencies appDependencies = EntryPointAccessor.get(context,
                AppDependencies.class);
        return new TripsBrandsRepository(
                ApiClientFactory.build(context, RequestType.V3, appDependencies.provideInterceptors()).create(TripsBrandsApi.class), context,
                DeltaAndroidUIUtils.getSessionId(context));
    }

    public Observable<ResponseBody> fetchFlightData(String x,
                                             Payload payLoad) {
        // The session id is the one read at creation time, so a session change afterwards is not
        // reflected here.
        return api.fetchFlightData(x, sessionId, payLoad);
    }

    public Observable<ResponseBody> loadTripsBrands(AlaCarteUpsellFare alaCarteUpsellFare,
                                             List<Leg> legList) {

        TripsBrandsRequest request = new TripsBrandsRequest(legList);
        // One view model is created per call and shared by the doOnNext lambda. Cabin and leg
        // selection both start at index "0", stored as strings.
        FSPMViewModel viewModel = new FSPMViewModel();
        viewModel.setSelectedCabinIndex("0");
        viewModel.setSelectedLegIndex("0");
        // Nothing is sent or rendered until the caller subscribes. doOnError only logs, and the
        // error still goes downstream.
        return api.getTripsBrands(sessionId, request)
                .doOnNext(responseBody -> renderBrands(legList, viewModel, alaCarteUpsellFare, responseBody))
                .doOnError(throwable -> logError(throwable));
    }

    private void renderBrands(List<Leg> legList, FSPMViewModel viewModel,
                              AlaCarteUpsellFare alaCarteUpsellFare,
                              ResponseBody responseBody) throws Exception {
        // ResponseBody.string() consumes the body, so it can be read only once. An empty body
        // renders nothing at all.
        String response = responseBody.string();
        if (!StringUtils2.isEmpty(response)) {
            // With no legs, segments info is left unset on the view model.
            if (!legList.isEmpty()) {
                viewModel.setSegmentsInfo(buildSegmentsInfo(legList));
            }
            List<CabinViewModel> cabins = new ArrayList<>();
            // The cabin list always holds exactly one cabin.
            cabins.add(parseCabin(response, alaCarteUpsellFare));
            viewModel.setCabins(cabins);
            ((BaseFlightSpecificProductActivity) context).onRender(viewModel);
        }
    }

    CabinViewModel parseCabin(String response,
                              AlaCarteUpsellFare alaCarteUpsellFare) {
        CabinViewModel cabin = new CabinViewModel();
        Gson gson = GsonProvider.getGson();
        // The TypeToken keeps the generic list type for Gson. Only the first array element is
        // used; any others are ignored.
        List<TripsBrandsResponse> legs = gson.fromJson(response, new TypeToken<ArrayList<TripsBrandsResponse>>() {
        }.getType());
        if (!legs.isEmpty()) {
            TripsBrandsResponse brandsResponse = legs.get(0);
            cabin.setCabinName(brandsResponse.getShortBrandPrimaryName());
            // The object is serialized and read back, which copies fields with matching JSON names
            // into the brand view model. Fields the target lacks are dropped.
            cabin.setBrand(gson.fromJson(gson.toJson(brandsResponse), FlightSpecificBrandViewModel.class));
        }
        // Price and an empty title are set even when the response array is empty, in which case
        // the cabin has no name or brand.
        cabin.setPriceInfo(buildPriceInfo(alaCarteUpsellFare));
        cabin.setTitle("");
        return cabin;
    }

    PriceInfoViewModel buildPriceInfo(AlaCarteUpsellFare alaCarteUpsellFare) {
        PriceInfoViewModel priceInfo = new PriceInfoViewModel();
        // The currency slot is filled with the fare's base currency code, and the description
        // comes from a string resource.
        priceInfo.setPrice(alaCarteUpsellFare.getTotalFare());
        priceInfo.setCurrencySymbol(alaCarteUpsellFare.getBaseCurrencyCode());
        priceInfo.setPriceDescription(context.getString(ResourceIds3.price_description));
        return priceInfo;
    }

    /**
     * Only the first leg is read, and the trip type is fixed to "Flights". If the first entry is
     * null, the single segment keeps all its fields unset. The list must not be empty, which
     * renderBrands checks before calling this.
     */
    @NonNull
    SegmentsInfo buildSegmentsInfo(@NonNull List<Leg> legList) {
        SegmentsInfo segmentsInfo = new SegmentsInfo();
        segmentsInfo.setTripType("Flights");
        FlightSegmentViewModel segment = new FlightSegmentViewModel();
        Leg leg = legList.get(0);
        if (leg != null) {
            segment.setOrigin(leg.getOriginAirportCode());
            segment.setDestination(leg.getDestinationAirportCode());
            segment.setFlightNumber(leg.getFlightNumber());
        }
        ArrayList<FlightSegmentViewModel> segments = new ArrayList<>();
        segments.add(segment);
        segmentsInfo.setFlightSegments(segments);
        return segmentsInfo;
    }

    /**
     * Only the throwable's message is logged under TAG, not the stack trace.
     */
    private static void logError(Throwable throwable) throws Exception {
        Logger2.log(TAG, throwable.getMessage());
    }

}
