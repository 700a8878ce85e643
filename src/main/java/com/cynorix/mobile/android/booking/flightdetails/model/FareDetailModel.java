package com.cynorix.mobile.android.booking.flightdetails.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinDetailModel;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * One fare (brand) offered on a flight.
 */
public class FareDetailModel implements Parcelable {
    @Expose
    private String typeCode;
    @Expose
    private String fareType;
    @Expose
    private String fareName;
    @Expose
    private String selectedDisplayFareType;
    @Expose
    private String note;
    @Expose
    private boolean availableForSale;
    @Expose
    private boolean notOffered;
    @Expose
    private boolean soldOut;
    @Expose
    private FarePriceModel farePriceModel;
    @Expose
    private Link fareLink;
    @Expose
    private List<Link> links;
    @Expose
    private List<CabinDetailModel> cabins;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getFareType() {
        return fareType;
    }

    public void setFareType(String fareType) {
        this.fareType = fareType;
    }

    public String getFareName() {
        return fareName;
    }

    public void setFareName(String fareName) {
        this.fareName = fareName;
    }

    public String getSelectedDisplayFareType() {
        return selectedDisplayFareType;
    }

    public void setSelectedDisplayFareType(String selectedDisplayFareType) {
        this.selectedDisplayFareType = selectedDisplayFareType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    public void setAvailableForSale(boolean availableForSale) {
        this.availableForSale = availableForSale;
    }

    public boolean isNotOffered() {
        return notOffered;
    }

    public void setNotOffered(boolean notOffered) {
        this.notOffered = notOffered;
    }

    public boolean isSoldOut() {
        return soldOut;
    }

    public void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
    }

    public FarePriceModel getFarePriceModel() {
        return farePriceModel;
    }

    public void setFarePriceModel(FarePriceModel farePriceModel) {
        this.farePriceModel = farePriceModel;
    }

    public Link getFareLink() {
        return fareLink;
    }

    public void setFareLink(Link fareLink) {
        this.fareLink = fareLink;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    public List<CabinDetailModel> getCabins() {
        return cabins;
    }

    public void setCabins(List<CabinDetailModel> cabins) {
        this.cabins = cabins;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The whole model travels as its JSON form. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Parcelable.Creator<FareDetailModel> CREATOR = new Parcelable.Creator<FareDetailModel>() {
        @Override
        public FareDetailModel createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), FareDetailModel.class);
        }

        @Override
        public FareDetailModel[] newArray(int size) {
            return new FareDetailModel[size];
        }
    };

}
