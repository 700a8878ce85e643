/*
 * Tracks which passenger an infant is seated with, for the passenger at one position in the
 * populate-passenger response. A caller resolves a reference id from a passenger type label,
 * stores it as the associated id, and copies it onto the current passenger. Validation then treats
 * any id above zero as a selection and sets the bound state to hidden or visible. The section
 * itself is shown only when the current passenger's type is INF.
 */
package com.cynorix.mobile.android.booking.passengerinformation.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel;
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel;

import java.util.List;

public class InfantSeatedViewModel extends BaseObservable {

    /**
     * Returned when no passenger label matches; since validation requires an id above zero, this
     * value always counts as no selection.
     */
    private static final int DEFAULT_PASSENGER_REFERENCE_ID = 0;

    /**
     * Visibility constant, GONE at construction and set VISIBLE only when validation finds no
     * associated passenger.
     */
    private int infantSeatedWithState;
    private boolean infantSeatedWithFocusable;
    private int associatedPassengerReferenceId;
    private int passengerPosition;
    private PopulatePassengerResponseModel populatePassengerResponseModel;

    @Bindable
    public int getInfantSeatedWithState() {
        return infantSeatedWithState;
    }

    @Bindable
    public boolean isInfantSeatedWithFocusable() {
        return infantSeatedWithFocusable;
    }

    public InfantSeatedViewModel(PopulatePassengerResponseModel populatePassengerResponseModel, int passengerPosition) {
        infantSeatedWithState = View.GONE ;
        this.populatePassengerResponseModel = populatePassengerResponseModel;
        this.passengerPosition = passengerPosition;
    }

    void resetInfantSeatedWithFocusable() {
        setInfantSeatedWithFocusable(false);
    }

    public void setInfantSeatedWithState(int infantSeatedWithState) {
        this.infantSeatedWithState = infantSeatedWithState;
        notifyPropertyChanged(BR.infantSeatedWithState);
    }

    /**
     * Re-read from the response on every call, so List.get throws IndexOutOfBoundsException when
     * passengerPosition is outside the passenger list.
     */
    public PassengersModel getCurrentPassenger() {
        return populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getPassengersList().get(
                passengerPosition);
    }

    public void setInfantSeatedWithFocusable(boolean focusable) {
        this.infantSeatedWithFocusable = focusable;
        notifyPropertyChanged(BR.infantSeatedWithFocusable);
    }

    private boolean validateInfantSelectedWith() {
        boolean infantSelected;
        infantSelected = (getAssociatedPassengerReferenceId() > 0);
        // Example: an associated id of 3 gives true and GONE; the default 0 gives false and
        // VISIBLE.
        setInfantSeatedWithState(infantSelected ? View.GONE : View.VISIBLE);
        return infantSelected;
    }

    private Matcher2<PassengersModel> getPassengerTypeModel(final String passengerModelKey) {
        return new Matcher2<PassengersModel>() {
            @Override
            public boolean match(PassengersModel passengerModel) {
                // A passenger without a label compares as the empty string, so it never matches a
                // non-empty key.
                return passengerModel.getFormattedPassengerTypeLabel().or("").equals(passengerModelKey);
            }
        };
    }

    public int getInfantSeatedWithPassengerReferenceId(@NonNull final String passengerModelKey) {
        List<PassengersModel> passengers =
                populatePassengerResponseModel.getBookingPassengerDetails().getPassengerData().getPassengersList();

        Optional<PassengersModel> passengersModelOptional = CollectionUtils2.findOptional(getPassengerTypeModel(
                passengerModelKey), passengers);

        // The matched passenger's own reference id is returned, for use as the infant's associated
        // id.
        return passengersModelOptional.isPresent() ? passengersModelOptional.get().getTravelInfo()
                .getPassengerReferenceId() : DEFAULT_PASSENGER_REFERENCE_ID;
    }

    public int getAssociatedPassengerReferenceId() {
        return associatedPassengerReferenceId;
    }

    public void setAssociatedPassengerReferenceId(int associatedPassengerReferenceId) {
        this.associatedPassengerReferenceId = associatedPassengerReferenceId;
    }

    public void setInfantSeatedWithPassengerType() {
        // Copies the field's current value, so setAssociatedPassengerReferenceId must come first;
        // the same id goes to both the travel info and the passenger's selected id.
        getCurrentPassenger().getTravelInfo().setAssociatedPassengerReferenceId(getAssociatedPassengerReferenceId());
        getCurrentPassenger().setSelectedInfantAssociatePassengerReferenceId(getAssociatedPassengerReferenceId());
    }

    public int infantSeatedWithVisibility() {
        // Shown only when the passenger type is exactly INF; a null or empty type hides it.
        return (!StringUtils2.isNullOrEmpty(getCurrentPassenger().getTravelInfo().getPassengerType()) &&
                "INF".equals(getCurrentPassenger().getTravelInfo().getPassengerType())) ?
                View.VISIBLE : View.GONE;
    }

    boolean validateInfantSeatedWithDetails() {
        return validateInfantSelectedWith();
    }
}
