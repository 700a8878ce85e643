/*
 * Bundles what the purchase confirmation presenter needs: the view model, the itinerary manager,
 * the trips store, the multi-trip cache, the boarding pass store, the view and the loading
 * message. A caller creates a Builder, chains its with methods and calls build. Each with method
 * forwards to a static package-level setter that writes one field of the single instance the
 * Builder created. The presenter reads every field once through the getters in its constructor, so
 * the model must be fully built before the presenter is created, and any field never set stays
 * null.
 */
package com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model;

import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.interfaces.FlightChangePurchaseConfirmationView;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.viewmodel.FlightChangePurchaseConfirmationViewModel;
import com.cynorix.mobile.android.ItineraryManager;

import app.boardingpass.db.BoardingPassDao;

import mirivik.cache.MultiTripsCache;

import app.trips.cache.TripsStore;

/**
 * Crafting for the Model type of MVP within the Flight Change feature's Purchase Confirmation screen.
 */

public class FlightChangePurchaseConfirmationModel {

    /**
     * The only writers of these fields are the package-level static setters below, so code outside
     * this package cannot change them after build.
     */
    private FlightChangePurchaseConfirmationViewModel purchaseConfirmationViewModel;
    private ItineraryManager itineraryManager;
    private TripsStore pnrDatabaseHelper;
    private MultiTripsCache multiTripsCache;
    private BoardingPassDao boardingPassRepository;
    private FlightChangePurchaseConfirmationView purchaseConfirmationView;
    private String progressDialogLoadingFetchInfoMessage;

    private FlightChangePurchaseConfirmationModel() {
        // This is using the builder pattern to construct instance of this FlightChangePurchaseConfirmationModel,
        // hence no public access to this constructor.
    }

    public FlightChangePurchaseConfirmationViewModel getPurchaseConfirmationViewModel() {
        return purchaseConfirmationViewModel;
    }

    public ItineraryManager getItineraryManager() {
        return itineraryManager;
    }

    /**
     * Returns the store the presenter uses both to find the stored booking record to delete and,
     * later, to read the record it shows on the standby list.
     */
    public TripsStore getPnrDatabaseHelper() {
        return pnrDatabaseHelper;
    }

    public MultiTripsCache getMultiTripsCache() {
        return multiTripsCache;
    }

    public BoardingPassDao getBoardingPassRepository() {
        return boardingPassRepository;
    }

    public FlightChangePurchaseConfirmationView getPurchaseConfirmationView() {
        return purchaseConfirmationView;
    }

    /**
     * Returns the text that the presenter passes to the view's progress dialog while the booking
     * record is being fetched again.
     */
    public String getProgressDialogLoadingFetchInfoMessage() {
        return progressDialogLoadingFetchInfoMessage;
    }

    /**
     * Builder type for a more fluid use of this FlightChangePurchaseConfirmationModel type, sure to provide for the
     * Presenter type a stead implementation.
     */
    public static class Builder {

        /**
         * The one instance this Builder fills, created up front so that each with call changes it
         * directly.
         */
        private final FlightChangePurchaseConfirmationModel confirmationModel;

        public Builder() {
            confirmationModel = new FlightChangePurchaseConfirmationModel();
        }

        /**
         * Returns the same instance every time, not a copy, so with calls made after build still
         * change a model already handed out, and repeated build calls share one object.
         */
        public FlightChangePurchaseConfirmationModel build() {
            return confirmationModel;
        }

        /**
         * Each with method sets one field and returns this for chaining; calling one twice keeps
         * the last value, and a null argument is stored as given.
         */
        public Builder withPurchaseConfirmationViewModel(FlightChangePurchaseConfirmationViewModel purchaseConfirmationViewModel) {
            setPurchaseConfirmationViewModel(confirmationModel, purchaseConfirmationViewModel);
            return this;
        }

        public Builder withItineraryManager(ItineraryManager itineraryManager) {
            setItineraryManager(confirmationModel, itineraryManager);
            return this;
        }

        public Builder withPnrDatabaseHelper(TripsStore pnrDatabaseHelper) {
            setPnrDatabaseHelper(confirmationModel, pnrDatabaseHelper);
            return this;
        }

        public Builder withMultiTripsCache(MultiTripsCache multiTripsCache) {
            setMultiTripsCache(confirmationModel, multiTripsCache);
            return this;
        }

        public Builder withBoardingPassRepository(BoardingPassDao boardingPassRepository) {
            setBoardingPassRepository(confirmationModel, boardingPassRepository);
            return this;
        }

        public Builder withPurchaseConfirmationView(FlightChangePurchaseConfirmationView purchaseConfirmationView) {
            setPurchaseConfirmationView(confirmationModel, purchaseConfirmationView);
            return this;
        }

        public Builder withProgressDialogLoadingFetchInfoMessage(String progressDialogLoadingFetchMessage) {
            setProgressDialogLoadingFetchInfoMessage(confirmationModel, progressDialogLoadingFetchMessage);
            return this;
        }
    }

    /**
     * Setters used by the Builder to fill in the model.
     */

    static void setPurchaseConfirmationViewModel(
            FlightChangePurchaseConfirmationModel flightChangePurchaseConfirmationModel,
            FlightChangePurchaseConfirmationViewModel purchaseConfirmationViewModel) {
        flightChangePurchaseConfirmationModel.purchaseConfirmationViewModel = purchaseConfirmationViewModel;
    }

    /**
     * Being static with package access, these setters can be called from any class in this package
     * on any model, but a presenter that already copied the fields will not see the change.
     */
    static void setItineraryManager(
            FlightChangePurchaseConfirmationModel flightChangePurchaseConfirmationModel,
            ItineraryManager itineraryManager) {
        flightChangePurchaseConfirmationModel.itineraryManager = itineraryManager;
    }


    static void setPnrDatabaseHelper(
            FlightChangePurchaseConfirmationModel flightChangePurchaseConfirmationModel,
            TripsStore pnrDatabaseHelper) {
        flightChangePurchaseConfirmationModel.pnrDatabaseHelper = pnrDatabaseHelper;
    }

    static void setMultiTripsCache(
            FlightChangePurchaseConfirmationModel flightChangePurchaseConfirmationModel,
            MultiTripsCache multiTripsCache) {
        flightChangePurchaseConfirmationModel.multiTripsCache = multiTripsCache;
    }

    static void setBoardingPassRepository(
            FlightChangePurchaseConfirmationModel flightChangePurchaseConfirmationModel,
            BoardingPassDao boardingPassRepository) {
        flightChangePurchaseConfirmationModel.boardingPassRepository = boardingPassRepository;
    }

    static void setPurchaseConfirmationView(
            FlightChangePurchaseConfirmationModel flightChangePurchaseConfirmationModel,
            FlightChangePurchaseConfirmationView purchaseConfirmationView) {
        flightChangePurchaseConfirmationModel.purchaseConfirmationView = purchaseConfirmationView;
    }

    static void setProgressDialogLoadingFetchInfoMessage(
            FlightChangePurchaseConfirmationModel flightChangePurchaseConfirmationModel,
            String progressDialogLoadingFetchMessage) {
        flightChangePurchaseConfirmationModel.progressDialogLoadingFetchInfoMessage = progressDialogLoadingFetchMessage;
    }
}
