package com.cynorix.mobile.services.bean.valdator;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import java.util.List;

/**
 * The body that checks passengers of a trip in through automatic check-in.
 */
public class ProcessPnrValdaTorRequest {

    private RequestInfo requestInfo;
    private String confirmationNumber;
    private String transactionId;
    private String deviceId;
    private String originAirportCode;
    private List<PassengerCheckinRequestData> passengerCheckinRequestDataList;

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setRequestInfo(RequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOriginAirportCode() {
        return originAirportCode;
    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    public List<PassengerCheckinRequestData> getPassengerCheckinRequestDataList() {
        return passengerCheckinRequestDataList;
    }

    public void setPassengerCheckinRequestDataList(List<PassengerCheckinRequestData> passengerCheckinRequestDataList) {
        this.passengerCheckinRequestDataList = passengerCheckinRequestDataList;
    }
}
