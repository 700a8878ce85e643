/*
 * Holds the date limits, the selected dates and the search type used to set up a date picker. The
 * values come either from parse, which reads a JSON string with selectedDate, inboundDate,
 * minDate, maxDate and type, or from the nested Builder. The Builder fills one instance through
 * the package-level apply helpers, which call the private setters. Getters return the calendars as
 * stored, and any field the input never set stays null.
 */
package com.cynorix.mobile.android.booking;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;

import logging.Logger2;

import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightSearchCriteria {

    private final String TAG = FlightSearchCriteria.class.getSimpleName();
    /**
     * Key names shared by every date object in the JSON; each object holds year, month and day as
     * integers.
     */
    private final String DATE_YEAR = "year";
    private final String DATE_MONTH = "month";
    private final String DATE_DAY = "day";
    private GregorianCalendar inboundDateCalendar;
    private GregorianCalendar maxDateCalendar;
    private GregorianCalendar minDateCalendar;
    private GregorianCalendar outboundDateCalendar;
    private String searchType;

    public GregorianCalendar getInboundDateCalendar() {
        return inboundDateCalendar;
    }

    public GregorianCalendar getMaxDateCalendar() {
        return maxDateCalendar;
    }

    public GregorianCalendar getMinDateCalendar() {
        return minDateCalendar;
    }

    public GregorianCalendar getOutboundDateCalendar() {
        return outboundDateCalendar;
    }

    public String getSearchType() {
        return searchType;
    }

    private void setInboundDateCalendar(final GregorianCalendar caldate) {
        this.inboundDateCalendar = caldate;
    }

    private void setMaxDateCalendar(final GregorianCalendar caldate) {
        this.maxDateCalendar = caldate;
    }

    private void setMinDateCalendar(final GregorianCalendar caldate) {
        this.minDateCalendar = caldate;
    }

    private void setOutboundDateCalendar(final GregorianCalendar caldate) {
        this.outboundDateCalendar = caldate;
    }

    private void setSearchType(final String searchType) {
        this.searchType = searchType;
    }

    /**
     * Fields are assigned as parsing goes. A JSONException part way through therefore leaves the
     * earlier fields set and the rest unchanged; the exception is logged and not rethrown. The
     * casts expect JSON numbers that parse as Integer and a string type.
     */
    public void parse(String jsonString) {
        try {
            JSONObject flightSearchCriteriaJSON = new JSONObject(jsonString);

            // JSONObject.get throws JSONException when a key is absent, so selectedDate and
            // inboundDate must be present even when they are empty. An empty object means no date
            // was chosen and leaves that calendar as it was.
            JSONObject selectedDateJSON = (JSONObject) flightSearchCriteriaJSON.get("selectedDate");
            JSONObject selectedInboundDateJSON = (JSONObject) flightSearchCriteriaJSON.get("inboundDate");
            if (selectedDateJSON.length() != 0) {
                Integer dateYear = (Integer) selectedDateJSON.get(DATE_YEAR);
                Integer dateMonth = (Integer) selectedDateJSON.get(DATE_MONTH);
                Integer dateDay = (Integer) selectedDateJSON.get(DATE_DAY);

                String dateToDisplay =
                        "showing outboundDate picker with year/month/day = " + dateYear
                                + "-" + dateMonth + "-" + dateDay;
                Logger2.log(TAG, dateToDisplay, 3);

                // GregorianCalendar counts months from zero, so the month is used as stored: 0
                // gives January and 11 gives December. The fragment sends picks back with
                // Calendar.MONTH, which is zero-based too, so a round trip keeps the same numbers.
                outboundDateCalendar = new GregorianCalendar(dateYear, dateMonth, dateDay);
            }

            if (selectedInboundDateJSON.length() != 0) {
                Integer inboundDateYear = (Integer) selectedInboundDateJSON.get(DATE_YEAR);
                Integer inboundDateMonth = (Integer) selectedInboundDateJSON.get(DATE_MONTH);
                Integer inboundDateDay = (Integer) selectedInboundDateJSON.get(DATE_DAY);

                String dateToDisplay =
                        "showing inboundDate picker with year/month/day = " + inboundDateYear
                                + "-" + inboundDateMonth + "-" + inboundDateDay;
                Logger2.log(TAG, dateToDisplay, 3);

                // Same rule as the outbound date: the inbound calendar is built only when its
                // object has content, and its month is zero-based.
                inboundDateCalendar = new GregorianCalendar(inboundDateYear,
                        inboundDateMonth, inboundDateDay);
            }

            // Unlike the selected dates, minDate and maxDate are always read in full, so each must
            // hold all three keys for parse to finish.
            JSONObject minDateJSON = (JSONObject) flightSearchCriteriaJSON.get("minDate");
            JSONObject maxDateJSON = (JSONObject) flightSearchCriteriaJSON.get("maxDate");
            // type is stored before the limits are built, so a malformed minDate or maxDate still
            // leaves searchType set.
            searchType = (String) flightSearchCriteriaJSON.get("type");

            minDateCalendar = new GregorianCalendar((Integer) minDateJSON.get(DATE_YEAR),
                    (Integer) minDateJSON.get(DATE_MONTH),
                    (Integer) minDateJSON.get(DATE_DAY));

            maxDateCalendar = new GregorianCalendar((Integer) maxDateJSON.get(DATE_YEAR),
                    (Integer) maxDateJSON.get(DATE_MONTH),
                    (Integer) maxDateJSON.get(DATE_DAY));
        } catch (JSONException e) {
            ErrorLogger.logError(TAG, e);
        }
    }

    /**
     * Each with method writes straight into one shared instance, and build returns that same
     * instance rather than a copy. Calling build twice, or using the builder after build, changes
     * an object that has already been handed out.
     */
    public static class Builder {
        private FlightSearchCriteria flightSearchCriteria = new FlightSearchCriteria();

        public Builder withInBoundCalendar(final GregorianCalendar stampDate) {
            applyInboundDateCalendar(flightSearchCriteria, stampDate);
            return this;
        }

        public Builder withMaxDateCalendar(final GregorianCalendar stampDate) {
            applyMaxDateCalendar(flightSearchCriteria, stampDate);
            return this;
        }

        public Builder withMinDateCalendar(final GregorianCalendar stampDate) {
            applyMinDateCalendar(flightSearchCriteria, stampDate);
            return this;
        }

        public Builder withOutBoundCalendar(final GregorianCalendar stampDate) {
            applyOutboundDateCalendar(flightSearchCriteria, stampDate);
            return this;
        }

        public Builder withSearchType(final String searchType) {
            applySearchType(flightSearchCriteria, searchType);
            return this;
        }

        public FlightSearchCriteria build() {
            return flightSearchCriteria;
        }
    }

    /**
     * The Builder writes through these package-level helpers. Each one passes its value unchanged,
     * null included, to a single private setter.
     */
    static void applyInboundDateCalendar(FlightSearchCriteria flightSearchCriteria,
                                         GregorianCalendar stampDate) {
        flightSearchCriteria.setInboundDateCalendar(stampDate);
    }

    static void applyMaxDateCalendar(FlightSearchCriteria flightSearchCriteria,
                                     GregorianCalendar stampDate) {
        flightSearchCriteria.setMaxDateCalendar(stampDate);
    }

    static void applyMinDateCalendar(FlightSearchCriteria flightSearchCriteria,
                                     GregorianCalendar stampDate) {
        flightSearchCriteria.setMinDateCalendar(stampDate);
    }

    static void applyOutboundDateCalendar(FlightSearchCriteria flightSearchCriteria,
                                     GregorianCalendar stampDate) {
        flightSearchCriteria.setOutboundDateCalendar(stampDate);
    }

    static void applySearchType(FlightSearchCriteria flightSearchCriteria,
                                final String searchType) {
        flightSearchCriteria.setSearchType(searchType);
    }

}
