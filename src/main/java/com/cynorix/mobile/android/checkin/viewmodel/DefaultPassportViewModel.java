package com.cynorix.mobile.android.checkin.viewmodel;

import com.cynorix.mobile.android.checkin.EmergencyContact;
import com.cynorix.mobile.android.profile.viewmodel.EmergencyContactViewModel;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

/**
 * Both hooks return false: the eligibility notice stays hidden and canProceed always returns
 * false.
 */
public class DefaultPassportViewModel extends PassportViewModel {

    public DefaultPassportViewModel(ResourceHelper resourceProvider) {
        super(resourceProvider);
    }

    @Override
    boolean isSkymilesRequired() {
        return false;
    }

    @Override
    protected boolean isPassengerEligible(Passenger passenger) {
        return false;
    }

    /**
     * The contact as the form holds it, kept for the next passenger's prefill
     * (EmergencyContactViewModel.fromEmergencyContact reads it back). The country stays the form's
     * country name; applyEmergencyContact converts it to a code for the passenger.
     */
    public static EmergencyContact toEmergencyContact(EmergencyContactViewModel emergencyContactViewModel) {
        EmergencyContact emergencyContact = new EmergencyContact();
        emergencyContact.setGivenName(emergencyContactViewModel.getFirstName());
        emergencyContact.setSurname(emergencyContactViewModel.getLastName());
        emergencyContact.setPhone(emergencyContactViewModel.getPhoneNumber());
        emergencyContact.setCountry(emergencyContactViewModel.getCountry());
        return emergencyContact;
    }
}
