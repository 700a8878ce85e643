/*
 * Travel-document lookup result built by Gson from its two @Expose fields plus whatever
 * PassengerEligible declares; parseTravelDocument creates it.
 */
package com.cynorix.mobile.services.bean.internationalcheckin;

import com.cynorix.mobile.android.checkin.TravelDocument;
import com.cynorix.mobile.services.bean.checkin.PassengerEligible;
import com.google.gson.annotations.Expose;

public class RetrieveTravelDocumentsResponse extends PassengerEligible
{
    @Expose private String passengerResourceId;
    @Expose private TravelDocument travelDocument;

    public RetrieveTravelDocumentsResponse()  {}

    public String getPassengerResourceId() {
        return passengerResourceId;
    }

    public TravelDocument getTravelDocument() {
        return travelDocument;
    }
    /**
     * The only setter, so code can replace the parsed TravelDocument after deserialization.
     */
    public void setTravelDocument(TravelDocument travelDocument) {
        this.travelDocument = travelDocument;
    }
}
