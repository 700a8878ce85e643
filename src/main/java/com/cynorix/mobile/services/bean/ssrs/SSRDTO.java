package com.cynorix.mobile.services.bean.ssrs;

import java.io.Serializable;

/**
 * One special service request to add, edit or delete on a trip: the trip (confirmation number),
 * the passenger (name numbers and names), the flight segment (airline, number, boarding point),
 * the service code with its status, the line number of an existing request, and, for an infant
 * in arms (code INFT), the infant's details.
 */
public class SSRDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String confirmationNumber;
    private String givenNameNumber;
    private String lastNameNumber;
    private String passengerFirstName;
    private String passengerLastName;
    private String code;
    private String airlineCode;
    private String segmentNumber;
    private String boardPoint;
    private String statusCode;
    private String ssrLineNumber;
    private String inftName;
    private String inftDOB;
    private String infantFirstName;
    private String infantLastName;
    private String infantGender;
    private String infantDateOfBirth;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getGivenNameNumber() {
        return givenNameNumber;
    }

    public void setGivenNameNumber(String givenNameNumber) {
        this.givenNameNumber = givenNameNumber;
    }

    public String getLastNameNumber() {
        return lastNameNumber;
    }

    public void setLastNameNumber(String lastNameNumber) {
        this.lastNameNumber = lastNameNumber;
    }

    public String getPassengerFirstName() {
        return passengerFirstName;
    }

    public void setPassengerFirstName(String passengerFirstName) {
        this.passengerFirstName = passengerFirstName;
    }

    public String getPassengerLastName() {
        return passengerLastName;
    }

    public void setPassengerLastName(String passengerLastName) {
        this.passengerLastName = passengerLastName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getSegmentNumber() {
        return segmentNumber;
    }

    public void setSegmentNumber(String segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    public String getBoardPoint() {
        return boardPoint;
    }

    public void setBoardPoint(String boardPoint) {
        this.boardPoint = boardPoint;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getSsrLineNumber() {
        return ssrLineNumber;
    }

    public void setSsrLineNumber(String ssrLineNumber) {
        this.ssrLineNumber = ssrLineNumber;
    }

    public String getInftName() {
        return inftName;
    }

    public void setInftName(String inftName) {
        this.inftName = inftName;
    }

    public String getInftDOB() {
        return inftDOB;
    }

    public void setInftDOB(String inftDOB) {
        this.inftDOB = inftDOB;
    }

    public String getInfantFirstName() {
        return infantFirstName;
    }

    public void setInfantFirstName(String infantFirstName) {
        this.infantFirstName = infantFirstName;
    }

    public String getInfantLastName() {
        return infantLastName;
    }

    public void setInfantLastName(String infantLastName) {
        this.infantLastName = infantLastName;
    }

    public String getInfantGender() {
        return infantGender;
    }

    public void setInfantGender(String infantGender) {
        this.infantGender = infantGender;
    }

    public String getInfantDateOfBirth() {
        return infantDateOfBirth;
    }

    public void setInfantDateOfBirth(String infantDateOfBirth) {
        this.infantDateOfBirth = infantDateOfBirth;
    }
}
