/*
 * Fetches defaults for a payment reference and config flag, then feeds the result to two views.
 * getFares subscribes an observer whose subscription is added to a shared CompositeDisposable, so
 * onDestroy cancels it. On success, the observer collapses consecutive same-cabin fare brands into
 * money and miles spinner lists. It then sets the passenger types and the money/miles toggle, and
 * finally flattens and stamps the passenger document models for the dralavik view. On error, it
 * falls back to one adult passenger and an error message.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.DralavikBookingView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FareDetailsView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.CabinFare;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.DefaultsAndLookups;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.FareBrandsByMile;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.FareBrandsByMoney;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.SearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.TripTypeOption;
import com.cynorix.mobile.android.booking.flightbooking.legacy.services.DefaultsAndLookupsService;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads search defaults, builds the money and miles cabin fare lists, and passes the passenger
 * document models to the dralavik view. Both views must be set before a response arrives.
 */
public class DefaultsAndLookupsPresenter implements CabinFarePresenter {
    private DefaultsAndLookupsService defaultsAndLookupsService;
    private FareDetailsView fareDetailsView;
    /**
     * Final and shared by all getFares calls; once disposed, any subscription added later is
     * disposed at once.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    private String paymentReferenceId;
    private DralavikBookingView dralavikBookingView;
    /**
     * Passed through to the service unchanged on each getFares call.
     */
    private boolean isDefaultLookupsConfig;

    public DefaultsAndLookupsPresenter(Context context, DefaultsAndLookupsService defaultsAndLookupsService,
                                       String paymentReferenceId, boolean isDefaultLookupsConfig) {
        this.context = context;
        this.defaultsAndLookupsService = defaultsAndLookupsService;
        this.paymentReferenceId = paymentReferenceId;
        this.isDefaultLookupsConfig = isDefaultLookupsConfig;
    }

    /**
     * Flattens the nested lists in order, so [[a, b], [c]] gives [a, b, c].
     */
    private List<DralavikResponseModel> combineEdocResponseModels(List<DralavikResponseModelList> dralavikResponseModelLists) {
        List<DralavikResponseModel> dralavikResponseModels = new ArrayList<>();

        CollectionUtils2.forEachInList(dralavikResponseModelList ->
                CollectionUtils2.forEachInList(dralavikResponseModels::add,
                        dralavikResponseModelList.getDralavikResponseModels()), dralavikResponseModelLists);

        return dralavikResponseModels;
    }

    @NonNull
    private Observer<DefaultsAndLookups> getFaresObserver() {
        return new ResponseObserver<DefaultsAndLookups>() {
            @Override
            public void onError(@NonNull Throwable ntle) {
                // Falls back to a single adult passenger with count 1 so the passenger selector
                // still has an entry; the fare spinners get only the error text.
                List<PassengerType> paxTypeList = new ArrayList<>();
                paxTypeList.add(new PassengerType("ADT", 1));

                fareDetailsView.setPaxTypeList(paxTypeList);
                fareDetailsView.setFareSpinnerError(context.getResources().getString(ResourceIds3.fare_spinner_error));
            }

            @Override
            public void onNext(DefaultsAndLookups defaultsAndLookups) {
                List<CabinFare> cabinFares = new ArrayList<>();
                List<CabinFare> cabinFaresByMiles = new ArrayList<>();

                // Without search criteria nothing is set up: no fares, no passengers, no dralavik.
                Optional<SearchCriteria> searchCriteria = Optional.fromNullable(defaultsAndLookups.getSearchCriteria());

                if (searchCriteria.isPresent()) {
                    // nullToEmpty makes a missing money list iterate zero times, leaving the
                    // spinner list empty.
                    for (FareBrandsByMoney brandsByMoney : CollectionUtils2.nullToEmpty(defaultsAndLookups.getSearchCriteria().getFareBrandsByMoney())) {
                        CabinFare cabinFare = new CabinFare(brandsByMoney);

                        // Only the last added fare is compared, ignoring case, so only runs of the
                        // same cabin collapse. For example, Economy, ECONOMY, Business, Economy
                        // gives Economy, Business, Economy, and the first fare of each run is
                        // kept.
                        int listSize = cabinFares.size();
                        if (listSize == 0 ||
                                !cabinFares.get(listSize - 1).getCabinName().equalsIgnoreCase(cabinFare.getCabinName()))
                            cabinFares.add(cabinFare);
                    }
                    for (FareBrandsByMile fareBrandsByMile : CollectionUtils2.nullToEmpty(defaultsAndLookups.getSearchCriteria().getFareBrandsByMiles())) {
                        CabinFare cabinFare = new CabinFare(fareBrandsByMile);

                        int listSize = cabinFaresByMiles.size();
                        if (listSize == 0 ||
                                !cabinFaresByMiles.get(listSize - 1).getCabinName().equalsIgnoreCase(cabinFare.getCabinName())) {
                            cabinFaresByMiles.add(cabinFare);
                        }
                    }
                    // The fare details view is filled before the dralavik step, which may also
                    // call setViewsFromCriteria on it.
                    setUpFromSearchCriteria(searchCriteria, cabinFares, cabinFaresByMiles);
                    setUpDralavik(defaultsAndLookups);
                }
            }
        };
    }

