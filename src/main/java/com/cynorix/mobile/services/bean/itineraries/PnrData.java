package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The "pnrData" entry of a PNR response: the confirmation number, its encrypted form and the token
 * links to the trip carry.
 */
public class PnrData implements Serializable {

    @Expose
    private String confirmationNumber;
    @Expose
    private String encryptedConfirmationNumber;
    @Expose
    private String token;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getEncryptedConfirmationNumber() {
        return encryptedConfirmationNumber;
    }

    public String getToken() {
        return token;
    }
}
