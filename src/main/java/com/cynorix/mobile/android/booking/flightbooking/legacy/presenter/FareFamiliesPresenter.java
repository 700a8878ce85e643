/*
 * Fetches fare families and fills the money and miles spinners with one cabin fare per family
 * entry, in response order. getFares subscribes the observer and adds its subscription to a
 * CompositeDisposable that onDestroy disposes. Both the success and error paths end with a single
 * adult passenger of count DEFAULT_PASSENGER_COUNT. The error path also shows the spinner error
 * text.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.presenter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.DralavikBookingView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FareDetailsView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.CabinFare;
import com.cynorix.mobile.android.booking.flightbooking.legacy.services.FareFamiliesService;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;
import com.cynorix.mobile.services.bean.gpm.FareFamilies;
import com.cynorix.mobile.services.bean.gpm.FareFamiliesResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fare-families variant. It fills the spinners from the fare families response without
 * de-duplicating cabins and does no dralavik work, so setDralavikBookingView does nothing.
 */
public class FareFamiliesPresenter implements CabinFarePresenter {
    private FareFamiliesService fareFamiliesService;
    private FareDetailsView fareDetailsView;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Context context;
    /**
     * Count for the one adult entry set on both paths. The type key here is "adultCount", where
     * the defaults presenter uses "ADT".
     */
    private static final int DEFAULT_PASSENGER_COUNT = 1;


    public FareFamiliesPresenter(Context context, FareFamiliesService fareFamiliesService) {
        this.context = context;
        this.fareFamiliesService = fareFamiliesService;
    }

    @NonNull
    private Observer<FareFamiliesResponse> getFaresObserver() {
        return new ResponseObserver<FareFamiliesResponse>() {
            @Override
            public void onError(@NonNull Throwable ntle) {
                List<PassengerType> paxTypeList = new ArrayList<>();
                    // The error path gives the same single adult list as the success path, then
                    // the spinner error text; no fare lists are set.
                    paxTypeList.add(new PassengerType("adultCount", DEFAULT_PASSENGER_COUNT));

                    fareDetailsView.setPaxTypeList(paxTypeList);
                    fareDetailsView.setFareSpinnerError(context.getResources().getString(ResourceIds3.fare_spinner_error));
            }

            @Override
            public void onNext(FareFamiliesResponse fareFamiliesResponse) {
                List<CabinFare> cabinFares = new ArrayList<>();
                List<CabinFare> cabinFaresByMiles = new ArrayList<>();
                FareFamilies fareFamilies = fareFamiliesResponse.getFareFamilies();
                // Both lists must be present: if money is present but miles is null, neither
                // spinner is set.
                if (fareFamilies != null && (fareFamilies.getMoney() != null && fareFamilies.getMiles() !=null)){
                    // Unlike the defaults presenter, every entry is kept, so repeated cabins stay
                    // in the list.
                    fareFamilies.getMoney().forEach(brandsByMoney -> {
                        CabinFare cabinFare = new CabinFare(brandsByMoney);
                        cabinFares.add(cabinFare);
                    });
                    fareFamilies.getMiles().forEach(brand -> {
                        CabinFare cabinFare = new CabinFare(brand);
                        cabinFaresByMiles.add(cabinFare);
                    });
                    fareDetailsView.setFareSpinnerMoneyFares(cabinFares);
                    fareDetailsView.setFareSpinnerMilesFares(cabinFaresByMiles);

                }
                // Runs whether or not fares were set, so a response without fare families still
                // yields one adult passenger.
                List<PassengerType> paxTypeList = new ArrayList<>();
                paxTypeList.add(new PassengerType("adultCount", DEFAULT_PASSENGER_COUNT));
                fareDetailsView.setPaxTypeList(paxTypeList);
            }
        };
    }

    @Override
    public void getFares() {
        // Each call adds a new subscription to disposables; after onDestroy, a later call is
        // disposed immediately.
        fareFamiliesService.getFares()
                .doOnSubscribe(disposables::add)
                .subscribe(getFaresObserver());
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
    }

    @Override
    public void setFareDetailsView(FareDetailsView fareDetailsView) {
        this.fareDetailsView = fareDetailsView;
    }

    @Override
    public void setDralavikBookingView(DralavikBookingView dralavikBookingView) {
    }


}
