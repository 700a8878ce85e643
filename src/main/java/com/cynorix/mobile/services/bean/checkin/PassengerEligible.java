package com.cynorix.mobile.services.bean.checkin;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Objects;

/**
 * Check-in eligibility of one passenger: whether the passenger can check in, and which travel
 * documents (mandatory, optional) and consents are needed first.
 */
public class PassengerEligible implements Serializable {

    @Expose
    private String customerId;
    @Expose
    private String passengerNumber;
    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private boolean successful;
    @Expose
    private boolean mandatoryTravelDocuments;
    @Expose
    private boolean optionalTravelDocuments;
    @Expose
    private boolean displayTsaBiometricsConsent;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getPassengerNumber() {
        return passengerNumber;
    }

    public void setPassengerNumber(String passengerNumber) {
        this.passengerNumber = passengerNumber;
    }

    public String getFirstNIN() {
        return firstNIN;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public boolean isMandatoryTravelDocuments() {
        return mandatoryTravelDocuments;
    }

    public void setMandatoryTravelDocuments(boolean mandatoryTravelDocuments) {
        this.mandatoryTravelDocuments = mandatoryTravelDocuments;
    }

    public boolean isOptionalTravelDocuments() {
        return optionalTravelDocuments;
    }

    public void setOptionalTravelDocuments(boolean optionalTravelDocuments) {
        this.optionalTravelDocuments = optionalTravelDocuments;
    }

    public boolean shouldDisplayTsaBiometricsConsent() {
        return displayTsaBiometricsConsent;
    }

    /**
     * Equal field by field: the answer's infant list holds its own copies of entries of the passenger list, and
     * CheckinViewModel finds them there with contains() and merges equal ones in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PassengerEligible)) return false;
        PassengerEligible other = (PassengerEligible) o;
        return successful == other.successful && mandatoryTravelDocuments == other.mandatoryTravelDocuments
                && optionalTravelDocuments == other.optionalTravelDocuments
                && displayTsaBiometricsConsent == other.displayTsaBiometricsConsent
                && Objects.equals(customerId, other.customerId) && Objects.equals(passengerNumber, other.passengerNumber)
                && Objects.equals(firstNIN, other.firstNIN) && Objects.equals(lastNIN, other.lastNIN);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, passengerNumber, firstNIN, lastNIN, successful, mandatoryTravelDocuments,
                optionalTravelDocuments, displayTsaBiometricsConsent);
    }
}
