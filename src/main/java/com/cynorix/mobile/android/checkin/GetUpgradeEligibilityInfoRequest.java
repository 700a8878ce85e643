/*
 * Describes the upgrade-eligibility call for the API client. The template name and relative URL
 * select the call, requestMappings supplies the values filled into the template, and cacheKey
 * names the cached result. Every method reads the OCIRequestDTO when it is called, so later
 * changes to that object show up in the mappings and the key.
 */
package com.cynorix.mobile.android.checkin;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils;
import com.cynorix.mobile.services.bean.checkin.OCIRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetUpgradeEligibilityInfoRequest extends Request {

    private OCIRequestDTO ociRequestDTO;
    private static final String TRANS_ID = "transId";
    private static final String PASSENGER_NUMBERS = "passengerNumbers";

    public GetUpgradeEligibilityInfoRequest(OCIRequestDTO ociRequestDTO) {
        this.ociRequestDTO = ociRequestDTO;
    }

    @Override
    public String templateName() {
        return "getUpgradeEligibilityInfoRequest";
    }

    @Override
    public Map requestMappings() {
        return CollectionUtils.toMap(CollectionUtils.pair(TRANS_ID, ociRequestDTO.getTransactionId()),
                CollectionUtils.pair(PASSENGER_NUMBERS, getPassengerNumbers()));
    }

    /**
     * Builds one string per passenger from the last NIN value, a dot and the first NIN value; for
     * example, "2" and "1" give "2.1". A null passenger list yields an empty list.
     */
    private List<String> getPassengerNumbers() {
        final List<String> participantNumbers = new ArrayList<>();
        List<Passenger> passengers = ociRequestDTO.getPassengers();
        if (passengers != null) {
            return CollectionUtils.mapList(passenger -> passenger.getLastNIN() + "." + passenger.getFirstNIN(), passengers);
        }
        return participantNumbers;
    }

    @Override
    public String url() {
        return "/getUpgradeEligibilityInfo";
    }

    /**
     * Requests with the same transaction id and confirmation number share a key; for example, T1
     * and ABC123 give GetUpgradeEligibilityInfoRequest.T1.ABC123.
     */
    @Override
    public String cacheKey() {
        return String.format("GetUpgradeEligibilityInfoRequest.%s.%s", ociRequestDTO.getTransactionId(), ociRequestDTO.getConfirmationNumber());
    }
}
