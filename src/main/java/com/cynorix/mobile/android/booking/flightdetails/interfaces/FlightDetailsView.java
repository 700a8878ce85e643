/*
 * Callbacks a flight details screen implements to show progress and errors, and to open the seat
 * map, the product page, the amenities popup and the on-time performance screen.
 */
package com.cynorix.mobile.android.booking.flightdetails.interfaces;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FSPMViewModel;
import com.cynorix.mobile.android.seatmap.model.Amenity;

import java.util.List;

public interface FlightDetailsView {

    void showProgressDialog();

    void hideProgressDialog();

    void showError(Optional<NetworkError> networkErrorOptional);

    void launchSeatMap(Optional<SeatMapLink> seatMapLinkOptional, int flightInstanceIndex);

    void launchFlightSpecificProductActivity(FSPMViewModel fSPMViewModel, boolean isFSPMajor);

    void showAmenitiesPopup(List<Amenity> amenities);

    void showOnTimePerformanceScreen();
}
