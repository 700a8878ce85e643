/*
 * Carries the data returned with a purchase response for analytics: the flight cart, the ticket
 * numbers and the seat items. Gson fills it from JSON, and it crosses Android components as a
 * Parcel. The private Parcel constructor and writeToParcel must keep the cart, strings and seat
 * list in one order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel;
import com.cynorix.mobile.android.booking.checkout.services.model.SeatItemsModel;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AnalyticData implements Parcelable, ProguardJsonMappable
{
    @Expose
    private FlightProductCartModel flightProductCart;
    @Expose
    private List<String> ticketNumbers;
    @Expose
    private List<SeatItemsModel> seatItems;

    /**
     * Private, so instances come only from Gson or from CREATOR. Null lists written by
     * writeStringList or writeTypedList come back as null, not empty.
     */
    private AnalyticData(Parcel in)
    {
        flightProductCart = in.readParcelable(FlightProductCartModel.class.getClassLoader());
        ticketNumbers = in.createStringArrayList();
        seatItems = in.createTypedArrayList(SeatItemsModel.CREATOR);
    }

    public static final Creator<AnalyticData> CREATOR = new Creator<AnalyticData>()
    {
        @Override
        public AnalyticData createFromParcel(Parcel in)
        {
            return new AnalyticData(in);
        }

        @Override
        public AnalyticData[] newArray(int size)
        {
            return new AnalyticData[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order must match the constructor: cart, then ticket numbers, then seat items.
        dest.writeParcelable(flightProductCart, flags);
        dest.writeStringList(ticketNumbers);
        dest.writeTypedList(seatItems);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public FlightProductCartModel getFlightProductCart()
    {
        return flightProductCart;
    }

    public List<String> getTicketNumbers()
    {
        return ticketNumbers;
    }

    public List<SeatItemsModel> getSeatItems()
    {
        return seatItems;
    }
}
