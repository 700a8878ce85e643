/*
 * Fetches on-time performance figures for the flights held by FlightDetailsViewModel and hands
 * them to the cabin fare models before the view renders its pager. There are two paths.
 * getOnTimePerformanceDetails builds one OnTimePerformanceService observable per flight and merges
 * them. getPerformanceStatsAWSApi sends PerformanceStatRequest objects through
 * PerformanceStatViewModel and reacts to its observed UI states. On success, both paths attach the
 * results to every CabinFareFlightModel, hide the progress dialog and call renderViewPager with
 * the isReShopFlow flag fixed at construction.
 */
package com.cynorix.mobile.android.booking.flightdetails.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.flightdetails.interfaces.FlightDetailsActivityView;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Flight;
import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceRequestModel;
import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceResponseModel;
import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel;
import com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewState.PerformanceStatViewState;
import com.cynorix.mobile.android.booking.flightdetails.service.OnTimePerformanceService;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel;
import com.cynorix.mobile.android.core.domain.performanceStat.request.PerformanceStatRequest;

import io.reactivex.Observable;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlightCabinPresenter {

    private static final String TAG = FlightCabinPresenter.class.getSimpleName();
    private FlightDetailsActivityView flightDetailsActivityView;
    private Context context;
    private FlightDetailsViewModel flightDetailsViewModel;
    private OnTimePerformanceService onTimePerformanceService;
    /**
     * Passed unchanged to every renderViewPager call and not read anywhere else.
     */
    private boolean isReShopFlow;

    public FlightCabinPresenter(FlightDetailsViewModel flightDetailsViewModel,
                                FlightDetailsActivityView flightDetailsActivityView,
                                OnTimePerformanceService onTimePerformanceService,
                                Context context,
                                boolean isReShopFlow) {
        this.flightDetailsViewModel = flightDetailsViewModel;
        this.flightDetailsActivityView = flightDetailsActivityView;
        this.onTimePerformanceService = onTimePerformanceService;
        this.context = context;
        this.isReShopFlow = isReShopFlow;
    }


    /**
     * Null-safe wrapper around getDepartureTime. Null yields an empty string, and anything else
     * goes through the reformatting check.
     */
    public String dateValidating(String formatDate) {
        if (formatDate != null) {
            formatDate = getDepartureTime(formatDate);
            return formatDate;
        } else {
            return "";
        }
    }

    /**
     * Converts only one exact shape into HH:mm: a four-digit year, two-digit month and day, a
     * literal T, and a two-digit hour and minute, with no seconds or zone. A value of that shape
     * ending T09:45 comes back as 09:45. Any other string, such as one with seconds, is returned
     * unchanged.
     */
    public String getDepartureTime(String departureTime) {
        //format source data
        String inputPattern = "^(\\d{4})-(\\d\\d)-(\\d\\d)T(\\d\\d):(\\d\\d)$";
        Pattern pattern = Pattern.compile(inputPattern);
        Matcher matcher = pattern.matcher(departureTime);
        if (matcher.matches()) {
            // The reused variable now holds the date-format pattern matching the regex just
            // checked, so DateFormatter parses the same shape the regex accepted.
            inputPattern = "yyyy-MM-dd'T'HH:mm";
            String outputPattern = "HH:mm";
            departureTime = DateFormatter.reformatDate(departureTime, inputPattern, outputPattern);
        }
        return departureTime;
    }

    /**
     * Builds one getOtpDetails observable per flight from getDetailTripFlights, in flight order,
     * and an empty flight list gives an empty list. Every occurrence of the
     * departure_time_removed_text resource string is deleted from the departure time, which is not
     * reformatted as it is in getPerformanceStats.
     */
    List<Observable<OnTimePerformanceResponseModel>> getOnTimePerformanceCallList() {
        List<Observable<OnTimePerformanceResponseModel>> singleList = new ArrayList<>();
        CollectionUtils.forEachInList(flight -> {

            OnTimePerformanceRequestModel onTimePerformanceModel = new OnTimePerformanceRequestModel.Builder()
                    .setFlightNumber(flight.getFlightNumber())
                    .setAirlineCode(flight.getMarketAirline().getCode())
                    .setDepartTime((flight.getDepartureTime()).replace(context.getString(StringResources.departure_time_removed_text), ""))
                    .setDestinationCode(flight.getDestination().getAirportCode())
                    .setOriginCode(flight.getOrigin().getAirportCode())
                    .build();
            // Only collected here. getOnTimePerformanceDetails subscribes to all of them together
            // through merge.
            Observable<OnTimePerformanceResponseModel> onTimePerformance = onTimePerformanceService.getOtpDetails(onTimePerformanceModel);
            singleList.add(onTimePerformance);
        }, flightDetailsViewModel.getDetailTripFlights());

        return singleList;
    }


    /**
     * Reads the cabin models up front and captures them, so the same list is rendered whether the
     * merge errors or completes.
     */
    public void getOnTimePerformanceDetails() {

        List<CabinFareFlightModel> cabinFareFlightModels =
                flightDetailsViewModel.getCabinFareFlightDetailsModels();

        // Keyed by flight number and filled in arrival order, so a repeated flight number
        // overwrites the earlier response. RxJava delivers onNext calls one at a time, so this
        // plain HashMap sees no concurrent writes.
        HashMap<String, OnTimePerformanceResponseModel> otpResponseModels = new HashMap<>();

        flightDetailsActivityView.showOnTimePerformanceProgressDialog();

        // merge emits responses as each source produces them. It ends in onError at the first
        // failing call and disposes the rest. With no flights it completes at once and renders
        // with an empty map.
        Observable.merge(getOnTimePerformanceCallList()).subscribe(new ResponseObserver<OnTimePerformanceResponseModel>() {

            @Override
            public void onError(Throwable e) {
                // Responses already gathered are dropped here, and the pager renders without
                // on-time data attached.
                Logger.logError(TAG, e);
                flightDetailsActivityView.hideOnTimePerformanceProgressDialog();
                flightDetailsActivityView.renderViewPager(cabinFareFlightModels, isReShopFlow);
            }

            @Override
            public void onNext(OnTimePerformanceResponseModel onTimePerformanceResponseModel) {
                otpResponseModels.put(onTimePerformanceResponseModel.getFlightNumber(),
                        onTimePerformanceResponseModel);
            }

            @Override
            public void onComplete() {

                // Every cabin model is handed the same map built above.
                CollectionUtils.forEachInList(cabinFareFlightModel ->
                                cabinFareFlightModel.setOtpResponseModels(otpResponseModels),
                        cabinFareFlightModels);
                flightDetailsActivityView.hideOnTimePerformanceProgressDialog();
                flightDetailsActivityView.renderViewPager(cabinFareFlightModels, isReShopFlow);

            }
        });

    }

    /**
     * Creates one PerformanceStatRequest per flight, in getDetailTripFlights order. The
     * constructor takes destination before origin, then the departure time reduced to HH:mm by
     * dateValidating, then airline code and flight number.
     */
    public List<PerformanceStatRequest> getPerformanceStats() {

        List<PerformanceStatRequest> performanceStatRequestList = new ArrayList<>();

        CollectionUtils.forEachInList(flight -> {
            PerformanceStatRequest performanceStatRequest = new PerformanceStatRequest(flight.getDestination().getAirportCode(),
                    flight.getOrigin().getAirportCode(),
                    dateValidating(flight.getDepartureTime()),
                    flight.getMarketAirline().getCode(),
                    flight.getFlightNumber());
            performanceStatRequestList.add(performanceStatRequest);

        }, flightDetailsViewModel.getDetailTripFlights());

        return performanceStatRequestList;
    }

    /**
     * The activity must implement both ViewModelStoreOwner and LifecycleOwner, or the casts throw
     * ClassCastException. ViewModelProvider returns the view model scoped to that activity, so
     * repeat calls reuse it and start another fetch.
     */
    public void getPerformanceStatsAWSApi(Activity activity) {


        PerformanceStatViewModel performanceStatViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(PerformanceStatViewModel.class);

        performanceStatViewModel.fetchPerformanceStat(getPerformanceStats());

        performanceStatViewModel.getUiState().observe(((LifecycleOwner) activity), state -> {

            // Only Loading and Success are handled. Any other state changes nothing here and
            // leaves the progress dialog as the last state set it.
            if (state instanceof PerformanceStatViewState.Loading) {
                flightDetailsActivityView.showOnTimePerformanceProgressDialog();

            } else if (state instanceof PerformanceStatViewState.Success) {

                flightDetailsActivityView.hideOnTimePerformanceProgressDialog();

                // Unlike in getOnTimePerformanceDetails, the cabin models are read when each
                // Success arrives, not when the call starts.
                List<CabinFareFlightModel> cabinFareFlightModels =
                        flightDetailsViewModel.getCabinFareFlightDetailsModels();

                // Each cabin model receives the response carried by the Success state.
                CollectionUtils.forEachInList(cabinFareFlightModel ->
                                cabinFareFlightModel.setOtpResponseModels(((PerformanceStatViewState.Success) state).getResponse()),
                        cabinFareFlightModels);

                flightDetailsActivityView.hideOnTimePerformanceProgressDialog();
                flightDetailsActivityView.renderViewPager(cabinFareFlightModels, isReShopFlow);
            }
        });

    }


}
