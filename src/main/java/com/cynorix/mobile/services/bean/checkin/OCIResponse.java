package com.cynorix.mobile.services.bean.checkin;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.AddEmergencyContactsResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.AddTravelDocumentsResponse;
import com.cynorix.mobile.services.bean.internationalcheckin.RetrieveTravelDocumentsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer of an online check-in call ("ociResponse"): whichever parts that step returns (the
 * retrieved trip, upgrade eligibility, bag details, the check-in outcome, travel documents, ...).
 */
public class OCIResponse extends BaseResponse {

    private RetrievePnrResponse retrievePnrResponse;
    private List<RetrieveUpgradeEligibilityResponse> retrieveUpgradeEligibilityResponse;
    private List<PurchaseUpgradeResponse> purchaseUpgradeResponses;
    private List<RetrieveBaggageInfoResponse> retrieveBaggageInfoResponses;
    private List<ProcessBaggageResponse> processBaggageResponses;
    private List<ProcessCheckinResponse> processCheckinResponses;
    private List<AddEmergencyContactsResponse> addEmergencyContactsResponses;
    private List<AddTravelDocumentsResponse> addTravelDocumentResponses;
    private List<RetrieveTravelDocumentsResponse> retrieveTravelDocumentResponses;
    private ComplimentaryUpgradeResponse complimentaryUpgradeResponses;

    public RetrievePnrResponse getRetrievePnrResponse() {
        return retrievePnrResponse;
    }

    public void setRetrievePnrResponse(RetrievePnrResponse retrievePnrResponse) {
        this.retrievePnrResponse = retrievePnrResponse;
    }

    public List<RetrieveUpgradeEligibilityResponse> getRetrieveUpgradeEligibilityResponse() {
        return retrieveUpgradeEligibilityResponse;
    }

    public void setRetrieveUpgradeEligibilityResponse(List<RetrieveUpgradeEligibilityResponse> retrieveUpgradeEligibilityResponse) {
        this.retrieveUpgradeEligibilityResponse = retrieveUpgradeEligibilityResponse;
    }

    public List<PurchaseUpgradeResponse> getPurchaseUpgradeResponses() {
        return purchaseUpgradeResponses;
    }

    public void setPurchaseUpgradeResponses(List<PurchaseUpgradeResponse> purchaseUpgradeResponses) {
        this.purchaseUpgradeResponses = purchaseUpgradeResponses;
    }

    public List<RetrieveBaggageInfoResponse> getRetrieveBaggageInfoResponses() {
        return retrieveBaggageInfoResponses;
    }

    public void setRetrieveBaggageInfoResponses(List<RetrieveBaggageInfoResponse> retrieveBaggageInfoResponses) {
        this.retrieveBaggageInfoResponses = retrieveBaggageInfoResponses;
    }

    public List<ProcessBaggageResponse> getProcessBaggageResponses() {
        return processBaggageResponses;
    }

    public void setProcessBaggageResponses(List<ProcessBaggageResponse> processBaggageResponses) {
        this.processBaggageResponses = processBaggageResponses;
    }

    public List<ProcessCheckinResponse> getProcessCheckinResponses() {
        return processCheckinResponses;
    }

    public void setProcessCheckinResponses(List<ProcessCheckinResponse> processCheckinResponses) {
        this.processCheckinResponses = processCheckinResponses;
    }

    public List<AddEmergencyContactsResponse> getAddEmergencyContactsResponses() {
        return addEmergencyContactsResponses;
    }

    public void setAddEmergencyContactsResponses(List<AddEmergencyContactsResponse> addEmergencyContactsResponses) {
        this.addEmergencyContactsResponses = addEmergencyContactsResponses;
    }

    public List<AddTravelDocumentsResponse> getAddTravelDocumentResponses() {
        return addTravelDocumentResponses;
    }

    public void setAddTravelDocumentResponses(List<AddTravelDocumentsResponse> addTravelDocumentResponses) {
        this.addTravelDocumentResponses = addTravelDocumentResponses;
    }

    public List<RetrieveTravelDocumentsResponse> getRetrieveTravelDocumentResponses() {
        return retrieveTravelDocumentResponses;
    }

    public void setRetrieveTravelDocumentResponses(List<RetrieveTravelDocumentsResponse> retrieveTravelDocumentResponses) {
        this.retrieveTravelDocumentResponses = retrieveTravelDocumentResponses;
    }

    public ComplimentaryUpgradeResponse getComplimentaryUpgradeResponses() {
        return complimentaryUpgradeResponses;
    }

    public void setComplimentaryUpgradeResponses(ComplimentaryUpgradeResponse complimentaryUpgradeResponses) {
        this.complimentaryUpgradeResponses = complimentaryUpgradeResponses;
    }
}
