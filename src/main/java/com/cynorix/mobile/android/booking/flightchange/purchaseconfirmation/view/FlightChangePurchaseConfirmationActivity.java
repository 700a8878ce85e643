package com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.asl.AirportStandbyListActivity;
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity;
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.interfaces.FlightChangePurchaseConfirmationView;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationModel;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationResponse;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.presenter.FlightChangePurchaseConfirmationPresenter;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.viewmodel.FlightChangePurchaseConfirmationViewModel;
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl;

import app.boardingpass.db.BoardingPassDao;
import app.navigation.graphs.GraphDestination;
import app.trips.cache.TripsStore;
import mirivik.cache.MultiTripsCache;

/**
 * Confirms a paid flight change: shows the confirmation header and number, and lets the member
 * open the changed trip or its boarding pass. Started by the payment screens with the
 * confirmation response ("flight_change_purchase_confirmation_response") and the card type paid
 * with ("credit_card_data").
 */
public class FlightChangePurchaseConfirmationActivity extends Hilt_FlightChangePurchaseConfirmationActivity implements FlightChangePurchaseConfirmationView {

    private static final String EXTRA_CONFIRMATION_RESPONSE = "flight_change_purchase_confirmation_response";
    private static final String EXTRA_CREDIT_CARD_DATA = "credit_card_data";
    private static final String EXTRA_TRIP_IDENTIFIER = "com.cynorix.mobile.android.TODAY_TRIP_IDENTIFIER";

    private FlightChangePurchaseConfirmationViewModel viewModel;
    private FlightChangePurchaseConfirmationPresenter presenter;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_flight_change_purchase_confirmation);
        FlightChangePurchaseConfirmationResponse response = getIntent().getParcelableExtra(EXTRA_CONFIRMATION_RESPONSE);
        if (response == null) {
            finish();
            return;
        }
        viewModel = new FlightChangePurchaseConfirmationViewModel(response, getIntent().getStringExtra(EXTRA_CREDIT_CARD_DATA));
        FlightChangePurchaseConfirmationModel model = new FlightChangePurchaseConfirmationModel.Builder()
                .withPurchaseConfirmationViewModel(viewModel)
                .withItineraryManager(DeltaApplication.getInstance().getItineraryManager())
                .withPnrDatabaseHelper(TripsStore.create(this))
                .withMultiTripsCache(MultiTripsCache.getInstance(getApplication()))
                .withBoardingPassRepository(new BoardingPassDao(this))
                .withPurchaseConfirmationView(this)
                .withProgressDialogLoadingFetchInfoMessage(getString(R.string.loading_fetch_info))
                .build();
        presenter = new FlightChangePurchaseConfirmationPresenter(model);

        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        addText(root, viewModel.getHeaderTitle());
        addText(root, viewModel.getHeaderText());
        addText(root, getString(R.string.confirmation_number) + " " + viewModel.getConfirmationNumber());

        Button tripDetailsButton = new Button(this);
        tripDetailsButton.setText(viewModel.isStandby() ? R.string.view_my_trip_standby : R.string.view_my_trip);
        tripDetailsButton.setOnClickListener(v -> presenter.onViewTripDetailsClicked());
        root.addView(tripDetailsButton);

        Button boardingPassButton = new Button(this);
        boardingPassButton.setText(R.string.view_boarding_pass);
        boardingPassButton.setOnClickListener(v -> presenter.onViewBoardingPassClicked());
        root.addView(boardingPassButton);
    }

    private void addText(ViewGroup root, String text) {
        if (text != null) {
            TextView textView = new TextView(this);
            textView.setText(text);
            root.addView(textView);
        }
    }

    private MiriVikTripIdentifierImpl getTripIdentifier() {
        return new MiriVikTripIdentifierImpl(viewModel.getConfirmationNumber(),
                viewModel.getAirportModeKey().getOrigin(), viewModel.getAirportModeKey().getDestination());
    }

    @Override
    public void displayProgressDialog(String message) {
        CustomProgress.show(this, message, false);
    }

    /**
     * Opens the changed trip's details in the trips tab, reusing the running bottom navigation
     * screen.
     */
    @Override
    public void navigateToFlightDetails(String confirmationNumber) {
        CustomProgress.dismiss();
        Intent intent = new Intent(this, BottomNavigationBarActivity.class);
        intent.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_TRIPS_DETAILS);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.cynorix.mobile.android.pnr", confirmationNumber);
        startActivity(intent);
    }

    @Override
    public void navigateToMiriVik() {
        CustomProgress.dismiss();
        Intent intent = new Intent(this, BottomSheetContainerActivity.class);
        intent.putExtra("DESTINATION", GraphDestination.MiriVikDestination.INSTANCE.getRoute());
        intent.putExtra(EXTRA_TRIP_IDENTIFIER, getTripIdentifier());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void navigateToStandbyList(FlightLegDetailDto flightLegDetailDto) {
        CustomProgress.dismiss();
        Intent intent = new Intent(this, AirportStandbyListActivity.class);
        intent.putExtra("IS_UPGRADED_KEY", false);
        intent.putExtra(AirportStandbyListActivity.FLIGHT_DETAILS_EXTRA, flightLegDetailDto);
        intent.putExtra(EXTRA_TRIP_IDENTIFIER, getTripIdentifier());
        startActivity(intent);
    }
}
