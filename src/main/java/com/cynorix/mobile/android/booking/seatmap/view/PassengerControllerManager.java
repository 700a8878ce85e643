package com.cynorix.mobile.android.booking.seatmap.view;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatOfferModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SelectedSeatModel;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerInfo;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerSelectionModel;
import com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel;

import passengerselection.PassengerEventHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * PassengerControllerManager handles the passenger selection for the seat map feature.
 */
class PassengerControllerManager {

    private static final int PASSENGER_INDEX_OFFSET = 1;
    /**
     * Only an offer amount above zero gets the paid label. Zero or less gets an empty label.
     */
    private static final int OFFER_AMOUNT_DEFAULT = 0;

    private SeatMapViewLayoutListener seatMapViewLayoutListener;
    private PassengerSelectionModel passengerSelectionModel;
    private int passengerIndex;
    private PassengerEventHandler passengerSelectionEventHandler;
    private Resources resources;
    private boolean isFive0Redesign;

    PassengerControllerManager(SeatMapViewLayoutListener seatMapViewLayoutListener,
            PassengerEventHandler passengerSelectionEventHandler, Resources resources,
            boolean isFive0Redesign) {
        this.seatMapViewLayoutListener = seatMapViewLayoutListener;
        this.passengerSelectionEventHandler = passengerSelectionEventHandler;
        this.resources = resources;
        this.isFive0Redesign = isFive0Redesign;
    }

    /**
     * Returns the seat offers if the passenger has a selected seat.
     *
     * @param map               containing SelectedSeatModel information for all passengers.
     * @param passengerIndex    current passenger
     * @param seatOfferModelHashtable The optional seat offers.
     * @return the given seat offers if the map contains passengerIndex, otherwise absent.
     */
    private Optional<List<SeatOfferModel>> getSeatOfferModel(
            final Map<Integer, SelectedSeatModel> map, final int passengerIndex,
            Optional<List<SeatOfferModel>> seatOfferModelHashtable) {
        // Absent when the passenger has no selected seat. Otherwise the whole offer list is
        // returned unchanged.
        return !map.containsKey(passengerIndex) ? Optional.<List<SeatOfferModel>>absent()
                : seatOfferModelHashtable;
    }

    private boolean isLastPassenger() {
        // True only while the sheet is collapsed on the final passenger; with 3 passengers that is
        // index 2.
        return (PassengerSelectionModel.Mode.CLOSE == passengerSelectionModel.getMode())
                && (passengerIndex
                == (passengerSelectionModel.getPassengerInformationList().size() - 1)) ? true
                : false;
    }

    private void setSeatSelectionLabel(int passengerIndex, String seatSelectionLabel) {
        passengerSelectionModel.getPassengerInformationList().get(passengerIndex)
                .setSeatSelectionLabel(seatSelectionLabel);
    }

    private boolean shouldShowDoneButton() {
        // Done shows only on the last flight leg, where the flight index equals the leg count.
        return passengerSelectionModel.getFlightInfoIndex()
                == passengerSelectionModel.getFlightLegRequestModelSize() && isLastPassenger();
    }

    private boolean shouldShowNextFlightButton() {
        // Next flight shows while legs remain. If the flight index exceeds the leg count, neither
        // button is shown.
        return passengerSelectionModel.getFlightInfoIndex()
                < passengerSelectionModel.getFlightLegRequestModelSize() && isLastPassenger();
    }

    /**
     * Returns the {@link List} of all the {@link PassengerInfoViewModel} belonging to the active
     * flight.
     *
     * @return {@link List} of {@link PassengerInfoViewModel}
     */
    List<PassengerInfoViewModel> getPassengersViewModel() {
        // Side effect: building the full list makes the passengers selectable.
        passengerSelectionModel.setSelectable(true);
        final List<PassengerInfo> passengerList =
                passengerSelectionModel.getPassengerInformationList();
        List<PassengerInfoViewModel> passengerModelList = new ArrayList<>();
        for (PassengerInfo passengerInfo : passengerList) {
            passengerModelList.add(
                    new PassengerInfoViewModel(passengerSelectionModel, passengerSelectionEventHandler,
                            passengerInfo, resources, isFive0Redesign));
        }
        return passengerModelList;
    }