    /**
     * Returns true only when a "MILES" shop option exists and is flagged as default. For example,
     * [MONEY default, miles not default] gives false, and a missing MILES option also gives false.
     */
    private boolean getMoneyMilesDefault(SearchCriteria searchCriteria) {
        Optional<TripTypeOption> tripTypeOption = CollectionUtils2.findOptional(option ->
                "MILES".equalsIgnoreCase(option.getValue()), searchCriteria.getShopTypeOptions());

        return tripTypeOption.isPresent() && tripTypeOption.get().isDefaulted();
    }

    /**
     * When the flattened list is empty, neither view is touched, so setViewsFromCriteria is also
     * skipped.
     */
    private void setUpDralavik(DefaultsAndLookups defaultsAndLookups) {

        List<DralavikResponseModel> dralavikResponseModels = combineEdocResponseModels(defaultsAndLookups.getAccountableDocumentsForPassenger());

        if (!dralavikResponseModels.isEmpty()) {
            // Every model gets the same cache key, read from the search criteria request.
            CollectionUtils2.forEachInList(dralavikResponseModel ->
                    dralavikResponseModel.setCacheKey(defaultsAndLookups.getSearchCriteria().getRequest().getCacheKey()), dralavikResponseModels);

            dralavikBookingView.setEdocViewModels(dralavikResponseModels);
            fareDetailsView.setViewsFromCriteria(defaultsAndLookups.getSearchCriteria());
        }
    }

    /**
     * Calls the view in a fixed order: money spinner, miles spinner, passenger types, then the
     * toggle default. The criteria must hold pax defaults.
     */
    private void setUpFromSearchCriteria(Optional<SearchCriteria> searchCriteria, List<CabinFare> cabinFares,
                                         List<CabinFare> cabinFaresByMiles) {
        fareDetailsView.setFareSpinnerMoneyFares(cabinFares);
        fareDetailsView.setFareSpinnerMilesFares(cabinFaresByMiles);
        fareDetailsView.setPaxTypeList(searchCriteria.get().getPaxDefaults().getPaxTypeList());
        fareDetailsView.setMoneyMilesToggleDefault(getMoneyMilesDefault(searchCriteria.get()));
    }

    @Override
    public void getFares() {
        // doOnSubscribe adds the Disposable before any event arrives, so onDestroy can cancel a
        // request that is still running.
        defaultsAndLookupsService.getDefaultsAndLookups(paymentReferenceId, isDefaultLookupsConfig)
                .doOnSubscribe(disposables::add)
                .subscribe(getFaresObserver());
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    @Override
    public void setFareDetailsView(FareDetailsView fareDetailsView) {
        // The observer reads this field when the callback runs, not at subscribe time, so it must
        // be set before a response or error arrives.
        this.fareDetailsView = fareDetailsView;
    }

    @Override
    public void setDralavikBookingView(DralavikBookingView dralavikBookingView) {
        this.dralavikBookingView = dralavikBookingView;
    }
}
