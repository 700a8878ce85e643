package com.cynorix.mobile.services.bean.checkin;

/**
 * The texts the check-in service gives about required and optional travel documents.
 */
public class TravelDocumentsMessage {

    private String mandatoryTravelDocumentsMessage;
    private String optionalTravelDocumentsMessage;

    public String getMandatoryTravelDocumentsMessage() {
        return mandatoryTravelDocumentsMessage;
    }

    public void setMandatoryTravelDocumentsMessage(String mandatoryTravelDocumentsMessage) {
        this.mandatoryTravelDocumentsMessage = mandatoryTravelDocumentsMessage;
    }

    public String getOptionalTravelDocumentsMessage() {
        return optionalTravelDocumentsMessage;
    }

    public void setOptionalTravelDocumentsMessage(String optionalTravelDocumentsMessage) {
        this.optionalTravelDocumentsMessage = optionalTravelDocumentsMessage;
    }
}
