package com.cynorix.mobile.services.bean.checkin;

import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.pair;
import static com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2.toMap;

import com.cynorix.apiclient.Request;
import com.cynorix.mobile.android.checkin.TravelDocument;

import java.util.Map;

/**
 * Adds a passenger's travel document (passport) to the check-in transaction: the document's
 * fields under the transaction id of the check-in session.
 */
public class AddTravelDocRequest extends Request {

    private final OCIRequestDTO ociRequestDTO;
    private final TravelDocument travelDocument;

    public AddTravelDocRequest(OCIRequestDTO ociRequestDTO, TravelDocument travelDocument) {
        this.ociRequestDTO = ociRequestDTO;
        this.travelDocument = travelDocument;
    }

    @Override
    public String templateName() {
        return "addTravelDocRequest";
    }

    @Override
    public Map requestMappings() {
        return toMap(pair("transId", ociRequestDTO.getTransactionId()),
                pair("passengerNumber", travelDocument.getPassengerNumber()),
                pair("firstName", travelDocument.getFirstName()),
                pair("middleName", travelDocument.getMiddleName()),
                pair("lastName", travelDocument.getLastName()),
                pair("documentType", travelDocument.getDocumentType()),
                pair("documentNumber", travelDocument.getDocumentNumber()),
                pair("documentIssueDate", travelDocument.getDocumentIssueDate()),
                pair("issueCountryCode", travelDocument.getIssueCountryCode()),
                pair("travelInfoProvided", travelDocument.getTravelInfoProvided()),
                pair("onwardTravelDate", travelDocument.getOnwardTravelDate()),
                pair("zipCodeUSAddress", travelDocument.getZipCodeUSAddress()),
                pair("saveToMyProfile", Boolean.toString(travelDocument.getSaveToMyProfile())));
    }

    @Override
    public String url() {
        return "/addTravelDoc";
    }

    @Override
    public String cacheKey() {
        // Each document goes to the service: the key holds the transaction and the passenger.
        return String.format("AddTravelDocRequest.%s.%s", ociRequestDTO.getTransactionId(), travelDocument.getPassengerNumber());
    }
}
