package com.cynorix.mobile.android.core.domain.booking.flightdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Cabin details for one flight, read by Gson and passed on as a Parcelable. The eleven strings go
 * into the parcel in one fixed order. Adding or reordering a field means changing the parcel
 * constructor and writeToParcel together, or every later field shifts into the wrong slot.
 */
public class CabinDetailModel implements Parcelable {
    @Expose
    private String airlineCode;
    @Expose
    private String bookingCode;
    @Expose
    private String brandId;
    @Expose
    private String cabinBullets;
    @Expose
    private String cabinName;
    /**
     * Filled from the JSON key "deltaCabinCode", so renaming the field does not change the key it
     * reads.
     */
    @Expose
    @SerializedName("deltaCabinCode")
    private String classOfService;
    @Expose
    private String destination;
    /**
     * flightNum and flightNumber are separate fields with their own JSON keys. Neither is derived
     * from the other.
     */
    @Expose
    private String flightNum;
    @Expose
    private String flightNumber;
    @Expose
    private String origin;
    @Expose
    private String seatBrandId;

    /**
     * Leaves every field null until Gson or the setters fill it.
     */
    public CabinDetailModel() {

    }

    /**
     * Must read in exactly the order writeToParcel writes.
     */
    public CabinDetailModel(Parcel parcel) {
        airlineCode = parcel.readString();
        bookingCode = parcel.readString();
        brandId = parcel.readString();
        cabinBullets = parcel.readString();
        cabinName = parcel.readString();
        classOfService = parcel.readString();
        destination = parcel.readString();
        flightNum = parcel.readString();
        flightNumber = parcel.readString();
        origin = parcel.readString();
        seatBrandId = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(airlineCode);
        parcel.writeString(bookingCode);
        parcel.writeString(brandId);
        parcel.writeString(cabinBullets);
        parcel.writeString(cabinName);
        parcel.writeString(classOfService);
        parcel.writeString(destination);
        parcel.writeString(flightNum);
        parcel.writeString(flightNumber);
        parcel.writeString(origin);
        parcel.writeString(seatBrandId);
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getBookingCode() {
        return bookingCode;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCabinBullets() {
        return cabinBullets;
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getClassOfService() {
        return classOfService;
    }

    public String getDestination() {
        return destination;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getOrigin() {
        return origin;
    }

    public String getSeatBrandId() {
        return seatBrandId;
    }


    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCabinBullets(String cabinBullets) {
        this.cabinBullets = cabinBullets;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public void setClassOfService(String classOfService) {
        this.classOfService = classOfService;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setSeatBrandId(String seatBrandId) {
        this.seatBrandId = seatBrandId;
    }

    public static final Creator<CabinDetailModel> CREATOR = new Creator<CabinDetailModel>() {
        @Override
        public CabinDetailModel createFromParcel(Parcel parcel) {
            return new CabinDetailModel(parcel);
        }

        @Override
        public CabinDetailModel[] newArray(int size) {
            return new CabinDetailModel[size];
        }
    };
}
