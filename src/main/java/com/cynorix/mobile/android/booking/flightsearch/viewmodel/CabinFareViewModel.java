/*
 * Formats one fare value of one itinerary for a cabin fare card: times, duration, stops, price,
 * seat count, attribute text and a styled block of flight notes. The constructor picks the fare
 * value once, and every getter reads from it or the itinerary without caching. getArrivalTime and
 * getAdditionalNotes work as a pair: an arrival-date note both adds an asterisk to the arrival
 * time and is appended as the last note.
 */
package com.cynorix.mobile.android.booking.flightsearch.viewmodel;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;

import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.booking.flightsearch.model.AdditionalFlightDetails;
import com.cynorix.mobile.android.booking.flightsearch.model.Fare;
import com.cynorix.mobile.android.booking.flightsearch.model.FareValue;
import com.cynorix.mobile.android.booking.flightsearch.model.Itinerary;
import com.cynorix.mobile.android.booking.flightsearch.model.Layover;
import com.cynorix.mobile.android.booking.flightsearch.model.OperatedByAirline;
import com.cynorix.mobile.android.util.DeltaCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CabinFareViewModel {
    private final Itinerary itinerary;
    private final FareValue fare;

    /**
     * position selects the fare within the itinerary's fares and fareValuePosition selects the
     * value within that fare; both must be valid indexes for those lists.
     */
    public CabinFareViewModel(Itinerary itinerary, int position, int fareValuePosition) {
        this.itinerary = itinerary;
        fare = itinerary.getFares().get(position).getFareValues().get(fareValuePosition);
    }

    public String getArrivalTime() {
        // The asterisk marks a time that has an arrival-date note, whose text getAdditionalNotes
        // shows at the end of the notes.
        if (itinerary.additionalNotes != null &&
            itinerary.additionalNotes.arrivalDate != null) {
            return itinerary.getArriveTime() +"*";
        } else {
            return itinerary.getArriveTime();
        }
    }

    public String getDepartTime() {
        return itinerary.getDepartTime();
    }

    public String getDuration() {
        // Locale.US keeps the upper-casing the same whatever the device locale is.
        return itinerary.getDuration().toUpperCase(Locale.US);
    }

    public String getOriginCode() {
        return itinerary.origin.code;
    }

    public String getDestinationCode() {
        return itinerary.destination.code;
    }

    public boolean isOutbound() {
        return itinerary.isOutbound();
    }

    public String getStops() {
        String stops = itinerary.getStops();
        // Layover airports are appended after ": " only when they hold non-whitespace text;
        // otherwise the stops text is returned alone.
        if (!StringUtils.isNullOrWhitespace(itinerary.getLayoverAirports())) {
            stops += ": " + itinerary.getLayoverAirports();
        }
        return stops;
    }

    /**
     * Builds one styled text from every additional flight detail and then the arrival-date note;
     * itinerary.additionalNotes must be non-null, while a null details list counts as empty. With
     * two details, the first having an operating carrier and a layover and the second only a
     * layover, plus an arrival date, the result is carrier text, "\n", layover one, "\n\n",
     * layover two, "\n\n", arrival note.
     */
    public CharSequence getAdditionalNotes(Context context) {
        List<AdditionalFlightDetails> additionalFlightList =
            Optional.fromNullable(itinerary.additionalNotes.additionalFlightDetails)
                .or(new ArrayList<>());
        CharSequence noteCombiner = "";
        boolean multipleNotes = false;

        for (int i=0; i < additionalFlightList.size(); i++) {
            Spannable layoverSpan = getLayoverInfo(context, additionalFlightList.get(i));
            if (operatedByDetails(context, additionalFlightList.get(i)) != null) {
                noteCombiner = TextUtils.concat(noteCombiner, operatedByDetails(context, additionalFlightList.get(i)));
                multipleNotes = true;
            }
            if (layoverSpan != null) {
                // A single newline separates the carrier note from the layover of the same detail,
                // because the carrier text ends with its message, not a line break.
                if (operatedByDetails(context, additionalFlightList.get(i)) != null) {
                    noteCombiner = TextUtils.concat(noteCombiner, "\n");
                }
                noteCombiner = TextUtils.concat(noteCombiner, layoverSpan);
                multipleNotes = true;
            }
            int index = i +1;
            // A blank line goes after every detail but the last, even when that detail produced no
            // note.
            if (index != additionalFlightList.size()) {
                noteCombiner = TextUtils.concat(
                    noteCombiner, "\n\n");
            }
        }

        if (itinerary.additionalNotes.arrivalDate != null) {
            // multipleNotes is set once any detail added text, so the blank line before the
            // arrival note appears only when something precedes it.
            if (multipleNotes) {
                noteCombiner = TextUtils.concat(
                    noteCombiner, "\n\n");
            }
            String additionalNotesTextValue = itinerary.additionalNotes.arrivalDate;
            Spannable additionalNotesSpannable = Spannable.Factory.getInstance().newSpannable(additionalNotesTextValue);
            FontHelper.setFontSpan(context, additionalNotesSpannable, 0, additionalNotesSpannable.length(), R.font.medium_italic_font);
            noteCombiner = TextUtils.concat(noteCombiner, additionalNotesSpannable);
        }
        return noteCombiner;
    }

    public String priceLabel() {
        // A negotiated fare's own text wins only when the flag is set and the text exists;
        // otherwise the price label is used, and failing that an empty string.
        if(fare.negotiatedFareInd && (fare.negotiatedFareText != null)) {
            return fare.negotiatedFareText.toUpperCase(Locale.US);
        }
        else if ((fare.priceLabel != null)) {
            return fare.priceLabel.toUpperCase(Locale.US);
        }
        else {
            return "";
        }
    }

    /**
     * Prefixes the miles, if any, then picks a currency form: with miles "12,500", symbol "$" and
     * value "100" the result is "12,500 + $100". With only a currency code, the code follows the
     * value with no space, as in "100USD".
     */
    public String fareValue() {
        String miles = "";
        if (!StringUtils.isNullOrWhitespace(fare.miles)) {
            miles = fare.miles + " + ";
        }
        if (fare.currencySymbol != null) {
            BidiFormatter bidiFormatter = BidiFormatter.getInstance();
            // When BidiFormatter judges symbol plus value to be right-to-left, the value is put
            // first and the pair is wrapped as left-to-right so it renders in one fixed order.
            if (bidiFormatter.isRtl(fare.currencySymbol + fare.fareValue)) {
                return miles + bidiFormatter.unicodeWrap(fare.fareValue + fare.currencySymbol, TextDirectionHeuristicsCompat.LTR);
            } else {
                return miles + fare.currencySymbol + fare.fareValue;
            }
        } else if (fare.currency != null) {
            return miles + fare.fareValue + fare.currency;
        } else {
            return miles + fare.fareValue;
        }
    }

    public String numberAvailable() {
        return fare.getNumberAvailable();
    }

    public boolean isNumberAvailableDisplayed() {
        return !StringUtils.isNullOrEmpty(fare.numberAvailable);

    }

    public String cabinName() {
        return fare.cabinName.toUpperCase(Locale.US);
    }

    public String attributesText(Context context) {
        // Basic economy fares ignore their attribute list and show a fixed resource string chosen
        // by whether the fare is available for sale.
        if(fare.isBasicEconomy) {

            if(!fare.isAvailableForSale())
                return context.getString(R.string.out_of_policy);

            return context.getString(R.string.restrictions_apply);
        }

        List<String> fareAttributes = fare.attributesText;

        // Each attribute is followed by a newline, so ["A", "B"] gives "A\nB\n"; a null or empty
        // list returns null.
        if (!DeltaCommonUtils.isNullOrEmpty(fare.attributesText)) {
            StringBuilder attributesTextBuilder = new StringBuilder();
            for(String attribute : fareAttributes) {
                attributesTextBuilder.append(attribute);
                attributesTextBuilder.append("\n");
            }

            return attributesTextBuilder.toString();
        }
        return null;
    }

    public boolean isFareAvailable() {

        return fare.isFareAvailable();
    }

    public boolean isBasicEconomy() {
        return fare.isBasicEconomy;
    }

    /**
     * Builds the layover string, then " in ", the city and the upper-cased duration, all in the
     * medium italic font. Returns null when the detail has no layover.
     */
    private Spannable getLayoverInfo (Context context, AdditionalFlightDetails additionalFlightDetails) {
        Spannable layoverSpannable;
        Layover layover = additionalFlightDetails.layover;
        if(layover != null) {
            String layoverDetils = context.getString(R.string.layover) + " in "
                + layover.layoverCityName + " "
                + layover.duration.toUpperCase(Locale.US);
            layoverSpannable = Spannable.Factory.getInstance().newSpannable(layoverDetils);
            FontHelper.setFontSpan(context, layoverSpannable, 0, layoverSpannable.length(), R.font.medium_italic_font);
            return layoverSpannable;
        } else {
            return null;
        }
    }

    private CharSequence operatedByDetails(Context context, AdditionalFlightDetails additionalFlightDetails ) {
        OperatedByAirline operatedByAirline = additionalFlightDetails.operatedByAirline;
        if(operatedByAirline != null) {
            // The result reads flight number, origin code, an arrow image, destination code, a
            // line break and the carrier's message. The one-space spacer exists only to carry the
            // ImageSpan over its single character.
            String originCode = operatedByAirline.flightNumber + ": " + operatedByAirline.origin.code
                + " ";
            String destinationCode = " " + operatedByAirline.destination.code + "\n";
            Spannable originCodeSpannable = Spannable.Factory.getInstance().newSpannable(originCode);
            Spannable destinationCodeSpannable =
                Spannable.Factory.getInstance().newSpannable(destinationCode);
            Spannable operatedAdditionalDetailsSpannable =
                Spannable.Factory.getInstance().newSpannable(operatedByAirline.additionalMsg);
            SpannableString spannableSpacer = new SpannableString(" ");

            // Only the destination and the message get font spans; the origin part keeps the
            // surrounding text's font.
            FontHelper.setFontSpan(context, destinationCodeSpannable, 0, destinationCodeSpannable.length(), R.font.default_font);
            FontHelper.setFontSpan(context, operatedAdditionalDetailsSpannable, 0, operatedAdditionalDetailsSpannable.length(), R.font.medium_italic_font);
            spannableSpacer.setSpan(new ImageSpan(context, R.drawable.arrow_solid_right_gray, ImageSpan.ALIGN_BASELINE),
                0,
                1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return TextUtils.concat(originCodeSpannable, spannableSpacer, destinationCodeSpannable, operatedAdditionalDetailsSpannable);
        } else {
            return null;
        }
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public int visibilityForAttributeText() {
        // Reads the list directly rather than calling attributesText(), so a basic economy fare
        // with no attributes gets GONE even though attributesText returns a string for it.
        return fare.attributesText != null && !fare.attributesText.isEmpty() ? View.VISIBLE : View.GONE;
    }

    public boolean isAvailableForSale() {
        return fare.isAvailableForSale();
    }
}
