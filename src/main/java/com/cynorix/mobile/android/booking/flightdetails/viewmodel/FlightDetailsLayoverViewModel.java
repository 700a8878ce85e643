/*
 * Supplies the text for one layover row: the layover city with its duration, and a change-planes
 * line that is shown only when the equipment changes. shouldBuildFormattedDuration decides, from
 * the new-itinerary flag and the flight details type code, whether the duration is rebuilt from
 * the hour and minute fields or taken preformatted from the model. The RecyclerComponent methods
 * return the layout and binding ids.
 */
package com.cynorix.mobile.android.booking.flightdetails.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.booking.checkout.services.model.DurationModel;
import com.cynorix.mobile.android.booking.checkout.services.model.LayoverModel;

public class FlightDetailsLayoverViewModel implements RecyclerComponent
{
    private LayoverModel layoverModel;
    private boolean isNewItinerary;
    private int flightDetailsType;

    public FlightDetailsLayoverViewModel(@NonNull LayoverModel layoverModel, boolean isNewItinerary, int flightDetailsType)
    {
        this.layoverModel = layoverModel;
        this.isNewItinerary = isNewItinerary;
        this.flightDetailsType = flightDetailsType;
    }

    /**
     * Leaves out empty or zero parts and trims the trailing space. For example, hour "2" and
     * minute "0" give only the hour label, and "0" with "0" gives an empty string. A non-numeric
     * part makes Integer.parseInt throw NumberFormatException.
     */
    private String formatLayoverDurationForSummary(@NonNull DurationModel durationModel, @NonNull Context context)
    {
        StringBuilder formattedDuration = new StringBuilder();
        String hours = durationModel.getHour();
        String mins = durationModel.getMinute();

        if (!StringUtils2.isEmpty(hours) && Integer.parseInt(hours) != 0)
        {
            formattedDuration.append(context.getString(ResourceIds3.duration_hour_label, hours));
            formattedDuration.append(" ");
        }
        if (!StringUtils2.isEmpty(mins) && Integer.parseInt(mins) != 0)
        {
            formattedDuration.append(context.getString(ResourceIds3.duration_min_label, mins));
        }
        return formattedDuration.toString().trim();
    }

    public String getChangePlanesText(Context context)
    {
        String airportName = layoverModel.getLayoverAirportName();

        // For new itineraries, the airport name is joined with the city region using the same
        // display pattern as the city text.
        if (isNewItinerary)
        {
            airportName = context.getString(ResourceIds3.delay_display_value,
                layoverModel.getLayoverAirportName(), layoverModel.getLayoverCityRegion());
        }
        return context.getString(ResourceIds3.layover_change_planes_value, airportName);
    }

    public String getFormattedCityLayoverText(Context context)
    {
        DurationModel duration = layoverModel.getDuration();
        String formatedDuration;
        String city;
        // The rebuilt path also appends the region to the city name; the other path uses the
        // server-formatted duration and the bare city name.
        if (shouldBuildFormattedDuration())
        {
            formatedDuration = formatLayoverDurationForSummary(duration, context);
            city = context.getString(ResourceIds3.delay_display_value, layoverModel.getLayoverCityName(), layoverModel.getLayoverCityRegion());
        }
        else
        {
            formatedDuration = duration.getFormatted();
            city = layoverModel.getLayoverCityName();
        }
        return context.getString(ResourceIds3.layover_x_city,
            city, formatedDuration);
    }

    @Override public int layoutResId()
    {
        return ResourceIds2.flight_details_layover;
    }

    @Override public int dataBindingVariable()
    {
        return 336;
    }

    public int getChangePlanesTextVisibility()
    {
        return layoverModel.isEquipmentChange() ? View.VISIBLE : View.GONE;
    }

    @VisibleForTesting
    boolean shouldBuildFormattedDuration()
    {
        // Type codes 1, 2 and 3 qualify; with any other code, only the new-itinerary flag can turn
        // on the rebuilt duration.
        boolean isShoppingEnabled = (flightDetailsType == 2)
                || (flightDetailsType == 1)
                || (flightDetailsType == 3);
        return isNewItinerary || isShoppingEnabled;
    }
}
