package com.cynorix.mobile.services.bean.checkin;

import com.google.gson.annotations.Expose;

/**
 * The texts the check-in service gives about required and optional travel documents, the text for
 * passengers who can't check in online, and the link and button text that lead to completing the
 * requirements.
 */
public class TravelDocumentsMessage {

    @Expose
    private String mandatoryTravelDocumentsMessage;
    @Expose
    private String optionalTravelDocumentsMessage;
    @Expose
    private String ineligibleForCheckinMessage;
    @Expose
    private String link;
    @Expose
    private String buttonText;

    public TravelDocumentsMessage() {
    }

    public TravelDocumentsMessage(String mandatoryTravelDocumentsMessage, String optionalTravelDocumentsMessage,
                                  String ineligibleForCheckinMessage, String link, String buttonText) {
        this.mandatoryTravelDocumentsMessage = mandatoryTravelDocumentsMessage;
        this.optionalTravelDocumentsMessage = optionalTravelDocumentsMessage;
        this.ineligibleForCheckinMessage = ineligibleForCheckinMessage;
        this.link = link;
        this.buttonText = buttonText;
    }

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

    public String getIneligibleForCheckinMessage() {
        return ineligibleForCheckinMessage;
    }

    public String getLink() {
        return link;
    }

    public String getButtonText() {
        return buttonText;
    }
}
