package com.cynorix.mobile.services.bean.checkin;

import com.google.gson.annotations.Expose;

import com.cynorix.mobile.android.core.domain.checkin.request.SeamlessPnrDetails;
import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.services.bean.valdator.StandbyPriority;
import java.util.ArrayList;
import java.util.List;

/**
 * The trip as check-in retrieves it: the booking, who may check in (and infants), advisories, standby priorities, travel document texts, and the check-in transaction.
 */
public class RetrievePnrResponse extends BaseResponse {

    @Expose
    private String transactionId;
    @Expose
    private boolean international;
    @Expose
    private boolean baggageOfferEnabled;
    @Expose
    private String customerAdvisory;
    @Expose
    private boolean jvSeamlessTransaction;
    @Expose
    private List<String> customerAdvisoryMessages;
    @Expose
    private TravelDocumentsMessage travelDocsMessage;
    @Expose
    private List<PassengerEligible> passengerEligibiltyList;
    @Expose
    private List<StandbyPriority> standbyPriorityList;
    @Expose
    private ArrayList<PassengerEligible> infantPassengerEligibilityList;
    @Expose
    private PnrDTO pnrDTO;
    @Expose
    private String destination;
    @Expose
    private SeamlessPnrDetails seamlessPnrDetails;
    @Expose
    private String travelPartyID;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public boolean isInternational() {
        return international;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public boolean isBaggageOfferEnabled() {
        return baggageOfferEnabled;
    }

    public void setBaggageOfferEnabled(boolean baggageOfferEnabled) {
        this.baggageOfferEnabled = baggageOfferEnabled;
    }

    public String getCustomerAdvisory() {
        return customerAdvisory;
    }

    public void setCustomerAdvisory(String customerAdvisory) {
        this.customerAdvisory = customerAdvisory;
    }

    public boolean isJvSeamlessTransaction() {
        return jvSeamlessTransaction;
    }

    public void setJvSeamlessTransaction(boolean jvSeamlessTransaction) {
        this.jvSeamlessTransaction = jvSeamlessTransaction;
    }

    public List<String> getCustomerAdvisoryMessages() {
        return customerAdvisoryMessages;
    }

    public void setCustomerAdvisoryMessages(List<String> customerAdvisoryMessages) {
        this.customerAdvisoryMessages = customerAdvisoryMessages;
    }

    public TravelDocumentsMessage getTravelDocsMessage() {
        return travelDocsMessage;
    }

    public void setTravelDocsMessage(TravelDocumentsMessage travelDocsMessage) {
        this.travelDocsMessage = travelDocsMessage;
    }

    public List<PassengerEligible> getPassengerEligibiltyList() {
        return passengerEligibiltyList;
    }

    public void setPassengerEligibiltyList(List<PassengerEligible> passengerEligibiltyList) {
        this.passengerEligibiltyList = passengerEligibiltyList;
    }

    public List<StandbyPriority> getStandbyPriorityList() {
        return standbyPriorityList;
    }

    public void setStandbyPriorityList(List<StandbyPriority> standbyPriorityList) {
        this.standbyPriorityList = standbyPriorityList;
    }

    public ArrayList<PassengerEligible> getInfantPassengerEligibilityList() {
        return infantPassengerEligibilityList;
    }

    public void setInfantPassengerEligibilityList(ArrayList<PassengerEligible> infantPassengerEligibilityList) {
        this.infantPassengerEligibilityList = infantPassengerEligibilityList;
    }

    public PnrDTO getPnrDTO() {
        return pnrDTO;
    }

    public void setPnrDTO(PnrDTO pnrDTO) {
        this.pnrDTO = pnrDTO;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public SeamlessPnrDetails getSeamlessPnrDetails() {
        return seamlessPnrDetails;
    }

    public void setSeamlessPnrDetails(SeamlessPnrDetails seamlessPnrDetails) {
        this.seamlessPnrDetails = seamlessPnrDetails;
    }

    public String getTravelPartyID() {
        return travelPartyID;
    }

    public void setTravelPartyID(String travelPartyID) {
        this.travelPartyID = travelPartyID;
    }
}
