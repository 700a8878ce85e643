/*
 * Supplies the header text for one flight slice in the flight details list: departure date, origin
 * and destination codes, and a stops label. The constructor copies the slice, its stop count and
 * the reshop and new-itinerary flags from FlightDetails. The getters read only that copied state,
 * and the RecyclerComponent methods return the layout and binding variable ids.
 */
package com.cynorix.mobile.android.booking.flightdetails.viewmodel;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.IntegerResourceIds;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails;
import com.cynorix.mobile.android.booking.flightdetails.model.SliceModel;

import java.util.Calendar;

public class FlightDetailsItineraryHeaderInfoViewModel extends BaseObservable implements
    RecyclerComponent
{
    private SliceModel sliceModel;
    private int stopCount;
    private boolean isReShop;
    private boolean isNewItinerary;

    FlightDetailsItineraryHeaderInfoViewModel(@NonNull FlightDetails flightDetails)
    {
        sliceModel = flightDetails.getFlightDetail().getSlice();
        stopCount = sliceModel.getStopCount();
        isReShop = flightDetails.isReshop();
        isNewItinerary = flightDetails.isNewItinerary();
    }

    private String parseDepartureDate(String scheduledDepartureLocalTime)
    {
        // For a reshop of a new itinerary, the departure string is returned as it is, without
        // parsing.
        if (isReShop && isNewItinerary)
        {
            return scheduledDepartureLocalTime;
        }

        // Parses the local time to minute precision. A string that does not match the pattern
        // yields null, and the date is then shown as an empty string.
        Calendar calendar = DateFormatter.parseCalendar(scheduledDepartureLocalTime,
            "yyyy-MM-dd'T'HH:mm");
        if (calendar != null)
        {
            return DateFormatter.formatCalendarUpperCase(calendar,
                524310);
        }
        return "";
    }

    @Bindable
    public String getDepartureDate()
    {
        return parseDepartureDate(sliceModel.getScheduledDepartureLocalTime());
    }

    @Bindable
    public String getDestAirportCode()
    {
        return sliceModel.getDestAirportCode();
    }

    @Bindable
    public String getOriginAirportCode()
    {
        return sliceModel.getOriginAirportCode();
    }

    public String getStopsLabel(Context context)
    {
        // Zero stops uses a fixed non-stop string. Any other count picks a plural form and also
        // fills it in, so 2 is passed both as the quantity and as the format argument.
        if (stopCount == 0)
        {
            return context.getResources().getString(ResourceIds3.non_stop);
        }
        else
        {
            return context.getResources()
                .getQuantityString(IntegerResourceIds.stop_count, stopCount, stopCount);
        }
    }

    @Override public int layoutResId()
    {
        return ResourceIds2.flight_details_itinerary_header_info;
    }

    @Override public int dataBindingVariable()
    {
        return 415;
    }
}
