package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the international check-in (ValdaTor) steps hand on to each other: the trip and origin
 * flight being checked in, the passengers chosen with their travel documents, and the mandates
 * they acknowledged. ValdaTorRepository builds its validate and process requests from it.
 */
public class InternationalCheckinRequestParams implements Parcelable {

    private String confirmationNumber;
    private String originCode;
    private boolean connectionCarrier;
    private String operatedByCarrierCode;
    private String href;
    private List<String> mandateList = new ArrayList<>();
    private List<Object> selectedPassengerList = new ArrayList<>();

    public InternationalCheckinRequestParams() {
    }

    protected InternationalCheckinRequestParams(Parcel in) {
        confirmationNumber = in.readString();
        originCode = in.readString();
        connectionCarrier = in.readByte() == 1;
        operatedByCarrierCode = in.readString();
        href = in.readString();
        in.readStringList(mandateList);
        in.readList(selectedPassengerList, getClass().getClassLoader());
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getOriginCode() {
        return originCode;
    }

    public void setOriginCode(String originCode) {
        this.originCode = originCode;
    }

    public boolean isConnectionCarrier() {
        return connectionCarrier;
    }

    public void setConnectionCarrier(boolean connectionCarrier) {
        this.connectionCarrier = connectionCarrier;
    }

    public String getOperatedByCarrierCode() {
        return operatedByCarrierCode;
    }

    public void setOperatedByCarrierCode(String operatedByCarrierCode) {
        this.operatedByCarrierCode = operatedByCarrierCode;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public List<String> getMandateList() {
        return mandateList;
    }

    public void setMandateList(List<String> mandateList) {
        this.mandateList = mandateList;
    }

    public List<Object> getSelectedPassengerList() {
        return selectedPassengerList;
    }

    public void setSelectedPassengerList(List<Object> selectedPassengerList) {
        this.selectedPassengerList = selectedPassengerList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(confirmationNumber);
        dest.writeString(originCode);
        dest.writeByte((byte) (connectionCarrier ? 1 : 0));
        dest.writeString(operatedByCarrierCode);
        dest.writeString(href);
        dest.writeStringList(mandateList);
        dest.writeList(selectedPassengerList);
    }

    public static final Creator<InternationalCheckinRequestParams> CREATOR = new Creator<InternationalCheckinRequestParams>() {
        @Override
        public InternationalCheckinRequestParams createFromParcel(Parcel source) {
            return new InternationalCheckinRequestParams(source);
        }

        @Override
        public InternationalCheckinRequestParams[] newArray(int size) {
            return new InternationalCheckinRequestParams[size];
        }
    };
}
