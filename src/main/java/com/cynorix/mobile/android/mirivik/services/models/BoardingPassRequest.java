/*
 * Models the boarding-pass retrieval payload that Simple XML writes as a retrieveEBPRequest
 * element, with one child element per annotated field. The constructor fills the confirmation
 * number, origin airport code and device id, and switches dynEbpEnabled on. The mobile number,
 * email address, wallet address and transaction id stay null until their setters are called.
 * Fields marked required=false may be left null, while the others must hold a value when the
 * object is written.
 */
package com.cynorix.mobile.android.mirivik.services.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "retrieveEBPRequest")
public class BoardingPassRequest implements ProguardJsonMappable {

    @Element
    private String confirmationNumber;

    @Element
    private String originAirportCode;

    @Element(required = false)
    private String deviceId;

    /**
     * Boxed Boolean and required. The constructor sets it to true, so it only lacks a value if
     * setDynEbpEnabled(null) is called.
     */
    @Element
    private Boolean dynEbpEnabled;
    @Element(required = false)
    private String  mobileNumber;
    @Element(required = false)
    private String emailAddress;
    @Element(required = false)
    private String walletAddress;
    @Element(required = false)
    private String transactionId;

    /**
     * Device id is the one optional element among the three arguments, so a null here is allowed
     * where the other two are not.
     */
    public BoardingPassRequest(String confirmationNumber, String originAirportCode, String deviceId) {
        this.confirmationNumber = confirmationNumber;
        this.originAirportCode = originAirportCode;
        this.deviceId = deviceId;
        dynEbpEnabled = true;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Boolean getDynEbpEnabled() {
        return dynEbpEnabled;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getWalletAddress() {
        return walletAddress;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDynEbpEnabled(Boolean dynEbpEnabled) {
        this.dynEbpEnabled = dynEbpEnabled;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWalletAddress(String walletAddress) {
        this.walletAddress = walletAddress;
    }
}
