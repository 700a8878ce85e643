/*
 * Builds the display text for one passenger's row in the checkout seat summary from a
 * PassengerSeatSelectionModel, formatting values through string resources. A feature toggle is
 * read on each call. It decides whether the passenger-type label shows, and whether an associated
 * passenger's reference replaces the pending seats. In that case the reference is looked up in the
 * passenger list given to the constructor.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.res.Resources;
import android.view.View;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.booking.checkout.services.model.PassengerSeatSelectionModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;

import java.util.List;

public class CheckoutSelectedSeatsViewModel implements CheckoutSeatSegmentViewModel {
    private PassengerSeatSelectionModel passengerSeatSelectionModel;
    private Resources resources;
    private List<PassengersModel> passengersModelList;
    /**
     * Associate reference ids at or below this value count as having no associate, so the row
     * falls back to the pending seat list.
     */
    private static final int DEFAULT_ASSOCIATE_REFERENCE_ID = 0;
    private final ToggleManager environmentsManager;

    public CheckoutSelectedSeatsViewModel(PassengerSeatSelectionModel passengerSeatSelectionModel,
                                          List<PassengersModel> passengersModelList, Resources resources,
                                          ToggleManager environmentsManager) {
        this.passengerSeatSelectionModel = passengerSeatSelectionModel;
        this.resources = resources;
        this.passengersModelList = passengersModelList;
        this.environmentsManager = environmentsManager;
    }

    /**
     * Passes the pending seat numbers to CollectionUtils2.joinList with a ", " separator to make
     * one display string.
     */
    private String getPendingSeatNumberFromList(List<String> pendingSeatNumberList) {
        return CollectionUtils2.joinList(", ", pendingSeatNumberList);
    }

    @Override public String getPassengerName() {
        // The format argument is the passenger reference id from the selection model, not a name
        // field.
        return resources.getString(StringResources.seat_passanger_name, passengerSeatSelectionModel.getPassengerReferenceId());
    }

    @Override public String getPassengerTypeLabel() {
        return resources.getString(StringResources.seat_passenger_type_desc_format, passengerSeatSelectionModel.getPassengerTypeLabel());
    }

    @Override public int getPassengerTypeLabelVisibility() {
        // Uses GONE rather than INVISIBLE, so the label takes no layout space when the toggle is
        // off.
        return isMultiplePassengerType() ? View.VISIBLE : View.GONE;
    }

    /**
     * Example: with the toggle on and associate id 3, the text is the associated-adult resource
     * built from the passenger whose reference id is 3. With the toggle off, or with associate id
     * 0, the text is the joined pending seats.
     */
    @Override public String getSeatNumber() {
        // An infant shares the seat of the associated adult passenger
        if (isMultiplePassengerType() && passengerSeatSelectionModel.getAssociatePassengerReferenceId() > DEFAULT_ASSOCIATE_REFERENCE_ID) {
            return resources.getString(StringResources.seat_selection_associated_adult_seat_for_infant, getSeatNumberForInfant(passengerSeatSelectionModel.getAssociatePassengerReferenceId()));
        } else {
            return getPendingSeatNumberFromList(passengerSeatSelectionModel.getPendingSeatNumberList());
        }
    }

    /**
     * The matcher compares against associateReferenceId, so a found passenger's reference id
     * always equals that argument. When no passenger in the list matches, an empty string is
     * formatted into the resource instead.
     */
    private String getSeatNumberForInfant(int associateReferenceId) {
        Optional<PassengersModel> incidentalPassenger = CollectionUtils2.findOptional(isPassengerMatchedWithInfant(associateReferenceId), passengersModelList);
        Optional<PassengersModel> getPassengerReferenceId = incidentalPassenger;
        if (getPassengerReferenceId.isPresent()) {
            return String.valueOf(getPassengerReferenceId.get().getTravelInfo().getPassengerReferenceId());
        } else {
            return "";
        }
    }

    private Matcher2<PassengersModel> isPassengerMatchedWithInfant(final int associateReferenceId) {
        return new Matcher2<PassengersModel>() {
            @Override
            public boolean match(PassengersModel value) {
                return value.getTravelInfo().getPassengerReferenceId() == associateReferenceId;
            }
        };
    }

    private boolean isMultiplePassengerType() {
        // Not cached: each call queries the ToggleManager, so label visibility and seat text
        // follow the toggle's current state.
        return environmentsManager.isToggleOn("multiple_passenger_types");
    }
}
