/*
 * Formats one fare of one itinerary for a flight-results cabin cell: times, airports, stops,
 * price, availability, policy badge and free-text notes. The constructor fixes the fare with two
 * indexes, first into the itinerary's fares and then into that fare's values, and every price and
 * availability getter reads that single FareValue. Price text is built from optional miles, a " +
 * " joiner and the rounded cash value. getFormattedFareValue decides where the currency symbol
 * goes for right-to-left text, using the supplied BidiFormatter. Methods that take a Context
 * resolve strings and fonts at call time, so the view model keeps no Context itself.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.text.BidiFormatter;
import androidx.core.text.TextDirectionHeuristicsCompat;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.FlightChangeTextUtils;
import com.cynorix.mobile.android.booking.flightsearch.model.AdditionalFlightDetails;
import com.cynorix.mobile.android.booking.flightsearch.model.Fare;
import com.cynorix.mobile.android.booking.flightsearch.model.FareValue;
import com.cynorix.mobile.android.booking.legacy.flightsearch.model.GovernmentApprovals;
import com.cynorix.mobile.android.booking.flightsearch.model.Itinerary;
import com.cynorix.mobile.android.booking.flightsearch.model.Layover;
import com.cynorix.mobile.android.booking.flightsearch.model.OperatedByAirline;
import com.cynorix.mobile.android.booking.legacy.flightsearch.model.PolicyBadge;
import com.cynorix.mobile.android.core.domain.booking.legacy.flightsearch.CobrandBanner;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import w2.FontIds;

public class CabinFareViewModel {
    private final Itinerary itinerary;
    private final FareValue fare;
    private final BidiFormatter bidiFormatter;
    private final PolicyBadge policyBadge;
    /**
     * Joins the miles part to the cash part, e.g. "12,500" and "$5.60" give "12,500 + $5.60".
     */
    private static final String FARE_MILES_POSTFIX = " + ";

    /**
     * fareIndex picks a Fare from itinerary.getFares() and fareValueIndex picks a value within it.
     * An index outside either list makes List.get throw during construction.
     */
    public CabinFareViewModel(Itinerary itinerary, int fareIndex, int fareValueIndex,
                              BidiFormatter bidiFormatter) {
        this.itinerary = itinerary;
        Fare fare = itinerary.getFares().get(fareIndex);
        this.fare = fare.getFareValues().get(fareValueIndex);
        this.bidiFormatter = bidiFormatter;
        this.policyBadge = this.fare.getPolicyBadge();
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public String getDepartTime() {
        return itinerary.getDepartTime();
    }

    public String getArrivalTime() {
        // The trailing asterisk marks an arrival-date note, which getAdditionalNotes prints at the
        // end of the notes text; e.g. "10:40" becomes "10:40*".
        return itinerary.additionalNotes != null && itinerary.additionalNotes.arrivalDate != null
                ? itinerary.getArriveTime() + "*" : itinerary.getArriveTime();
    }

    public String getOriginCode() {
        return itinerary.origin.code;
    }

    public String getDestinationCode() {
        return itinerary.destination.code;
    }

    public String getDuration() {
        // Locale.US keeps the uppercasing independent of the device locale, so letters such as i
        // are not converted to locale-specific forms.
        return itinerary.getDuration().toUpperCase(Locale.US);
    }

    public String getStops() {
        String stops = itinerary.getStops();
        // Layover airports are appended only when not blank, e.g. "1 stop" and "DEN" give "1 stop:
        // DEN". Otherwise the stop text is returned unchanged.
        if (!StringUtils2.isBlank(itinerary.getLayoverAirports())) {
            stops += ": " + itinerary.getLayoverAirports();
        }
        return stops;
    }

    public CobrandBanner getCobrandBanner() {
        return fare.getCobrandBanner();
    }

    public String getGovernmentApprovalText(Context context) {
        // Each approval becomes one formatted sentence with its flight number and pending-approval
        // text, and the sentences are separated by a blank line. An empty approval list yields "".
        return TextUtils.join(
                "\n\n",
                CollectionUtils2.mapList((GovernmentApprovals approvals) -> {
                            String flightNumber = approvals.getFlightNumber();
                            String pendingApproval = approvals.getPendingGovernmentApprovalText();
                            return context.getResources().getString(ResourceIds3.flight_change_pending_approval, flightNumber, pendingApproval);
                        },
                        itinerary.getGovernmentApprovals())
        );
    }

    public boolean getStrikeThroughPriceVisibility() {
        // Uses the same guard as strikeThroughFareValue, so the struck price is shown only when it
        // has text.
        return !StringUtils2.isBlank(fare.originalMilesApplied);
    }

    public String strikeThroughFareValue() {
        StringBuilder mileageTotal = new StringBuilder();
        // With no original miles the result is "", never a cash-only price.
        if (!StringUtils2.isBlank(fare.originalMilesApplied)) {
            mileageTotal.append(fare.originalMilesApplied);
            mileageTotal.append(FARE_MILES_POSTFIX);
            final String FARE_VALUE = fare.getRoundedFareValue();
            // A currency symbol goes through getFormattedFareValue. A currency code is appended
            // directly after the value with no space (e.g. "5.60USD"). With neither, the bare
            // value is used.
            if (fare.currencySymbol != null) {
                mileageTotal.append(getFormattedFareValue(FARE_VALUE));
            } else if (fare.currency != null) {
                mileageTotal.append(FARE_VALUE);
                mileageTotal.append(fare.currency);
            } else {
                mileageTotal.append(FARE_VALUE);
            }
        }
        return mileageTotal.toString();
    }

    public String fareValue() {
        StringBuilder mileageTotal = new StringBuilder();
        // Unlike the struck price, the miles part is optional here, so a cash-only fare gives just
        // the formatted value, e.g. "$89".
        if (!StringUtils2.isBlank(fare.miles)) {
            mileageTotal.append(fare.miles);
            mileageTotal.append(FARE_MILES_POSTFIX);
        }
        final String FARE_VALUE = fare.getRoundedFareValue();
        // Uses the same three-way currency choice as strikeThroughFareValue; the two must change
        // together to keep both prices formatted alike.
        if (fare.currencySymbol != null) {
            mileageTotal.append(getFormattedFareValue(FARE_VALUE));
        } else if (fare.currency != null) {
            mileageTotal.append(FARE_VALUE);
            mileageTotal.append(fare.currency);
        } else {
            mileageTotal.append(FARE_VALUE);
        }
        return mileageTotal.toString();
    }

    public int getCertificatesAppliedVisibility() {
        // Shown when DralavikUtils classes the itinerary's discount type code as a certificate
        // discount.
        return DralavikUtils.isCertificateDiscountType(itinerary.getDiscountTypeCode()) ? View.VISIBLE : View.GONE;
    }

    /**
     * The parameter is the rounded value string and shadows the fare field, which is why this.fare
     * is used for the symbol.
     */
    private String getFormattedFareValue(String fare) {
        StringBuilder builder = new StringBuilder();
        final String PRE_CURRENCY_SYMBOL_VALUE = this.fare.currencySymbol + fare;
        // When the symbol-first text is judged right-to-left, the symbol moves after the value and
        // the whole is wrapped as LTR so it keeps its order inside an RTL layout. Otherwise the
        // symbol stays in front, e.g. "$120".
        if (bidiFormatter.isRtl(PRE_CURRENCY_SYMBOL_VALUE)) {
            final String POST_CURRENCY_SYMBOL_VALUE = fare + this.fare.currencySymbol;
            builder.append(bidiFormatter.unicodeWrap(POST_CURRENCY_SYMBOL_VALUE, TextDirectionHeuristicsCompat.LTR));
        } else {
            builder.append(PRE_CURRENCY_SYMBOL_VALUE);
        }
        return builder.toString();
    }

    public String numberAvailable() {
        return fare.getNumberAvailable();
    }

    public String cabinName() {
        return fare.cabinName.toUpperCase(Locale.US);
    }

    public String priceLabel() {
        // Negotiated-fare text wins over the normal price label when the flag is set and the text
        // exists. With neither, "" is returned. Both texts are uppercased with Locale.US.
        if (fare.negotiatedFareInd && fare.negotiatedFareText != null)
            return fare.negotiatedFareText.toUpperCase(Locale.US);
        else if (fare.priceLabel != null)
            return fare.priceLabel.toUpperCase(Locale.US);
        return "";
    }

    public boolean isNumberAvailableDisplayed() {
        // Tests the raw numberAvailable field rather than the value that numberAvailable()
        // returns.
        return !StringUtils2.isEmpty(fare.numberAvailable);
    }

    public String getTravelPolicyText() {
        String text = "";
        // This and the other two travel-policy getters return "" instead of null when the fare has
        // no policy badge.
        if (policyBadge != null) {
            text = policyBadge.getText();
        }
        return text;
    }

    public String getTravelPolicyUrl() {
        String url = "";
        if (policyBadge != null) {
            // The badge's PNG icon path is passed through ListUtils.resolveUrl before it is
            // returned.
            url = ListUtils.resolveUrl(policyBadge.getPngIcon());
        }
        return url;
    }

    public String getTravelPolicyColor() {
        String color = "";
        if (policyBadge != null) {
            color = policyBadge.getColor();
        }
        return color;
    }

    public boolean isFareAvailable() {
        return fare.isFareAvailable();
    }

    public boolean isAvailableForSale() {
        return fare.isAvailableForSale();
    }

    public boolean isBasicEconomy() {
        return fare.isBasicEconomy;
    }

    public int visibilityForAttributeText() {
        final List<String> attributesText = fare.attributesText;
        // Visibility depends only on the list having entries. It ignores whether
        // attributesText(Context) keeps any after filtering, and it ignores the basic-economy
        // branch.
        if (attributesText != null && !attributesText.isEmpty()) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    public String attributesText(Context context) {
        // Basic economy ignores the attribute list and returns one of two fixed strings, chosen by
        // whether the fare is available for sale.
        if (fare.isBasicEconomy) {
            return fare.isAvailableForSale() ? context.getString(ResourceIds3.fs_fare_attributes_ec) : context.getString(ResourceIds3.fs_fare_attributes_unavailable);
        }

        final List<String> attributesText = fare.attributesText;

        if (!ListUtils.isNullOrEmpty(attributesText)) {
            StringBuilder builder = new StringBuilder();

            for (String text : attributesText) {
                // Refundability entries are dropped, ignoring case, and each remaining entry ends
                // with a newline. For example, ["Refundable", "Seat choice"] gives "Seat
                // choice\n", and a list holding only those two words gives "".
                if (!"refundable".equalsIgnoreCase(text) && !"nonrefundable".equalsIgnoreCase(text)) {
                    builder.append(text);
                    builder.append("\n");
                }
            }

            return builder.toString();
        }
        // A null or empty attribute list returns null, not "".
        return null;
    }

    /**
     * Returns null when the detail has no layover. Otherwise it builds "<layover label> <at label>
     * <city> <DURATION>" and hands that to FlightChangeTextUtils for styling.
     */
    private Spannable getLayoverInfo(Context context, AdditionalFlightDetails additionalFlightDetail) {
        Layover layover = additionalFlightDetail.layover;

        if (layover != null) {
            String layoverAt = context.getString(ResourceIds3.fs_additional_notes_layover_at);
            // The duration is uppercased with the device's default locale here, unlike the
            // Locale.US used elsewhere in this class.
            String layoverString = context.getString(ResourceIds3.fs_additional_notes_layover) + " " + layoverAt + " " + layover.layoverCityName + " " + layover.duration.toUpperCase(Locale.getDefault());

            return FlightChangeTextUtils.getLayoverInfo(context, layoverString);
        }

        return null;
    }

    public CharSequence getAdditionalNotes(Context context) {
        CharSequence additionalNotes = "";
        boolean showLineBreak = false;
        // itinerary.additionalNotes must not be null. Only its detail list may be missing, and a
        // missing list is treated as empty.
        List<AdditionalFlightDetails> flightDetails =
                Optional.fromNullable(itinerary.additionalNotes.additionalFlightDetails).or(new ArrayList<>());
        int index = 0;
        // Each detail adds operated-by text, then layover text, with a newline between them only
        // when both are present. Details are separated by a blank line. For example, a detail with
        // only operated-by text, then one with only a layover, plus an arrival date, yields
        // "OP\n\nLAY\n\nDATE".
        for (AdditionalFlightDetails additionalFlightDetail : flightDetails) {
            Spannable layover = getLayoverInfo(context, additionalFlightDetail);
            OperatedByAirline operatedByAirline = additionalFlightDetail.operatedByAirline;

            if (operatedByAirline != null) {
                additionalNotes = TextUtils.concat(additionalNotes, FlightChangeTextUtils.
                        operatedByDetails(context, operatedByAirline.origin.code,
                                operatedByAirline.destination.code,
                                operatedByAirline.flightNumber,
                                operatedByAirline.additionalMsg));
                showLineBreak = true;
            }

            if (layover != null) {
                if (operatedByAirline != null) {
                    additionalNotes = TextUtils.concat(additionalNotes, "\n");
                }

                additionalNotes = TextUtils.concat(additionalNotes, layover);
                showLineBreak = true;
            }
            index++;
            // index counts processed details so that no separator follows the last one. A detail
            // with neither part still gets its separator.
            if (index != flightDetails.size()) {
                additionalNotes = TextUtils.concat(additionalNotes, "\n\n");
            }
        }

        if (itinerary.additionalNotes.arrivalDate != null) {
            // showLineBreak becomes true once any detail has produced text, so the arrival date is
            // set off by a blank line only when something comes before it.
            if (showLineBreak) {
                additionalNotes = TextUtils.concat(additionalNotes, "\n\n");
            }

            String arrivalDate = itinerary.additionalNotes.arrivalDate;

            Spannable spannableText = Spannable.Factory.getInstance().newSpannable(arrivalDate);
            // The arrival date is wrapped in a Spannable so the highlight font applies to that
            // part alone before it is joined on.
            FontHelper.applyFont(context, spannableText, FontIds.highlightFont);

            additionalNotes = TextUtils.concat(additionalNotes, spannableText);
        }

        return additionalNotes;
    }

    public boolean isOutbound() {
        return itinerary.isOutbound();
    }
}
