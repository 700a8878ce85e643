/*
 * Top-level message object that only groups the flight, core and reference parts; each part is
 * null when its key is missing from the JSON.
 */
package com.cynorix.mobile.android.feeds.models.dto.messages;

import com.google.gson.annotations.Expose;

public class MessageDto {

    @Expose
    private FlightDetailsDto flightDetails;
    @Expose
    private MessageCoreDetailsDto messageCoreDetails;
    @Expose
    private ReferenceDetailsDto referenceDetails;

    public FlightDetailsDto getFlightDetails() {
        return flightDetails;
    }

    public MessageCoreDetailsDto getMessageCoreDetails() {
        return messageCoreDetails;
    }

    public ReferenceDetailsDto getReferenceDetails() {
        return referenceDetails;
    }
}
