package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.DrawableUtils;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutItineraryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One flight card of the express checkout, read from an itinerary of the bridge's model. Missing
 * texts show as "".
 */
public class ExpressCheckoutFlightViewModel {

    private final ExpressCheckoutItineraryModel itinerary;

    public ExpressCheckoutFlightViewModel(ExpressCheckoutItineraryModel itinerary) {
        this.itinerary = itinerary;
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private static boolean hasText(String text) {
        return text != null && !text.isEmpty();
    }

    public String getLabel() {
        return orEmpty(itinerary.getLabel());
    }

    public String getFlightNumber() {
        return orEmpty(itinerary.getFlightNumber());
    }

    public String getDepartDate() {
        return orEmpty(itinerary.getDepartDate());
    }

    public String getDepartureTime() {
        return orEmpty(itinerary.getDepartureTime());
    }

    public String getArriveTime() {
        return orEmpty(itinerary.getArriveTime());
    }

    public String getOrigin() {
        return orEmpty(itinerary.getOrigin());
    }

    public String getDestination() {
        return orEmpty(itinerary.getDestination());
    }

    public String getCabinName() {
        return orEmpty(itinerary.getCabinName());
    }

    public String getStops() {
        return orEmpty(itinerary.getStops());
    }

    /**
     * The brand's gradient (top to bottom) over the default cabin drawable; the default drawable
     * when the itinerary has no brand colours.
     */
    public Drawable getBrandColorDrawable(Resources resources) {
        Drawable cabinDefault = ResourcesCompat.getDrawable(resources, R.drawable.cabin_class_default, null);
        if (hasText(itinerary.getBrandGradientColorStart()) && hasText(itinerary.getBrandGradientColorEnd())) {
            return DrawableUtils.createGradientFromHexAndAngle(cabinDefault, itinerary.getBrandGradientColorStart(),
                    itinerary.getBrandGradientColorEnd(), "180");
        }
        return cabinDefault;
    }

    /**
     * One line group per segment that has a layover or a partner operator: "layover city region,
     * hours, minutes" (an hour count of 0 is left out), then the flight number operated by the
     * partner. Groups are separated by new lines.
     */
    public String getLayoverAndOperationFlightInfo(Resources resources) {
        List<String> lines = new ArrayList<>();
        for (ExpressCheckoutItineraryModel.Segment segment : itinerary.getSegments()) {
            StringBuilder text = new StringBuilder();
            if (hasText(segment.getLayoverCityName())) {
                text.append(resources.getString(R.string.checkout_layover, segment.getLayoverCityName(),
                        orEmpty(segment.getLayoverCityRegion())));
                text.append(" ");
            }
            if (hasText(segment.getLayoverHours()) && !"0".equals(segment.getLayoverHours().trim())) {
                text.append(resources.getString(R.string.layover_duration_hours, segment.getLayoverHours()));
                text.append(" ");
            }
            if (hasText(segment.getLayoverMinutes())) {
                text.append(resources.getString(R.string.layover_duration_minutes, segment.getLayoverMinutes()));
            }
            if (hasText(segment.getOperatedBy()) && hasText(segment.getFlightNumber())) {
                if (text.length() > 0) {
                    text.append("\n");
                }
                text.append(segment.getFlightNumber());
                text.append(resources.getString(R.string.operated_flight, segment.getOperatedBy()));
            }
            if (text.length() > 0) {
                lines.add(text.toString().trim());
            }
        }
        return TextUtils.join("\n", lines);
    }

    /** View.VISIBLE when some segment has a layover or a partner operator, else View.GONE. */
    public int hasLayoverAndOperationFlightInfo(Resources resources) {
        return getLayoverAndOperationFlightInfo(resources).isEmpty() ? View.GONE : View.VISIBLE;
    }
}
