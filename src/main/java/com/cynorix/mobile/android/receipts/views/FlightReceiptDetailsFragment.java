/*
 * Shows a flight receipt on top of the flight receipt base fragment. On view creation it reads the
 * receipt URL from its arguments and builds a V3 receipt details service. It then builds a
 * presenter whose view model factory wraps fetched details in a flight view model, asks that
 * presenter to load the URL and records a screen view. When the presenter calls back with the view
 * model, the base class renders the shared parts first. This class then adds one traveller block
 * from the itinerary and a terms and conditions view inside the container with id emd.
 */
package com.cynorix.mobile.android.receipts.views;

import apiclient.ApiClientFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.AnalyticsFacade;
import app.databinding.AirFareBinding;
import app.receipts.requests.ReceiptDetailsService;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.receipts.model.FlightReceiptDetails;
import com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptDetailsViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.PassengerFareViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import receipts.presenter.ReceiptDetailsPresenter;

public class FlightReceiptDetailsFragment extends BaseFlightReceiptDetailsFragment {

    /**
     * Built in onViewCreated and handed to the presenter, so it is null before the view exists.
     */
    private ResourceHelper stringResolver;

    /**
     * Each call appends a fresh terms view to the container, so a second render would show two
     * copies.
     */
    private void renderTermsAndConditions() {
        LinearLayout container = getBinding().getRoot().findViewById(R.id.emd);

        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixel values, so the visible spacing changes with screen density.
        params.setMargins(45, 30, 45, 30);

        View view = LayoutInflater.from(requireContext()).inflate(R.layout.terms_and_conditions, container, false);
        container.addView(view, params);
    }

    /**
     * Only the single fare returned by getItinerary is shown. The inherited helpers first attach a
     * new traveller binding and then fill its basic fields from that fare.
     */
    private void renderTravellerInfo(FlightReceiptDetailsViewModel itinerary) {
        PassengerFareViewModel fare = itinerary.getItinerary();

        AirFareBinding travellerInfoView = addTravellerInfoView(fare);
        renderTravellerBasicInfo(travellerInfoView, fare);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments the URL becomes the empty string, and that empty string is still
        // passed to loadDetails.
        String receiptsURL = getArguments() != null
                ? getArguments().getString("com.cynorix.mobile.android.receipts.URL") : "";

        stringResolver = new ResourceHelper(requireContext());

        ReceiptDetailsService flightReceiptDetailsService = ApiClientFactory.build(requireContext(), RequestType.V3, appInterceptors).create(ReceiptDetailsService.class);

        // The anonymous subclass supplies the view model factory, so every successful load yields
        // a FlightReceiptDetailsViewModel.
        ReceiptDetailsPresenter<FlightReceiptDetails, FlightReceiptViewModel> presenter = new ReceiptDetailsPresenter<FlightReceiptDetails, FlightReceiptViewModel>(this,
                stringResolver, FlightReceiptDetails.class, new AnalyticsFacade(requireActivity()), flightReceiptDetailsService, getDisposable(), isReceiptEnabled()) {

            @Override
            public FlightReceiptViewModel createViewModel(FlightReceiptDetails details) {
                return new FlightReceiptDetailsViewModel(details, resources);
            }
        };

        presenter.loadDetails(receiptsURL);

        // Label recorded with analytics to identify this screen.
        presenter.trackScreen("receipt - air");
    }

    @Override
    public void renderReceiptDetails(FlightReceiptViewModel viewModel) {
        super.renderReceiptDetails(viewModel);

        // The cast holds because createViewModel above only ever returns a
        // FlightReceiptDetailsViewModel.
        FlightReceiptDetailsViewModel flightReceiptDetailsViewModel = (FlightReceiptDetailsViewModel) viewModel;
        renderTravellerInfo(flightReceiptDetailsViewModel);
        renderTermsAndConditions();
    }
}
