/*
 * Describes one passenger's seat row in the checkout seat summary by formatting a header, seat
 * text and passenger-type label from a PassengerSeatSelectionModel. The seat text depends on the
 * multiple_passenger_types feature flag read through EnvironmentsManager. When the flag is on and
 * the selection carries an associate passenger reference above zero, the passenger list is
 * searched for the matching passenger and its reference id is formatted; otherwise the pending
 * seat numbers are joined. The same flag controls whether the passenger-type label shows.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Predicate;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.booking.checkout.services.model.PassengerSeatSelectionModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutSeatSegmentViewModel;

import java.util.List;

public class CheckoutSelectedSeatsViewModel implements CheckoutSeatSegmentViewModel {
    /**
     * Associate reference ids above this mark a selection tied to another passenger; 0 or less
     * means there is none.
     */
    private static final int DEFAULT_ASSOCIATE_REFERENCE_ID = 0;
    private PassengerSeatSelectionModel passengerSeatSelectionModel;
    private Resources resources;
    private List<PassengersModel> passengersModelList;
    private final EnvironmentsManager environmentsManager;

    public CheckoutSelectedSeatsViewModel(PassengerSeatSelectionModel passengerSeatSelectionModel,
                                          List<PassengersModel> passengersModelList,
                                          Resources resources,
                                          EnvironmentsManager environmentsManager) {
        this.passengerSeatSelectionModel = passengerSeatSelectionModel;
        this.resources = resources;
        this.passengersModelList = passengersModelList;
        this.environmentsManager = environmentsManager;
    }

    @Override
    public String getPassengerName() {
        // The header is formatted with the passenger reference id, not a name.
        return resources.getString(R.string.seat_map_pax_header, passengerSeatSelectionModel.getPassengerReferenceId());
    }

    @Override
    public String getSeatNumber() {
        String seatValue = "";
        // Example: with the flag on and an associate id of 2, the passenger whose reference id is
        // 2 is looked up and "2" is formatted into the seat_number string; with the flag off or an
        // associate id of 0, pending seats 12A and 12B become "12A, 12B".
        if (isMultiplePassengerType() && passengerSeatSelectionModel.getAssociatePassengerReferenceId() > DEFAULT_ASSOCIATE_REFERENCE_ID) {
            seatValue = resources.getString(R.string.seat_number,
                    getSeatNumberForInfant(passengerSeatSelectionModel.getAssociatePassengerReferenceId()));
        } else {
            seatValue = getPendingSeatNumberFromList(passengerSeatSelectionModel.getPendingSeatNumberList());
        }
        return seatValue;
    }

    @Override
    public String getPassengerTypeLabel() {
        return resources.getString(R.string.passenger_type_label, passengerSeatSelectionModel.getPassengerTypeLabel());
    }

    @Override
    public int getPassengerTypeLabelVisibility() {
        return isMultiplePassengerType() ? View.VISIBLE : View.GONE;
    }

    private String getPendingSeatNumberFromList(List<String> pendingSeatNumberList) {
        // Joins with a comma and a space, and no resource string is applied.
        return CollectionUtilities.join(", ", pendingSeatNumberList);
    }

    private boolean isMultiplePassengerType() {
        // Read on every call, so the seat text and the label visibility both follow the current
        // flag value.
        return environmentsManager.isFeatureEnabled("multiple_passenger_types");
    }

    private String getSeatNumberForInfant(int associateReferenceId) {
        Optional<PassengersModel> infantPassengerModel = CollectionUtilities.find(isPassengerMatchedWithInfant(associateReferenceId), passengersModelList);
        // When no passenger matches, an empty string is formatted into the seat_number resource.
        return infantPassengerModel.isPresent() ? String.valueOf(infantPassengerModel.get().getTravelInfo().getPassengerReferenceId()) : "";
    }

    private Predicate<PassengersModel> isPassengerMatchedWithInfant(int associateReferenceId) {
        // Matches on the passenger's travel-info reference id.
        return passengersModel -> passengersModel.getTravelInfo().getPassengerReferenceId() == associateReferenceId;
    }
}
