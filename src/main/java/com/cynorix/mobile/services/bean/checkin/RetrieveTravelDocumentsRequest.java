package com.cynorix.mobile.services.bean.checkin;

import androidx.annotation.Keep;

import org.simpleframework.xml.Element;

/**
 * The booking whose travel documents the check-in service returns (the "getTravelDoc" request's
 * body, inside GetTravelDocumentsRequest's ociRequest).
 */
@Keep
public class RetrieveTravelDocumentsRequest {

    @Element(required = false)
    private String confirmationNumber;

    public RetrieveTravelDocumentsRequest(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }
}
