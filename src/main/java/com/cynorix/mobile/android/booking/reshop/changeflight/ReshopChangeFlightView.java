/*
 * Lists the screen actions the change-flight presenter can ask its view to carry out: starting
 * searches, refreshing the flight list and button state, and showing progress or error dialogs.
 */
package com.cynorix.mobile.android.booking.reshop.changeflight;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

import java.util.List;

public interface ReshopChangeFlightView {

	/**
	 * The request code comes back in the activity result; the fragment maps 1 to the origin and 2
	 * to the destination.
	 */
	void startPredictiveCitySearch(int requestCode, ReshopFlightDetailsViewModel viewModelToModify);

	void startFlightDateSelection(String selectedDateString, int indexToModify);

	void startReShopOffersFlow(String getReShopOfferR2ResponseJson);

	void loadFlights(List<ReshopFlightDetailsViewModel> flightsList);

	void onFlightDataUpdate(List<ReshopFlightDetailsViewModel> flightsList);

	void enableActionButtons(boolean enabled);

	void showAddFlightsText(boolean addFlightsTextVisible);

	void showErrorDialog(NetworkError networkError);

	void showSameDayChangeErrorDialog(NetworkError networkError);

	void showFlightValidationErrorDialog();

	void showProgressDialog();

	void hideProgressDialog();
}
