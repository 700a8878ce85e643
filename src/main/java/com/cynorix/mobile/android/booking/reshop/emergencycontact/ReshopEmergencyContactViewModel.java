/*
 * Screen-level view model for the emergency-contact step. It turns the passenger info list into
 * one row model per passenger, sets the first row's starting display mode, and validates all rows
 * together. Before validating, it copies the first passenger's name, phone and country into the
 * rows that share them. It also exposes whether the international-flight section is shown.
 */
package com.cynorix.mobile.android.booking.reshop.emergencycontact;

import android.content.res.Resources;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.booking.expresscheckout.model.ReshopPaxSeatInfo;

import java.util.ArrayList;
import java.util.List;

public class ReshopEmergencyContactViewModel extends BaseObservable {

    private final Resources resources;
    private final List<ReshopPaxSeatInfo> passengerList;
    private boolean isInternationalFlightVisibility;

    public ReshopEmergencyContactViewModel(boolean isReshop,
                                           boolean isInternationalFlight,
                                           List<ReshopPaxSeatInfo> itineraryPassengerInfo,
                                           Resources resources) {

        this.passengerList = itineraryPassengerInfo;
        this.resources = resources;
        setInternationalFlightVisibility(isReshop, isInternationalFlight);

    }

    /**
     * Builds a new list on every call, so edits made to row models from an earlier call are not
     * kept. A null passenger list gives an empty list. Each row's name is formatted from that
     * passenger's first and last name, and every row also carries the first passenger's formatted
     * name.
     */
    public List<ReshopEmergencyContactPaxViewModel> getPassengerList() {
        List<ReshopEmergencyContactPaxViewModel> list = new ArrayList<>();

        if (passengerList != null) {
            for (ReshopPaxSeatInfo paxItinerary : passengerList) {
                ReshopEmergencyContactPaxViewModel passengerViewModel = new ReshopEmergencyContactPaxViewModel();
                passengerViewModel.setNamePax(resources.getString(R.string.reshop_contact_full_name, paxItinerary.getFirstNamePassenger(),
                        paxItinerary.getLastNamePassenger()));
                passengerViewModel.setSameInfoFromFirstPassenger(resources.getString(R.string.reshop_contact_full_name,
                        getFirstPax(passengerList).getFirstNamePassenger(),
                        getFirstPax(passengerList).getLastNamePassenger()));
                list.add(passengerViewModel);
            }

            // With two or more passengers the first row starts in mode 1, and a single passenger
            // starts in mode 3; both calls pass the flag as true.
            if(passengerList.size() > 1) {
                getFirstPassenger(list).displayPassengerView(1, true);
            } else {
                getFirstPassenger(list).displayPassengerView(3, true);
            }

        }

        return list;
    }

    public static ReshopEmergencyContactPaxViewModel getFirstPassenger(List<ReshopEmergencyContactPaxViewModel> list) {
        return CollectionUtilities.firstElement(list).get();
    }

    ReshopPaxSeatInfo getFirstPax(final List<ReshopPaxSeatInfo> list) {
        return CollectionUtilities.firstElement(list).get();
    }

    public boolean validateAllPassengerContacts(List<ReshopEmergencyContactPaxViewModel> list) {

        // When the first passenger shares its contact, its name, phone and country are copied into
        // every row, its own included. Otherwise only rows whose own use-for-all flag is set get
        // the copy.
        if (getFirstPassenger(list).isUseContactForAllPassengersChecked()) {
            CollectionUtilities.each(passenger -> {
                passenger.setFirstNameEmergencyContact(getFirstPassenger(list).getFirstNameEmergencyContact());
                passenger.setLastNameEmergencyContact(getFirstPassenger(list).getLastNameEmergencyContact());
                passenger.setPhoneNumber(getFirstPassenger(list).getPhoneNumber());
                passenger.setCountry(getFirstPassenger(list).getCountry());
            }, list);
        } else {
            CollectionUtilities.each(passenger -> {
                if (passenger.isUseContactForAllPassengersChecked()) {
                    passenger.setFirstNameEmergencyContact(getFirstPassenger(list).getFirstNameEmergencyContact());
                    passenger.setLastNameEmergencyContact(getFirstPassenger(list).getLastNameEmergencyContact());
                    passenger.setPhoneNumber(getFirstPassenger(list).getPhoneNumber());
                    passenger.setCountry(getFirstPassenger(list).getCountry());
                }
            }, list);
        }

        int validationError = 0;

        // Every row is checked, and the loop does not stop after a failure. For example, three
        // rows with one failing give a count of 1 and a false result.
        for (ReshopEmergencyContactPaxViewModel passenger : list) {
            if (!passenger.validatePassengerContactInfo()) {
                validationError++;
            }
        }

        return validationError == 0;

    }



    @Bindable
    public int getInternationalFlightVisibility() {
        // VISIBLE only when the flow is a reshop and the flight is international; an international
        // flight that is not a reshop gives GONE.
        return isInternationalFlightVisibility ? View.VISIBLE : View.GONE;
    }

    /**
     * Called from the constructor; the notify tells bound views to read the visibility again.
     */
    private void setInternationalFlightVisibility(boolean isReshop, boolean isInternationalFlight) {
        this.isInternationalFlightVisibility = isInternationalFlight && isReshop;
        notifyPropertyChanged(398);
    }
}
