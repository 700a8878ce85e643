package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

/** One passenger of a health-form request or response. Equality is identity, so passengers with equal names stay apart as map keys. */
public class CybeDexPassengerModel {
    @Expose
    private String customerId;
    @Expose
    private String givenNames;
    @Expose
    private String surname;
    @Expose
    private boolean infant;
    @Expose
    private CybeDexInformationModel contactInformation;
    @Expose
    private AttestationFormModel attestationForm;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getGivenNames() {
        return givenNames;
    }

    public void setGivenNames(String givenNames) {
        this.givenNames = givenNames;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public boolean isInfant() {
        return infant;
    }

    public void setInfant(boolean infant) {
        this.infant = infant;
    }

    public CybeDexInformationModel getContactInformation() {
        return contactInformation;
    }

    public void setContactInformation(CybeDexInformationModel contactInformation) {
        this.contactInformation = contactInformation;
    }

    public AttestationFormModel getAttestationForm() {
        return attestationForm;
    }

    public void setAttestationForm(AttestationFormModel attestationForm) {
        this.attestationForm = attestationForm;
    }
}
