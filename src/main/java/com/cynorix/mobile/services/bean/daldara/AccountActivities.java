package com.cynorix.mobile.services.bean.daldara;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.util.ListUtils;
import com.google.gson.annotations.Expose;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One SkyMiles account activity: its date, type and product, description, the miles and
 * qualifying amounts it earned or redeemed (Miles + Cash included), and its flight segments. All
 * amounts and the date ("yyyy-MM-dd") are kept as the strings received.
 *
 * @param <T> the kind of segment the activity is read as
 */
public class AccountActivities<T extends ActivitySegments> implements ProguardJsonMappable {
    private static final String MILES_PLUS_CASH = "MPC";

    @Expose
    private String activityDate;
    @Expose
    private String type;
    @Expose
    private String productCode;
    @Expose
    private String desc;
    @Expose
    private String fullTextSummary;
    @Expose
    private String ticketNum;
    @Expose
    private String certificateNum;
    @Expose
    private String totalBaseMiles;
    @Expose
    private String totalBonusMiles;
    @Expose
    private String totalMqmEarned;
    @Expose
    private String totalMqsEarned;
    @Expose
    private String totalMqdEarned;
    @Expose
    private String milesPlusCashTotalMilesRedeemed;
    @Expose
    private String milesPlusCashMilesCopay;
    @Expose
    private String milesPlusCashNetMiles;
    @Expose
    private String milesPlusCashRevCopay;
    @Expose
    private ArrayList<FlightActivitySegments> flightActivitySegments;
    @Expose
    private ArrayList<FlightAwardSegments> flightAwardSegments;

    /** The activity's date; null when it has none or it can't be read. */
    public Calendar getActivityDate() {
        return activityDate == null ? null : DateFormatter.parseCalendar(activityDate, "yyyy-MM-dd");
    }

    /** The date as shown in the list, e.g. "Mar 5, 2024"; "" without a date. */
    public String getFormattedDate() {
        Calendar date = getActivityDate();
        return date == null ? "" : new SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date.getTime());
    }

    public String getType() {
        return type;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getFullTextSummary() {
        return fullTextSummary;
    }

    public String getTicketNum() {
        return ticketNum;
    }

    public String getCertificateNum() {
        return certificateNum;
    }

    public String getTotalBaseMiles() {
        return totalBaseMiles;
    }

    public String getTotalBonusMiles() {
        return totalBonusMiles;
    }

    public String getTotalMqmEarned() {
        return totalMqmEarned;
    }

    public String getTotalMqsEarned() {
        return totalMqsEarned;
    }

    public String getTotalMqdEarned() {
        return totalMqdEarned;
    }

    public String getMilesPlusCashTotalMilesRedeemed() {
        return milesPlusCashTotalMilesRedeemed;
    }

    public String getMilesPlusCashRevCopay() {
        return milesPlusCashRevCopay;
    }

    /** The miles part of a Miles + Cash payment, formatted ("-12,500"); "" when there is none. */
    public String getFormattedMilesPlusCashMilesCopay() {
        return format(milesPlusCashMilesCopay);
    }

    /** The same without its sign ("12,500"). */
    public String getFormattedAbsoluteMilesPlusCashMilesCopay() {
        String copay = milesPlusCashMilesCopay == null ? null : milesPlusCashMilesCopay.trim();
        return format(copay != null && copay.startsWith("-") ? copay.substring(1) : copay);
    }

    public String getFormattedMilesPlusCashNetMiles() {
        return format(milesPlusCashNetMiles);
    }

    /** A flight award paid partly in miles and partly in cash. */
    public boolean isMilesPlusCashRedemptionFlightAwardActivity() {
        return MILES_PLUS_CASH.equals(productCode) && !getFlightAwardSegments().isEmpty();
    }

    public List<FlightActivitySegments> getFlightActivitySegments() {
        return flightActivitySegments != null ? flightActivitySegments : new ArrayList<>();
    }

    public List<FlightAwardSegments> getFlightAwardSegments() {
        return flightAwardSegments != null ? flightAwardSegments : new ArrayList<>();
    }

    /** Origin and destination airport codes of each flown segment, in order. */
    public List<List<String>> getSummaryAirportsForFltActySegments() {
        return airports(getFlightActivitySegments());
    }

    /** Origin and destination airport codes of each award segment, in order. */
    public List<List<String>> getSummaryAirportsForFltAwdSegments() {
        return airports(getFlightAwardSegments());
    }

    private static List<List<String>> airports(List<? extends ActivitySegments> segments) {
        List<List<String>> airports = new ArrayList<>();
        for (ActivitySegments segment : segments) {
            airports.add(Arrays.asList(segment.getOrigAirportCode(), segment.getDestAirportCode()));
        }
        return airports;
    }

    private static String format(String miles) {
        return miles == null || miles.trim().isEmpty() ? "" : ListUtils.formatNumber(miles.trim());
    }
}
