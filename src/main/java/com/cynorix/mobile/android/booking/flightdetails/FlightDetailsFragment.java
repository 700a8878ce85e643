package com.cynorix.mobile.android.booking.flightdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.flightdetails.handler.FlightDetailsHandler;
import com.cynorix.mobile.android.booking.flightdetails.interfaces.FlightDetailsListener;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FareDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Flight;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.CabinFareViewModel;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsLayoverViewModel;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel;
import com.cynorix.mobile.android.databinding.FragmentFlightDetailsBinding;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of FlightDetailsActivity: the price summary of one cabin fare and its flight legs with
 * their layovers. "Select this flight" closes the details screen with the select-flight flag, the
 * page's cabin type and, when the fare has one, its link.
 */
public class FlightDetailsFragment extends Fragment implements FlightDetailsListener {

    /** The page's fare; it is not parcelable, so the pager adapter hands it over. */
    private CabinFareFlightModel cabinFareFlightModel;

    public static FlightDetailsFragment newInstance(CabinFareFlightModel cabinFareFlightModel, boolean isReShopFlow) {
        FlightDetailsFragment fragment = new FlightDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(FlightDetailsConstants.IS_RE_SHOP_FLOW, isReShopFlow);
        fragment.setArguments(arguments);
        fragment.cabinFareFlightModel = cabinFareFlightModel;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentFlightDetailsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_flight_details,
                container, false);
        if (cabinFareFlightModel != null) {
            binding.setCabinFareFlightViewModel(new CabinFareViewModel(cabinFareFlightModel,
                    DeltaApplication.getEnvironmentsManager().isFeatureEnabled("multiple_passenger_types"),
                    DeltaApplication.getEnvironmentsManager().isFeatureEnabled("shop_merch_2")));
        }
        binding.setFlightDetailsHandler(new FlightDetailsHandler(this));
        binding.flightLegsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.flightLegsRecyclerView.setAdapter(new RecyclerAdapter(null, buildFlightLegDetailsModels()));
        return binding.getRoot();
    }

    /**
     * Each leg is followed by its layover, if it has one. A leg without a matching cabin gets a
     * null cabin.
     */
    private List<RecyclerComponent> buildFlightLegDetailsModels() {
        List<RecyclerComponent> components = new ArrayList<>();
        if (cabinFareFlightModel == null || cabinFareFlightModel.getTripFlights() == null) {
            return components;
        }
        List<Flight> flights = cabinFareFlightModel.getTripFlights();
        FareDetailModel fareDetailModel = cabinFareFlightModel.getFareDetailsModel();
        List<CabinDetailModel> cabins = fareDetailModel != null ? fareDetailModel.getCabins() : null;
        for (int index = 0; index < flights.size(); index++) {
            Flight flight = flights.get(index);
            CabinDetailModel cabin = cabins != null && index < cabins.size() ? cabins.get(index) : null;
            components.add(new FlightLegDetailsViewModel(new Pair<>(index + 1, flights.size()), flight, cabin,
                    cabinFareFlightModel));
            if (flight.getLayoverModel() != null) {
                components.add(new FlightDetailsLayoverViewModel(flight.getLayoverModel(),
                        cabinFareFlightModel.isNewItinerary(), cabinFareFlightModel.getFlightDetailsType()));
            }
        }
        return components;
    }

    /** The page carries the fare totals only; no tax breakdown reaches it, so the link shows nothing more. */
    @Override
    public void onTaxesAndFeesLinkClick() {
    }

    /**
     * With a fare link the search results continue with this fare (RESULT_OK and the link as
     * FLIGHT_SEARCH_ACKNOWLEDGE_MODEL); without one the screen closes as back does, showing the
     * results for this page's cabin.
     */
    @Override
    public void selectThisFlight() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent result = new Intent().putExtra(FlightDetailsConstants.EXTRA_FLIGHT_DETAILS_SELECT_FLIGHT, true);
        FareDetailModel fareDetailModel = cabinFareFlightModel != null ? cabinFareFlightModel.getFareDetailsModel() : null;
        if (fareDetailModel != null) {
            result.putExtra(FlightDetailsConstants.EXTRA_FLIGHT_DETAILS_FLIGHT_CABIN_TYPE,
                    fareDetailModel.getSelectedDisplayFareType());
            result.putExtra(FlightDetailsConstants.EXTRA_FLIGHT_DETAILS_FLIGHT_FARE_TYPE_CODE, fareDetailModel.getTypeCode());
        }
        Link fareLink = cabinFareFlightModel != null ? cabinFareFlightModel.getFareLink() : null;
        if (fareLink != null && fareLink.getHref() != null && !fareLink.getHref().isEmpty()) {
            String payload = fareLink.getPayload() != null ? new Gson().toJson(fareLink.getPayload()) : "";
            result.putExtra(FlightDetailsConstants.FLIGHT_SEARCH_ACKNOWLEDGE_MODEL,
                    new com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link(
                            fareLink.getDescription(), fareLink.getRel(), fareLink.getHref(), payload,
                            new ArrayList<>()));
            activity.setResult(Activity.RESULT_OK, result);
        } else {
            activity.setResult(Activity.RESULT_CANCELED, result);
        }
        activity.finish();
    }
}
