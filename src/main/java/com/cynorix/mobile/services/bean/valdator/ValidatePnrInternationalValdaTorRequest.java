package com.cynorix.mobile.services.bean.valdator;

/**
 * The body that checks whether an international trip can use automatic check-in.
 */
public class ValidatePnrInternationalValdaTorRequest {

    private String confirmationNumber;
    private String originAirportCode;
    private boolean connectionCarrier;
    private String originFlightOperatedBy;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    public boolean isConnectionCarrier() {
        return connectionCarrier;
    }

    public void setConnectionCarrier(boolean connectionCarrier) {
        this.connectionCarrier = connectionCarrier;
    }

    public String getOriginFlightOperatedBy() {
        return originFlightOperatedBy;
    }

    public void setOriginFlightOperatedBy(String originFlightOperatedBy) {
        this.originFlightOperatedBy = originFlightOperatedBy;
    }
}
