/*
 * Handles the purchase confirmation screen's actions after a flight change. Viewing a boarding
 * pass, or viewing trip details on a standby booking, records the action in viewAction, shows a
 * progress dialog, clears locally stored data for the confirmation number and asks the itinerary
 * manager to fetch the booking record again, with this presenter as the completion handler. When
 * that handler runs, viewAction picks the next screen. Trip details on a non-standby booking
 * navigate straight away with no refresh.
 */
package com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.presenter;

import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.interfaces.FlightChangePurchaseConfirmationView;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationModel;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.viewmodel.FlightChangePurchaseConfirmationViewModel;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.PnrPurchaseCompletionHandler;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

import mirivik.cache.MultiTripsCache;

import app.boardingpass.db.BoardingPassDao;

import app.trips.cache.TripsStore;

/**
 * Crafting for the Presenter type of MVP within the Flight Change feature's Purchase Confirmation screen.
 */

public class FlightChangePurchaseConfirmationPresenter implements PnrPurchaseCompletionHandler {

    private final ItineraryManager itineraryManager;
    private final TripsStore pnrDatabaseHelper;
    private final MultiTripsCache multiTripsCache;
    private final BoardingPassDao boardingPassRepository;
    private final String progressDialogLoadingFetchInfoMessage;

    private final FlightChangePurchaseConfirmationView purchaseConfirmationView;
    private final FlightChangePurchaseConfirmationViewModel purchaseConfirmationViewModel;

    // Using this integer based identifier to convey user action between view action and the callback for completion of
    // updating the itinerary.
    private @FlightChangePurchaseConfirmationAction int viewAction;

    /**
     * Copies every collaborator out of the model once, so setters called on the model later do not
     * reach this presenter.
     */
    public FlightChangePurchaseConfirmationPresenter(FlightChangePurchaseConfirmationModel purchaseConfirmationModel) {

        purchaseConfirmationViewModel = purchaseConfirmationModel.getPurchaseConfirmationViewModel();
        purchaseConfirmationView = purchaseConfirmationModel.getPurchaseConfirmationView();
        boardingPassRepository = purchaseConfirmationModel.getBoardingPassRepository();
        pnrDatabaseHelper = purchaseConfirmationModel.getPnrDatabaseHelper();
        multiTripsCache = purchaseConfirmationModel.getMultiTripsCache();
        itineraryManager = purchaseConfirmationModel.getItineraryManager();
        progressDialogLoadingFetchInfoMessage = purchaseConfirmationModel.getProgressDialogLoadingFetchInfoMessage();

        viewAction = FlightChangePurchaseConfirmationAction.NONE;
    }

    public void onViewBoardingPassClicked() {
        viewAction = FlightChangePurchaseConfirmationAction.BOARDING_PASS;
        updatePnrAfterPurchase();
    }

    public void onViewTripDetailsClicked() {
        // Standby bookings refresh first and then open the standby list. Storing TRIP_DETAILS for
        // the other case means a later completion call falls to the default case and does nothing.
        if (purchaseConfirmationViewModel.isStandby()) {
            viewAction = FlightChangePurchaseConfirmationAction.UPGRADE_STANDBY;
            updatePnrAfterPurchase();
        } else {
            viewAction = FlightChangePurchaseConfirmationAction.TRIP_DETAILS;
            purchaseConfirmationView.navigateToFlightDetails(purchaseConfirmationViewModel.getConfirmationNumber());
        }
    }

    @Override
    public void getPnrAfterPurchaseCompletionHandler(boolean updateSuccessful) {
        // Navigation depends only on viewAction, so it happens whether or not the refresh
        // succeeded.
        switch (viewAction) {
            case FlightChangePurchaseConfirmationAction.BOARDING_PASS:
                purchaseConfirmationView.navigateToMiriVik();
                break;
            case FlightChangePurchaseConfirmationAction.UPGRADE_STANDBY:
                navigateToUpgradeStandby();
            default:
                break;
        }
    }

    private void updatePnrAfterPurchase() {
        // Boarding passes, multi-trip cache entries and the stored booking record for the
        // confirmation number are removed before the new request, so none of them still holds data
        // from before the change.
        purchaseConfirmationView.displayProgressDialog(progressDialogLoadingFetchInfoMessage);

        boardingPassRepository.deleteByConfirmationNumber(purchaseConfirmationViewModel.getConfirmationNumber());
        multiTripsCache.removeMatching(purchaseConfirmationViewModel.getConfirmationNumber());
        itineraryManager.deletePnr(pnrDatabaseHelper.getCachedPnr(purchaseConfirmationViewModel.getConfirmationNumber()));
        // The customer's names go with the confirmation number, and passing this as the handler
        // makes getPnrAfterPurchaseCompletionHandler the continuation of the click.
        itineraryManager.requestPnrByConfirmationWithOptions(purchaseConfirmationViewModel.getConfirmationNumber(),
                purchaseConfirmationViewModel.getCustomerFirstName(),
                purchaseConfirmationViewModel.getCustomerLastName(),
                true, Optional.fromNullable(this));
        multiTripsCache.updateEnabledFlag(purchaseConfirmationViewModel.getAirportModeKey(), Boolean.TRUE);
    }

    private void navigateToUpgradeStandby() {
        // Reads whatever record the trips store holds when the handler runs. If the view model
        // finds no flight leg in it, the fallback is the screen the boarding pass action opens.
        final GetPNRResponse confirmationItinerary = pnrDatabaseHelper.getCachedPnr(
                purchaseConfirmationViewModel.getConfirmationNumber());
        Optional<FlightLegDetailDto> flightLegDetailDtoOptional = purchaseConfirmationViewModel
                .getFlightLegDetailDtoFromGetPNRResponse(confirmationItinerary);
        if (flightLegDetailDtoOptional.isPresent()) {
            purchaseConfirmationView.navigateToStandbyList(flightLegDetailDtoOptional.get());
        } else {
            purchaseConfirmationView.navigateToMiriVik();
        }
    }
}
