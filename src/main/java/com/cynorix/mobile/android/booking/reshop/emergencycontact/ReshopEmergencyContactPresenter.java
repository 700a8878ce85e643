/*
 * Drives the emergency-contact checkboxes for a list of per-passenger row models. The adapter
 * hands it the list, and each checkbox click is routed here to switch rows between display modes
 * through displayPassengerView and to clear contact details already entered. The first passenger
 * is the anchor: its use-for-all flag decides whether the other rows follow it or are handled one
 * at a time. It also builds the screen-level view model from the passenger info given to its
 * constructor, and keeps the latest row list so it can be read back later.
 */
package com.cynorix.mobile.android.booking.reshop.emergencycontact;

import android.content.res.Resources;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopPaxSeatInfo;

import java.util.List;

public class ReshopEmergencyContactPresenter {

    private boolean isInternationalFlight;
    private Resources resources;
    /**
     * Holds the last list passed to setPassengerList; it stays null until that method is first
     * called, by the adapter's constructor or by a checkbox handler.
     */
    private List<ReshopEmergencyContactPaxViewModel> viewModelList;
    private List<ReshopPaxSeatInfo> passengerList;
    private boolean isReshop;

    public ReshopEmergencyContactPresenter(boolean isReshop,
                                           boolean isInternationalFlight,
                                           List<ReshopPaxSeatInfo> passengerInfo,
                                           Resources resources) {
        this.isReshop = isReshop;
        this.resources = resources;
        this.passengerList = passengerInfo;
        this.isInternationalFlight = isInternationalFlight;
    }

    public ReshopEmergencyContactViewModel getReshopEmergencyContactViewModel() {
        // Builds a fresh view model on every call from the constructor's values, so no state from
        // an earlier instance is carried over.
        return new ReshopEmergencyContactViewModel(isReshop, isInternationalFlight, passengerList, resources);
    }

    void setSameContactForAllPassengers(final ReshopEmergencyContactPaxViewModel firstPassengerViewModel
            , List<ReshopEmergencyContactPaxViewModel> viewModels) {

        // Every row, the first included, goes to mode 5 when the first passenger's use-for-all box
        // is checked, or to mode 4 when it is not. The first row is then overridden with mode 1
        // and the box's state, so three checked passengers end up in modes 1, 5, 5.
        if (firstPassengerViewModel.isUseContactForAllPassengersChecked()) {
            CollectionUtilities.each(passenger -> passenger.displayPassengerView(5, false), viewModels);
        } else {
            CollectionUtilities.each(passenger -> passenger.displayPassengerView(4, false), viewModels);
        }

        firstPassengerViewModel
                .displayPassengerView(1, firstPassengerViewModel.isUseContactForAllPassengersChecked());
        setPassengerList(viewModels);
    }

    void changeCheckboxStatus(ReshopEmergencyContactPaxViewModel currentPaxViewModel,
                              ReshopEmergencyContactPaxViewModel firstPassengerViewModel,
                              List<ReshopEmergencyContactPaxViewModel> viewModels) {

        // This is the inverse of the flag as read now, before clearValues runs; it is passed down
        // as the row's new checked state.
        boolean addedAnEmergencyContactChecked = !currentPaxViewModel.isAddedAnEmergencyContactChecked();

        // Whichever branch follows, the clicked row's name and phone are wiped and their states
        // reset to 1.
        clearValues(currentPaxViewModel);

        if (currentPaxViewModel.equals(firstPassengerViewModel)) {
            setSameStatusCheckForAllPassengers(addedAnEmergencyContactChecked, firstPassengerViewModel, viewModels);
        } else {
            // When the first passenger shares its contact with everyone, a click on another row
            // turns the first row's use-for-all view off and puts this row in mode 6.
            if (firstPassengerViewModel.isUseContactForAllPassengersChecked()) {
                firstPassengerViewModel.displayPassengerView(1, false);
                currentPaxViewModel.displayPassengerView(6, false);
            } else {
                setCheckedForNoFirstPassenger(currentPaxViewModel, addedAnEmergencyContactChecked);
            }
        }
    }


    private void clearValues(ReshopEmergencyContactPaxViewModel currentPaxViewModel) {
        currentPaxViewModel.setPhoneNumber("");
        currentPaxViewModel.setFirstNameEmergencyContact("");
        currentPaxViewModel.setLastNameEmergencyContact("");
        currentPaxViewModel.setFirstNameEmergencyContactState(1);
        currentPaxViewModel.setLastNameEmergencyContactState(1);
        currentPaxViewModel.setPhoneNumberState(1);
    }

    private void setSameStatusCheckForAllPassengers(boolean addedAnEmergencyContactChecked,
                                                    ReshopEmergencyContactPaxViewModel firstPassengerViewModel,
                                                    List<ReshopEmergencyContactPaxViewModel> viewPassengerList) {

        // Rows already marked as having a contact move to mode 5 before the first row's mode is
        // set, so the first row's own update wins if it was among them.
        for (ReshopEmergencyContactPaxViewModel passengerViewModel : viewPassengerList) {
            if (passengerViewModel.isAddedAnEmergencyContactChecked()) {
                passengerViewModel.displayPassengerView(5, false);
            }
        }

        // A lone passenger gets mode 3. With more passengers, unchecking also clears every row's
        // entered values before the first row goes to mode 2.
        if (viewPassengerList.size() == 1) {
            firstPassengerViewModel.displayPassengerView(3, addedAnEmergencyContactChecked);
        } else {
            if (!addedAnEmergencyContactChecked) {
                cleanValues(viewPassengerList);
            }
            firstPassengerViewModel.displayPassengerView(2, addedAnEmergencyContactChecked);
        }
    }

    private void cleanValues(List<ReshopEmergencyContactPaxViewModel> viewPassengerList) {
        CollectionUtilities.each(this::clearValues, viewPassengerList);
    }

    /**
     * The row gets mode 5 when its box becomes checked and mode 6 when it becomes unchecked, and
     * the same flag is passed along.
     */
    private void setCheckedForNoFirstPassenger(ReshopEmergencyContactPaxViewModel currentPaxViewModel, boolean isCheckChecked) {

        if (isCheckChecked) {
            currentPaxViewModel.displayPassengerView(5, isCheckChecked);
        } else {
            currentPaxViewModel.displayPassengerView(6, isCheckChecked);
        }
    }

    public void setPassengerList(List<ReshopEmergencyContactPaxViewModel> viewModels) {
        viewModelList = viewModels;
    }

    public List<ReshopEmergencyContactPaxViewModel> getPassengerViewModelList() {
        return viewModelList;
    }

}
