package com.cynorix.mobile.services.bean.checkin;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.checkin.EmergencyContact;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.Map;

/**
 * Adds the passenger's emergency contact to the check-in transaction. The passenger is sent as
 * its passenger number (lastNIN "." firstNIN, as the check-in request sends it); a passenger
 * without a contact sends empty contact fields.
 */
public class AddEmergencyContactRequest extends Request {

    private final OCIRequestDTO ociRequestDTO;
    private final Passenger passenger;

    public AddEmergencyContactRequest(OCIRequestDTO ociRequestDTO, Passenger passenger) {
        this.ociRequestDTO = ociRequestDTO;
        this.passenger = passenger;
    }

    @Override
    public String templateName() {
        return "addEmergencyContactRequest";
    }

    @Override
    public Map requestMappings() {
        EmergencyContact contact = passenger.getEmergencyContact() != null ? passenger.getEmergencyContact() : new EmergencyContact();
        return toMap(pair("transId", ociRequestDTO.getTransactionId()),
                pair("passengerNumber", passenger.getLastNIN() + "." + passenger.getFirstNIN()),
                pair("givenName", contact.getGivenName()),
                pair("surname", contact.getSurname()),
                pair("phone", contact.getPhone()),
                pair("country", contact.getCountry()));
    }

    @Override
    public String url() {
        return "/addEmergencyContact";
    }

    @Override
    public String cacheKey() {
        return String.format("AddEmergencyContactRequest.%s.%s.%s", ociRequestDTO.getTransactionId(), passenger.getLastNIN(), passenger.getFirstNIN());
    }
}
