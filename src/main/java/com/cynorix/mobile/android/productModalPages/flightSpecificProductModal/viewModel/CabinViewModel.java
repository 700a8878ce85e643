package com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel;

import android.view.View;

/**
 * One cabin (fare brand) page of the flight-specific product modal: its fare, title, price, flight
 * section and brand content.
 */
public class CabinViewModel {
    private String cabinName;
    private String fareTypeCode;
    private String selectedDisplayFareTypeCode;
    private String title;
    private PriceInfoViewModel priceInfo;
    private FlightInfoViewModel flightInfo;
    private FlightSpecificBrandViewModel brand;
    private boolean merchOn;

    public String getCabinName() {
        return cabinName;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public String getFareTypeCode() {
        return fareTypeCode;
    }

    public void setFareTypeCode(String fareTypeCode) {
        this.fareTypeCode = fareTypeCode;
    }

    public String getSelectedDisplayFareTypeCode() {
        return selectedDisplayFareTypeCode;
    }

    public void setSelectedDisplayFareTypeCode(String selectedDisplayFareTypeCode) {
        this.selectedDisplayFareTypeCode = selectedDisplayFareTypeCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PriceInfoViewModel getPriceInfo() {
        return priceInfo;
    }

    public void setPriceInfo(PriceInfoViewModel priceInfo) {
        this.priceInfo = priceInfo;
    }

    public int getPriceInfoVisibility() {
        return priceInfo != null ? View.VISIBLE : View.GONE;
    }

    public FlightInfoViewModel getFlightInfo() {
        return flightInfo;
    }

    public void setFlightInfo(FlightInfoViewModel flightInfo) {
        this.flightInfo = flightInfo;
    }

    public int getFlightInfoVisibility() {
        return flightInfo != null ? View.VISIBLE : View.GONE;
    }

    public FlightSpecificBrandViewModel getBrand() {
        return brand;
    }

    public void setBrand(FlightSpecificBrandViewModel brand) {
        this.brand = brand;
    }

    /** The merchandising part of the cabin's price section shows only with merchandising on. */
    public int getIsMerchOn() {
        return merchOn ? View.VISIBLE : View.GONE;
    }

    public void setIsMerchOn(boolean merchOn) {
        this.merchOn = merchOn;
    }
}
