package com.cynorix.mobile.android.receipts.model;

import com.google.gson.annotations.Expose;
import java.util.Date;

/**
 * Details of a car-rental receipt: vendor, pick-up and drop-off, and its total.
 */
public class CarReceiptDetails extends ReceiptDetailsWithPassengers
{
    @Expose
    private String vendorName;

    @Expose
    private String locationName;

    @Expose
    private String secondaryText;

    @Expose
    private String ownerName;

    @Expose
    private String pickup;

    @Expose
    private String dropoff;

    @Expose
    private Date pickupDate;

    @Expose
    private Date dropoffDate;

    @Expose
    private String phone;

    @Expose
    private Total total;

    public String getVendorName()
    {
        return vendorName;
    }

    public String getLocationName()
    {
        return locationName;
    }

    public String getSecondaryText()
    {
        return secondaryText;
    }

    public String getOwnerName()
    {
        return ownerName;
    }

    public String getPickup()
    {
        return pickup;
    }

    public String getDropoff()
    {
        return dropoff;
    }

    public Date getPickupDate()
    {
        return pickupDate;
    }

    public Date getDropoffDate()
    {
        return dropoffDate;
    }

    public String getPhone()
    {
        return phone;
    }

    public Total getTotal()
    {
        return total;
    }

    @Override
    public ReceiptType getReceiptType()
    {
        return ReceiptType.CAR;
    }
}
