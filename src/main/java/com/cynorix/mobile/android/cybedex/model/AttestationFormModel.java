package com.cynorix.mobile.android.cybedex.model;

import com.google.gson.annotations.Expose;

/** A passenger's attestation form and whether it is to be shown. */
public class AttestationFormModel {
    @Expose
    private CybeDexInformationModel attestationInformation;
    @Expose
    private boolean displayAttestationForm;

    public CybeDexInformationModel getAttestationInformation() {
        return attestationInformation;
    }

    public void setAttestationInformation(CybeDexInformationModel attestationInformation) {
        this.attestationInformation = attestationInformation;
    }

    public boolean isDisplayAttestationForm() {
        return displayAttestationForm;
    }

    public void setDisplayAttestationForm(boolean displayAttestationForm) {
        this.displayAttestationForm = displayAttestationForm;
    }

    public boolean shouldDisplayAttestationForm() {
        return displayAttestationForm;
    }
}