    /**
     * Returns a list with a single passenger.
     *
     * @param passengerInfo the {@link PassengerInfo} associated with the specified passenger
     * @param clickPosition the index of the passenger
     * @return a {@link List} with a single passenger
     */
    List<PassengerInfoViewModel> getSinglePassengerViewModel(PassengerInfo passengerInfo, int clickPosition) {
        // Stored first because isLastPassenger reads it. If neither button rule matches, both
        // flags are cleared.
        this.passengerIndex = clickPosition;

        if (shouldShowNextFlightButton()) {
            passengerSelectionModel.setShowNextFlightButton(true);
            passengerSelectionModel.setShowDoneButton(false);
        } else if (shouldShowDoneButton()) {
            passengerSelectionModel.setShowDoneButton(true);
            passengerSelectionModel.setShowNextFlightButton(false);
        } else {
            passengerSelectionModel.setShowNextFlightButton(false);
            passengerSelectionModel.setShowDoneButton(false);
        }

        List<PassengerInfoViewModel> singlePassengerModelList = new ArrayList<>();

        singlePassengerModelList.add(
                new PassengerInfoViewModel(passengerSelectionModel, passengerSelectionEventHandler,
                        passengerInfo, resources, isFive0Redesign));
        return singlePassengerModelList;
    }

    /**
     * Resets the seat number and brand id of every passenger and updates the seat selection label.
     *
     * @param seatOfferModelHashTable The optional seat offers.
     * @param booleanHashTable The selected seats keyed by passenger index.
     */
    void resetPassengerInfo(final Optional<List<SeatOfferModel>> seatOfferModelHashTable,
            final Map<Integer, SelectedSeatModel> booleanHashTable) {
        // Each passenger gets the no-seat text and an empty brand id. Reset mode skips the
        // per-passenger listener call.
        for (PassengerInfo passengerModel : passengerSelectionModel.getPassengerInformationList()) {
            // The passenger's own index is used as a list position, so it must match its place in
            // the list.
            updatePassengerInfo(passengerModel.getPassengerIndex(), resources.getString(ResourceIds3.noSeatAssigned), "",
                    getSeatOfferModel(booleanHashTable, passengerModel.getPassengerIndex(),
                            seatOfferModelHashTable), true);
        }
    }

    /**
     * Sets the {@link PassengerSelectionModel} to manager.
     *
     * @param passengerSelectionModel containing passenger data of the active flight
     */
    void setPassengerSelectionModel(PassengerSelectionModel passengerSelectionModel) {
        this.passengerSelectionModel = passengerSelectionModel;
    }

    /**
     * Updates the seat selection information in {@link PassengerSelectionModel }.
     *
     * @param passengerIndex The index of the passenger.
     * @param currentSeat    The seat selected.
     * @param currentBrandId     The brand id.
     * @param seatOfferModelHashTable The optional seat offers.
     * @param isReset        Whether the values must be reset.
     */
    void updatePassengerInfo(int passengerIndex, String currentSeat, String currentBrandId,
            Optional<List<SeatOfferModel>> seatOfferModelHashTable,
            boolean isReset) {
        // The same index addresses both the passenger list and the offer list, so both need an
        // entry at it.
        passengerSelectionModel.getPassengerInformationList().get(passengerIndex)
                .setSeatNumber(currentSeat);
        passengerSelectionModel.getPassengerInformationList().get(passengerIndex)
                .setBrandId(currentBrandId);
        // With offers, the label comes from the amount. Without offers, a reset gets the default
        // label and a normal update leaves the label alone.
        if (seatOfferModelHashTable.isPresent()) {
            final String seatSelectionLabel =
                    seatOfferModelHashTable.get().get(passengerIndex).getOfferAmount()
                            > OFFER_AMOUNT_DEFAULT ?
                            resources.getString(ResourceIds3.paidSeatSelectionLabel) : "";
            setSeatSelectionLabel(passengerIndex, seatSelectionLabel);
        } else if (isReset) {
            setSeatSelectionLabel(passengerIndex,
                    resources.getString(ResourceIds3.defaultSeatSelectionLabel));
        }
        // Only non-reset updates notify the layout listener.
        if (!isReset) {
            seatMapViewLayoutListener.updatePassengerInfo(passengerSelectionModel);
        }
    }
}
