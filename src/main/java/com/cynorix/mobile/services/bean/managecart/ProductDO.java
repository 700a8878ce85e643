package com.cynorix.mobile.services.bean.managecart;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A product of the cart ("productDO"): its category, the trip and passenger it is for, the seat it
 * buys for a seat product, and the outcome of its fulfilment once the cart is purchased.
 */
public class ProductDO implements Serializable {
    @Expose
    private String prdtCategory;
    @Expose
    private SeatInfo seatInfo;
    @Expose
    private PassengerInfo passengerInfo;
    @Expose
    private String recordLocator;
    private FaultDO faultDO;

    public String getPrdtCategory() {
        return prdtCategory;
    }

    public SeatInfo getSeatInfo() {
        return seatInfo;
    }

    public PassengerInfo getPassengerInfo() {
        return passengerInfo;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public FaultDO getFaultDO() {
        return faultDO;
    }

    public void setFaultDO(FaultDO faultDO) {
        this.faultDO = faultDO;
    }
}
