package com.cynorix.mobile.services.bean.frequentflier;

/**
 * A frequent flyer number to add, edit or delete on a booking's passenger (the manage cart
 * frequent flier call: 600 add, 601 delete, 602 edit).
 */
public class FrequentFlierDTO {

    private String action;
    private String confirmationNumber;
    private String firstName;
    private String lastName;
    private String firstNIN;
    private String lastNIN;
    private String programecode;
    private String frequentFlyerNumber;
    private String frequentFlyerLineNumber;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstNIN() {
        return firstNIN;
    }

    public void setFirstNIN(String firstNIN) {
        this.firstNIN = firstNIN;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public void setLastNIN(String lastNIN) {
        this.lastNIN = lastNIN;
    }

    public String getProgramecode() {
        return programecode;
    }

    public void setProgramecode(String programecode) {
        this.programecode = programecode;
    }

    public String getFrequentFlyerNumber() {
        return frequentFlyerNumber;
    }

    public void setFrequentFlyerNumber(String frequentFlyerNumber) {
        this.frequentFlyerNumber = frequentFlyerNumber;
    }

    public String getFrequentFlyerLineNumber() {
        return frequentFlyerLineNumber;
    }

    public void setFrequentFlyerLineNumber(String frequentFlyerLineNumber) {
        this.frequentFlyerLineNumber = frequentFlyerLineNumber;
    }
}
