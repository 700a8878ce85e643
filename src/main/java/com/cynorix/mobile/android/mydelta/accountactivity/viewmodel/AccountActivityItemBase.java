/*
 * Read-only display wrapper around one account activity record. A subclass sets the protected
 * record and supplies the miles amount, and the getters either pass the record's values through or
 * format them. Blank or "0" mile totals show as "--", missing ticket and certificate numbers show
 * as "--", and the signed miles string is built from the subclass's amount.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.viewmodel;

import android.content.Context;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.daldara.AccountActivities;
import com.cynorix.mobile.services.bean.daldara.ActivitySegments;
import com.cynorix.mobile.services.bean.daldara.FlightActivitySegments;
import com.cynorix.mobile.services.bean.daldara.FlightAwardSegments;

import java.util.List;

public abstract class AccountActivityItemBase {
    /**
     * Set by the subclass constructor and read by every getter, so it must be non-null before any
     * getter is called.
     */
    protected AccountActivities<ActivitySegments> activities;

    public abstract String getMilesAmount();

    public String getType() {
        return activities.getType();
    }

    public boolean isMilesPlusCashRedemptionFlightAward() {
        return activities.isMilesPlusCashRedemptionFlightAwardActivity();
    }

    /**
     * True only for product code MPC with a non-empty redeemed total that is not exactly "0". A
     * string such as "0.0" therefore still counts as redeemed.
     */
    protected boolean hasMilesPlusCashRedeemed() {
        return "MPC".equals(activities.getProductCode()) &&
                !StringUtils2.isEmpty(activities.getMilesPlusCashTotalMilesRedeemed()) &&
                !"0".equals(activities.getMilesPlusCashTotalMilesRedeemed());
    }

    public String getFormattedDate() {
        return activities.getFormattedDate();
    }

    public String getDescription() {
        return activities.getDesc();
    }

    /**
     * Prefixes a plus sign unless the amount already starts with a minus, so "1,200" becomes
     * "+1,200" and "-500" stays unchanged. If the subclass returns null, startsWith throws here.
     */
    public String getSignedMiles() {
        String milesAmount = getMilesAmount();

        if (milesAmount.startsWith("-")) {
            return milesAmount;
        } else {
            return "+" + milesAmount;
        }
    }

    public String getFormattedMilesPlusCashMilesCopay() {
        return activities.getFormattedMilesPlusCashMilesCopay();
    }

    public String getAbsoluteMilesPlusCashMilesCopay() {
        return activities.getFormattedAbsoluteMilesPlusCashMilesCopay();
    }

    public String getFormattedMilesPlusCashNetMiles() {
        return activities.getFormattedMilesPlusCashNetMiles();
    }

    public String getMilesPlusCashRevCopay() {
        return activities.getMilesPlusCashRevCopay();
    }

    /**
     * Only null falls back to "--"; an empty ticket number is returned as is.
     */
    public String getTicketNumberOrDash() {
        return (activities.getTicketNum() != null) ? activities.getTicketNum() : "--";
    }

    public String getCertificateNumberOrDash() {
        return (activities.getCertificateNum() != null) ? activities
                .getCertificateNum() : "--";
    }

    public String getFullTextSummary() {
        return activities.getFullTextSummary();
    }

    /**
     * Empty input and exactly "0" give "--". Any other value, such as "1500", goes through
     * ListUtils.formatNumber.
     */
    public String formatMiles(String totalMiles) {
        return !StringUtils2.isEmpty(totalMiles) && !"0".equals(totalMiles) ?
                ListUtils.formatNumber(totalMiles) : "--";
    }

    /**
     * Uses the same empty and "0" test as formatMiles, but places the formatted number into the
     * mqdAmountFormat string resource, which needs a Context.
     */
    public String formatMilesWithLabel(String totalMiles, Context context) {
        return !StringUtils2.isEmpty(totalMiles) && !"0".equals(totalMiles) ?
                context.getString(ResourceIds3.mqdAmountFormat, ListUtils.formatNumber(totalMiles)) : "--";
    }

    public String getTotalBaseMilesFormatted() {
        return formatMiles(activities.getTotalBaseMiles());
    }

    public String getTotalBonusMilesFormatted() {
        return formatMiles(activities.getTotalBonusMiles());
    }

    public String getTotalMqsEarnedFormatted() {
        return formatMiles(activities.getTotalMqsEarned());
    }

    public String getTotalMqdEarnedFormatted(Context context) {
        return formatMilesWithLabel(activities.getTotalMqdEarned(), context);
    }

    public String getTotalMqmEarnedFormatted() {
        return formatMiles(activities.getTotalMqmEarned());
    }

    public List<List<String>> getSummaryAirportsForFlightActivitySegments() {
        return activities.getSummaryAirportsForFltActySegments();
    }

    public List<List<String>> getSummaryAirportsForFlightAwardSegments() {
        return activities.getSummaryAirportsForFltAwdSegments();
    }

    public List<FlightActivitySegments> getFlightActivitySegments() {
        return activities.getFlightActivitySegments();
    }

    public List<FlightAwardSegments> getFlightAwardSegments() {
        return activities.getFlightAwardSegments();
    }
}
