/*
 * Fetches fare families and maps every money and miles entry to a CabinFare, in order and without
 * dropping repeats. It then sets those lists and one default adult passenger type on
 * FareDetailsView. setDralavikBookingView is a no-op, so this presenter never produces e-doc data.
 * setFareDetailsView must be called before getFares. On error the same default passenger type is
 * set along with a fare error message.
 */
package com.cynorix.mobile.android.booking.flightbooking.presenter;

import android.content.Context;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.DralavikBookingView;
import com.cynorix.mobile.android.booking.flightbooking.interfaces.FareDetailsView;
import com.cynorix.mobile.android.booking.flightbooking.model.CabinFare;
import com.cynorix.mobile.android.booking.flightbooking.services.FareFamiliesService;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;
import com.cynorix.mobile.services.bean.gpm.Brand;
import com.cynorix.mobile.services.bean.gpm.FareFamiliesResponse;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class FareFamiliesPresenter implements CabinFarePresenter {

    /**
     * The passenger count is used by both the success path and the error path, so the two always
     * show the same default.
     */
    private static final int DEFAULT_PASSENGER_COUNT = 1;

    private FareFamiliesService fareFamiliesService;
    private FareDetailsView fareDetailsView;
    private Context context;

    public FareFamiliesPresenter(Context context, FareFamiliesService fareFamiliesService) {
        this.context = context;
        this.fareFamiliesService = fareFamiliesService;
    }

    @Override
    public void setFareDetailsView(FareDetailsView fareDetailsView) {
        this.fareDetailsView = fareDetailsView;
    }

    /**
     * This presenter has no e-doc data, so the view passed in is dropped and never kept.
     */
    @Override
    public void setDralavikBookingView(DralavikBookingView dralavikBookingView) {

    }

    @Override
    public void getFares() {
        fareFamiliesService.getFares().subscribe(getFaresObserver());
    }

    private Observer<com.cynorix.mobile.services.bean.gpm.FareFamiliesResponse> getFaresObserver() {
        return new SimpleObserver<FareFamiliesResponse>() {
            public void onNext(FareFamiliesResponse fareFamiliesResponse) {
                List<CabinFare> fareSpinnerMoneyItems = new ArrayList<>();
                List<CabinFare> fareSpinnerMilesItems = new ArrayList<>();

                // Unlike DefaultsAndLookupsPresenter, each entry is kept, even when cabin names
                // repeat.
                for (int i = 0; i < fareFamiliesResponse.getFareFamilies().getMoney().size(); i++) {
                    CabinFare fare = new CabinFare(fareFamiliesResponse.getFareFamilies().getMoney().get(i));
                    fareSpinnerMoneyItems.add(fare);
                }

                for (int i = 0; i < fareFamiliesResponse.getFareFamilies().getMiles().size(); i++) {
                    CabinFare fare = new CabinFare(fareFamiliesResponse.getFareFamilies().getMiles().get(i));
                    fareSpinnerMilesItems.add(fare);
                }

                fareDetailsView.setFareSpinnerMoneyFares(fareSpinnerMoneyItems);
                fareDetailsView.setFareSpinnerMilesFares(fareSpinnerMilesItems);
                // Passenger types are not read from the response. The view always gets one entry,
                // "adultCount" with count 1.
                List<PassengerType> paxTypeList = new ArrayList<>();
                paxTypeList.add(new PassengerType("adultCount", DEFAULT_PASSENGER_COUNT));
                fareDetailsView.setPaxTypeList(paxTypeList);
            }


            public void onError(Throwable e) {
                List<PassengerType> paxTypeList = new ArrayList<>();
                paxTypeList.add(new PassengerType("adultCount", DEFAULT_PASSENGER_COUNT));
                fareDetailsView.setPaxTypeList(paxTypeList);
                fareDetailsView.setFareSpinnerError(context.getResources().getString(R.string.cabin_fare_error));
            }
        };
    }
}
