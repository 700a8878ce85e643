/*
 * Loads defaults-and-lookups data for one payment reference and turns it into cabin-fare spinner
 * items, passenger types and e-doc models. Callers set both views first and then call getFares,
 * which subscribes the observer built in getFaresObserver to the service. On success that observer
 * fills FareDetailsView and passes the same response to setUpDralavik for DralavikBookingView. On
 * error it shows one "ADT" passenger type with count 1 and a fare error message.
 */
package com.cynorix.mobile.android.booking.flightbooking.presenter;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.DralavikBookingView;
import com.cynorix.mobile.android.booking.flightbooking.interfaces.FareDetailsView;
import com.cynorix.mobile.android.booking.flightbooking.model.CabinFare;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.DefaultsAndLookups;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.FareBrandsByMile;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.FareBrandsByMoney;
import com.cynorix.mobile.android.booking.flightbooking.services.DefaultsAndLookupsService;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModelList;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class DefaultsAndLookupsPresenter implements CabinFarePresenter {

    private DefaultsAndLookupsService defaultsAndLookupsService;
    private FareDetailsView fareDetailsView;
    private DralavikBookingView dralavikBookingView;
    private String paymentReferenceId;
    private Context context;

    public DefaultsAndLookupsPresenter(Context context, DefaultsAndLookupsService defaultsAndLookupsService, String paymentReferenceId) {
        this.context = context;
        this.defaultsAndLookupsService = defaultsAndLookupsService;
        this.paymentReferenceId = paymentReferenceId;
    }

    @Override
    public void setFareDetailsView(FareDetailsView fareDetailsView) {
        this.fareDetailsView = fareDetailsView;
    }

    @Override
    public void setDralavikBookingView(DralavikBookingView dralavikBookingView) {
        this.dralavikBookingView = dralavikBookingView;
    }

    @Override
    public void getFares() {
        // The observer writes to fareDetailsView and dralavikBookingView, so both must be set before
        // this call.
        defaultsAndLookupsService.getDefaultsAndLookups(paymentReferenceId).subscribe(getFaresObserver());
    }

    /**
     * onNext builds the money and miles spinner lists, keeping an entry only when its cabin name
     * differs, ignoring case, from the last entry kept. For cabin names Main, main, First, Main
     * the result is Main, First, Main: only adjacent repeats are dropped, and the first of each
     * run stays.
     */
    private Observer<com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.DefaultsAndLookups> getFaresObserver() {
        return new SimpleObserver<DefaultsAndLookups>() {
            public void onNext(DefaultsAndLookups defaultsAndLookups) {
                List<CabinFare> fareSpinnerMoneyItems = new ArrayList<>();
                List<CabinFare> fareSpinnerMilesItems = new ArrayList<>();

                // When the response has no search criteria, neither view is called, so the
                // spinners and e-doc view keep whatever they showed before.
                if (Optional.fromNullable(defaultsAndLookups.getSearchCriteria()).isPresent()) {
                    for (FareBrandsByMoney fareBrandsByMoney : CollectionUtilities.neverNull(defaultsAndLookups.getSearchCriteria().getFareBrandsByMoney())) {
                        CabinFare fare = new CabinFare(fareBrandsByMoney);
                        // An empty list always takes the first fare. After that, each fare is
                        // compared only with the last entry kept, not with every entry.
                        if (fareSpinnerMoneyItems.size() == 0 || !(fareSpinnerMoneyItems.get(
                                fareSpinnerMoneyItems.size() - 1).getCabinName().equalsIgnoreCase(fare.getCabinName()))) {
                            fareSpinnerMoneyItems.add(fare);
                        }
                    }

                    for (FareBrandsByMile fareBrandsByMiles : CollectionUtilities.neverNull(defaultsAndLookups.getSearchCriteria().getFareBrandsByMiles())) {
                        CabinFare fare = new CabinFare(fareBrandsByMiles);
                        if (fareSpinnerMilesItems.size() == 0 || !(fareSpinnerMilesItems.get(
                                fareSpinnerMilesItems.size() - 1).getCabinName().equalsIgnoreCase(fare.getCabinName()))) {
                            fareSpinnerMilesItems.add(fare);
                        }
                    }

                    fareDetailsView.setFareSpinnerMoneyFares(fareSpinnerMoneyItems);
                    fareDetailsView.setFareSpinnerMilesFares(fareSpinnerMilesItems);
                    // Passenger types are taken from the response's paxDefaults and passed on
                    // unchanged.
                    fareDetailsView.setPaxTypeList(defaultsAndLookups.getSearchCriteria().getPaxDefaults().getPaxTypeList());
                    // E-docs are set up only inside this branch, after the fare view is filled,
                    // because setUpDralavik reads the cache key from the search criteria's
                    // request.
                    setUpDralavik(defaultsAndLookups);
                }
            }


            // Shows one default passenger type, "ADT" with count 1, so the passenger selector
            // still has an entry, and puts the fare error text on the spinner. The e-doc view is
            // not touched.
            public void onError(Throwable e) {
                List<PassengerType> paxTypeList = new ArrayList<>();
                paxTypeList.add(new PassengerType("ADT", 1));
                fareDetailsView.setPaxTypeList(paxTypeList);
                fareDetailsView.setFareSpinnerError(context.getResources().getString(R.string.cabin_fare_error));
            }
        };
    }

    /**
     * Flattens every e-doc group into one list and gives each model the cache key of the search
     * request before handing the list to the view.
     */
    private void setUpDralavik(DefaultsAndLookups defaultsAndLookups) {
        List<DralavikResponseModel> dralaVik = combineEdocResponseModels(defaultsAndLookups.getAccountableDocumentsForPassenger());
        // dralavikBookingView is updated only when at least one e-doc exists; an empty result leaves
        // it untouched.
        if (!dralaVik.isEmpty()) {
            // Every model gets the same cache key, which is read from the request once per model.
            CollectionUtilities.each(dralavikResponseModel -> dralavikResponseModel.setCacheKey(defaultsAndLookups.getSearchCriteria().getRequest().getCacheKey()), dralaVik);
            dralavikBookingView.setEdocViewModels(dralaVik);
        }
    }

    /**
     * Joins the groups in order, keeping each group's inner order. For example, groups [a, b] and
     * [c] become [a, b, c]. Duplicates are kept.
     */
    private List<DralavikResponseModel> combineEdocResponseModels(List<DralavikResponseModelList> dralavikResponseModelLists) {
        List<DralavikResponseModel> dralavikResponseModels = new ArrayList<>();
        CollectionUtilities.each(dralavikResponseModelList -> CollectionUtilities.each(dralavikResponseModels::add, dralavikResponseModelList.getDralavikResponseModels()), dralavikResponseModelLists);
        return dralavikResponseModels;
    }
}
