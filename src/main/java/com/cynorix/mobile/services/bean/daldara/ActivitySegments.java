/*
 * Holds one account-activity segment as read from JSON, keeping every value as the raw string from
 * the payload. Date fields stay unparsed until they are read. The Calendar getters parse them with
 * the fixed yyyy-MM-dd pattern, and the formatted getters render that Calendar through
 * DateFormatter, so every call parses again. The flight activity and award segment subclasses
 * reuse these fields and getters.
 */
package com.cynorix.mobile.services.bean.daldara;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.util.ListUtils;
import com.google.gson.annotations.Expose;

import java.util.Calendar;

public class ActivitySegments implements ProguardJsonMappable {
    @Expose
    private String orgCity;
    @Expose
    private String orgState;
    @Expose
    private String origAirportCode;
    @Expose
    private String destCity;
    @Expose
    private String destState;
    @Expose
    private String destAirportCode;
    @Expose
    private String orgCountry;
    @Expose
    private String destCountry;
    @Expose
    private String airlineCode;
    @Expose
    private String bonusMiles;
    @Expose
    private String milesPlusCashMilesRedeemed;
    @Expose
    private String travelDate;
    @Expose
    private String mqdEarned;
    @Expose
    private String mqmEarned;
    @Expose
    private String mqsEarned;
    @Expose
    private String baseMiles;
    @Expose
    private String flightNum;
    @Expose
    private String postingDate;

    /**
     * Package-private, so code outside this package gets instances only through subclasses or
     * reflective deserialization.
     */
    ActivitySegments() {}

    /**
     * Shared by both date getters. The stored string must match yyyy-MM-dd, for example
     * 2020-03-15; what comes back for any other input is up to DateFormatter.
     */
    private Calendar parseDate(String date) {
        return DateFormatter.parseCalendar(date, "yyyy-MM-dd");
    }

    public String getOrgCity() {
        return orgCity;
    }

    public String getOrgState() {
        return orgState;
    }

    public String getOrigAirportCode() {
        return origAirportCode;
    }

    public String getDestCity() {
        return destCity;
    }

    public String getDestState() {
        return destState;
    }

    public String getDestAirportCode() {
        return destAirportCode;
    }

    public String getOrgCountry() {
        return orgCountry;
    }

    public String getDestCountry() {
        return destCountry;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getBonusMiles() {
        return bonusMiles;
    }

    public String getFormattedMilesPlusCashMilesRedeemed() {
        // Passes the raw redeemed string to the shared number formatter instead of parsing it
        // here.
        return ListUtils.formatNumber(getMilesPlusCashMilesRedeemed());
    }

    public String getMilesPlusCashMilesRedeemed() {
        return milesPlusCashMilesRedeemed;
    }

    public String getFormattedTravelDate() {
        // Formats the parsed travel date in upper case. It uses the same flags value as the
        // posting date, which goes through the styled formatter instead.
        return DateFormatter.formatCalendarUpperCase(getTravelDate(), 524308);
    }

    public Calendar getTravelDate() {
        // Nothing is cached: every call parses the stored string again.
        return parseDate(travelDate);
    }

    public String getMqdEarned() {
        return mqdEarned;
    }

    public String getMqmEarned() {
        return mqmEarned;
    }

    public String getMqsEarned() {
        return mqsEarned;
    }

    public String getBaseMiles() {
        return baseMiles;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public String getFormattedPostingDate() {
        return DateFormatter.formatCalendarWithStyle(getPostingDate(), 524308);
    }

    public Calendar getPostingDate() {
        return parseDate(postingDate);
    }

    /**
     * Only the two airport codes can be changed after deserialization; every other field can only
     * be read.
     */
    public void setDestAirportCode(String destAirportCode) {
        this.destAirportCode = destAirportCode;
    }

    public void setOrigAirportCode(String origAirportCode) {
        this.origAirportCode = origAirportCode;
    }
}
