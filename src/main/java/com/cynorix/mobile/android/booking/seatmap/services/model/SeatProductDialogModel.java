package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of the seat product dialog shown when a branded or paid seat is picked: the brand's
 * banner, benefits and disclaimers, and the seat's number, flight and price per passenger.
 */
public class SeatProductDialogModel implements Parcelable {

    private String dialogTitle;
    private String bannerImageUrl;
    private String benefitsTitle;
    private List<BenefitsModel> benefitsModelList = new ArrayList<>();
    private String disclaimerText;
    private String originDestinationPair;
    private String seatNumber;
    private String currencyCode;
    private double totalAmountPerPax;
    private Integer totalMilesPerPax;

    public SeatProductDialogModel() {
    }

    protected SeatProductDialogModel(Parcel in) {
        dialogTitle = in.readString();
        bannerImageUrl = in.readString();
        benefitsTitle = in.readString();
        benefitsModelList = in.createTypedArrayList(BenefitsModel.CREATOR);
        disclaimerText = in.readString();
        originDestinationPair = in.readString();
        seatNumber = in.readString();
        currencyCode = in.readString();
        totalAmountPerPax = in.readDouble();
        totalMilesPerPax = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public String getBenefitsTitle() {
        return benefitsTitle;
    }

    public void setBenefitsTitle(String benefitsTitle) {
        this.benefitsTitle = benefitsTitle;
    }

    public List<BenefitsModel> getBenefitsModelList() {
        return benefitsModelList;
    }

    public void setBenefitsModelList(List<BenefitsModel> benefitsModelList) {
        this.benefitsModelList = benefitsModelList;
    }

    public String getDisclaimerText() {
        return disclaimerText;
    }

    public void setDisclaimerText(String disclaimerText) {
        this.disclaimerText = disclaimerText;
    }

    public String getOriginDestinationPair() {
        return originDestinationPair;
    }

    public void setOriginDestinationPair(String originDestinationPair) {
        this.originDestinationPair = originDestinationPair;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public double getTotalAmountPerPax() {
        return totalAmountPerPax;
    }

    public void setTotalAmountPerPax(double totalAmountPerPax) {
        this.totalAmountPerPax = totalAmountPerPax;
    }

    /** Null when the seat is not priced in miles. */
    public Integer getTotalMilesPerPax() {
        return totalMilesPerPax;
    }

    public void setTotalMilesPerPax(Integer totalMilesPerPax) {
        this.totalMilesPerPax = totalMilesPerPax;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dialogTitle);
        dest.writeString(bannerImageUrl);
        dest.writeString(benefitsTitle);
        dest.writeTypedList(benefitsModelList);
        dest.writeString(disclaimerText);
        dest.writeString(originDestinationPair);
        dest.writeString(seatNumber);
        dest.writeString(currencyCode);
        dest.writeDouble(totalAmountPerPax);
        dest.writeValue(totalMilesPerPax);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SeatProductDialogModel> CREATOR = new Creator<SeatProductDialogModel>() {
        @Override
        public SeatProductDialogModel createFromParcel(Parcel in) {
            return new SeatProductDialogModel(in);
        }

        @Override
        public SeatProductDialogModel[] newArray(int size) {
            return new SeatProductDialogModel[size];
        }
    };
}
