package com.cynorix.mobile.android.receipts.model;

import com.google.gson.annotations.Expose;
import java.util.Date;

/**
 * Details of a hotel receipt: the stay, the hotel and its total.
 */
public class HotelReceiptDetails extends ReceiptDetailsWithPassengers
{
    @Expose
    private String title;

    @Expose
    private String documentNumber;

    @Expose
    private String description;

    @Expose
    private String confirmationCode;

    @Expose
    private Date checkInDate;

    @Expose
    private Date checkOutDate;

    @Expose
    private String address;

    @Expose
    private String city;

    @Expose
    private String state;

    @Expose
    private String postalCode;

    @Expose
    private Phone phone;

    @Expose
    private Total total;

    public String getTitle()
    {
        return title;
    }

    public String getDocumentNumber()
    {
        return documentNumber;
    }

    public String getDescription()
    {
        return description;
    }

    public String getConfirmationCode()
    {
        return confirmationCode;
    }

    public Date getCheckInDate()
    {
        return checkInDate;
    }

    public Date getCheckOutDate()
    {
        return checkOutDate;
    }

    public String getAddress()
    {
        return address;
    }

    public String getCity()
    {
        return city;
    }

    public String getState()
    {
        return state;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public Phone getPhone()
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
        return ReceiptType.HOTEL;
    }
}
