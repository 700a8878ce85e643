/*
 * Holds the result of adding travel documents, filled only through Gson from its @Expose fields,
 * since the class has no setters. Besides what PassengerEligible carries, it reports check-in
 * eligibility, whether the document was added, an alert text, several alert flags and either one
 * ErrorInfo or a list of them.
 */
package com.cynorix.mobile.services.bean.internationalcheckin;

import com.cynorix.mobile.services.bean.checkin.PassengerEligible;
import com.cynorix.mobile.util.serialization.adapters.DomainTypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;

import java.util.ArrayList;

public class AddTravelDocumentsResponse extends PassengerEligible
{
    @Expose
    private String alert;
    /**
     * Each boolean flag stays false when the JSON omits it, because Gson leaves the field at its
     * Java default.
     */
    @Expose
    private boolean eligibleForCheckin;
    @Expose
    private boolean documentAdded;
    @Expose
    private boolean onwardTravelDateRequired;
    @Expose
    private boolean estaAlert;
    @Expose
    private boolean evusAlert;
    @Expose
    private boolean visaAlert;
    @Expose
    private boolean i94Alert;
    @Expose
    private ErrorInfo errorInfo;
    /**
     * The list is read through DomainTypeAdapterFactory rather than Gson's default collection
     * handling, and it stays null when absent.
     */
    @Expose
    @JsonAdapter(DomainTypeAdapterFactory.class)
    private ArrayList<ErrorInfo> errorInfos;

    public AddTravelDocumentsResponse()
    {
    }

    public String getAlert()
    {
        return alert;
    }

    public boolean isEligibleForCheckin()
    {
        return eligibleForCheckin;
    }

    public boolean isDocumentAdded()
    {
        return documentAdded;
    }

    public boolean isOnwardTravelDateRequired() {
        return onwardTravelDateRequired;
    }

    public boolean isEstaAlert() {
        return estaAlert;
    }

    public boolean isEvusAlert() {
        return evusAlert;
    }

    public boolean isVisaAlert() {
        return visaAlert;
    }

    public boolean isI94Alert() {
        return i94Alert;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public ArrayList<ErrorInfo> getErrorInfos() {
        return errorInfos;
    }

}
