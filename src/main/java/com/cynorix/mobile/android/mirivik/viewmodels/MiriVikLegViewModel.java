/*
 * Wraps one Leg for data binding and turns its raw fields into display text, visibility constants
 * and colour or icon resources, using Resources and the feature flags in EnvironmentsManager. Most
 * getters are computed from the leg on every call. Only the boarding time, gate and time estimate
 * are held as mutable state, and their setters call notifyPropertyChanged so bound views refresh.
 * A boarding time arrives from outside through updateBoardingTime, which first checks the boarding
 * pass flight number against this leg before it stores a formatted time. Two static helpers change
 * a TextView's typeface, and one of them also changes its size and padding.
 */
package com.cynorix.mobile.android.mirivik.viewmodels;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;
import com.cynorix.mobile.android.basemodule.uikit.util.ColorResource;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.models.Leg;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.text.WordUtils;

public class MiriVikLegViewModel extends BaseObservable {
    private final static String FLIGHT_NUMBER_ZERO_PADDING = "00000";
    private final static String ZERO_PADDED_FLIGHT_NUMBER_FORMAT = "%s%s";
    /**
     * Group 1 takes exactly 39 characters of any kind and group 2 the next five characters, each a
     * digit or whitespace; group 3 is whatever follows. An input shorter than 44 characters, or
     * one whose characters 40 to 44 are not all digits or spaces, does not match.
     */
    private final static String FLIGHT_NUMBER_REGEX = "^(.{39})([\\d\\s]{5})(.*)$";
    /**
     * Both flight numbers are cut to this many trailing characters after zero padding, so "0123"
     * and "123" compare equal as "00123".
     */
    private final static int FLIGHT_NUMBER_LENGTH = 5;
    private Leg leg;
    private Resources resources;
    /**
     * Starts absent, so getBoardingTime shows the two_dashes string until one of the
     * updateBoardingTime overloads stores a value.
     */
    private Optional<String> formattedBoardingTime = Optional.absent();
    private String gate;
    private String timeEstimate;

    private EnvironmentsManager environmentsManager;

    public MiriVikLegViewModel(Leg leg, Resources resources, EnvironmentsManager environmentsManager) {
        this.leg = leg;
        this.resources = resources;
        // A missing gate is replaced with the two_dashes string. isGateAvailable later compares
        // against that same string to decide whether a real gate is known.
        this.gate = leg.getGate() == null ? getDefaultValue() : leg.getGate();
        this.environmentsManager = environmentsManager;
    }

    @Bindable
    public String getFlightNumber() {
        return leg.getFlightNumber();
    }

    @Bindable
    public String getOrigin() {
        return leg.getOriginCode();
    }

    @Bindable
    public String getDestination() {
        return leg.getDestinationCode();
    }

    @Bindable
    public String getDepartureTime() {
        // The departure time must match the given pattern. It is parsed, re-rendered in the system
        // time format and then inserted into the today_departure_time format string.
        return formattedText(resources.getString(R.string.today_departure_time), extractedTime(leg.getDepartureTime(), "yyyy-MM-dd'T'HH:mm:ss"));
    }

    public String getFlightDate(Context context) {
        // The departure date is read as MM/dd/yyyy (see extractedDate) and returned as an
        // upper-cased month abbreviation followed by the day.
        return extractedDate(context, leg.getDepartureDate(), "MMM d");
    }

    @Bindable
    public String getArrivalTime() {
        return formattedText(resources.getString(R.string.today_arrival_time), extractedTime(leg.getArrivalTime(), "yyyy-MM-dd'T'HH:mm:ss"));
    }

    @Bindable
    public String getScheduledDepartureTime() {
        return getScheduledFormattedTime(leg.getScheduledDepartureTime());
    }

    @Bindable
    public String getScheduledArrivalTime() {
        return getScheduledFormattedTime(leg.getScheduledArrivalTime());
    }

    @Bindable
    public int getScheduledDepartureTimeVisibility() {
        return getScheduledTimeVisibility(leg.getScheduledDepartureTime());
    }

    @Bindable
    public int getScheduledArrivalTimeVisibility() {
        return getScheduledTimeVisibility(leg.getScheduledArrivalTime());
    }

    @Bindable
    public String getFlightStatus() {
        // capitalizeFully lower-cases each word and then capitalises it, so "ON TIME" becomes "On
        // Time"; a null status gives an empty string.
        return nodeAvailability(leg.getFlightStatus()) ? WordUtils.capitalizeFully(leg.getFlightStatus()) : "";
    }

    @Bindable
    public String getBoardingTime() {
        // Shows the stored formatted time when present, otherwise the two_dashes placeholder.
        return formattedBoardingTime.isPresent() ? formattedBoardingTime.get() : getDefaultValue();
    }

    @Bindable
    public String getGate() {
        return gate;
    }

    @Bindable
    public String getTimeEstimate() {
        // A null estimate is returned as null, not formatted, so the bound view receives null
        // until setTimeEstimate supplies a value.
        return timeEstimate != null ? resources.getString(R.string.today_mode_time_estimate, timeEstimate) : timeEstimate;
    }

    public void setTimeEstimate(String timeEstimate) {
        this.timeEstimate = timeEstimate;
        notifyPropertyChanged(BR.timeEstimate);
    }

    @Bindable
    public ColorResource getFlightStatusColor() {
        // The colour is looked up from the capitalised status text, which is empty when the leg
        // has no status.
        FlightStatus flightStatus = FlightStatus.getFlightStatus(getFlightStatus());
        return new ColorResource(flightStatus.getColor());
    }

    @Bindable
    public ColorResource getGateNumberColor() {
        // The gate uses the link colour only when the dorvomex_maps flag is on and a real gate
        // (not the placeholder) is set.
        if (environmentsManager.isFeatureEnabled("dorvomex_maps") && isGateAvailable()) {
            return new ColorResource(R.color.secondary_link_default_text_inverse);
        } else {
            return new ColorResource(R.color.primary_pair_value_text_inverse);
        }
    }

    @Bindable
    public CardResource getFlightStatusDrawable() {
        FlightStatus flightStatus = FlightStatus.getFlightStatus(getFlightStatus());
        return new CardResource(flightStatus.getIcon());
    }

    @Bindable
    public int getDrawableVisibility() {
        // The drawable is hidden whenever the 5_0_redesign flag is enabled.
        return environmentsManager.isFeatureEnabled("5_0_redesign") ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getTerminal() {
        return nodeAvailability(leg.getTerminal()) ? leg.getTerminal() : "";
    }

    @Bindable
    public int getTerminalNodeVisibility() {
        return nodeAvailability(leg.getTerminal()) ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getOperatedBy() {
        String operatedByFormat = resources.getString(R.string.operated_by_formatted);
        return nodeAvailability(leg.getOperatedBy()) ? formattedText(operatedByFormat, leg.getOperatedBy()) : "";
    }

    @Bindable
    public int getOperatedByNodeVisibility() {
        return nodeAvailability(leg.getOperatedBy()) ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getInboundFlightStatusVisibility() {
        // Depends only on whether the leg's inbound status Optional is present, not on its
        // content.
        return leg.getInboundFlightStatus().isPresent() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public boolean isGateAvailable() {
        // Compares the current gate, including any value set later by updateGate, against the
        // placeholder string.
        return !getDefaultValue().equals(getGate());
    }

    private String getDefaultValue() {
        return resources.getString(R.string.two_dashes);
    }

    private String extractedTime(String departureTime, String timeFormat) {
        return getSystemFormattedTime(getDateFromFormattedDate(departureTime, timeFormat));
    }

    private String getSystemFormattedTime(Date time) {
        return DeltaAndroidDateTimeUtils.getSystemFormattedTime(time);
    }

    private Date getDateFromFormattedDate(String dateStr, String dateFormat) {
        return DeltaAndroidDateTimeUtils.getDateFromFormattedDate(dateStr, dateFormat);
    }

    private String extractedDate(Context context, String dateString, String outputFormat) {
        return DeltaAndroidDateTimeUtils.getConvertedDateString(dateString, "MM/dd/yyyy", outputFormat).toUpperCase();
    }

    private String getScheduledFormattedTime(Optional<String> leg) {
        // When the time is present it is formatted into today_scheduled_time; the fallback passed
        // to bind is an empty string.
        return leg.bind(Optional.of(""), (time) -> formattedText(resources.getString(R.string.today_scheduled_time), extractedTime(time, "yyyy-MM-dd'T'HH:mm:ss"))).get();
    }

    private Integer getScheduledTimeVisibility(Optional<String> leg) {
        // The fallback passed to bind is View.GONE, and any present value maps to View.VISIBLE.
        return leg.bind(Optional.of(View.GONE), (value) -> View.VISIBLE).get();
    }

    private String formattedText(String format, String value) {
        return String.format(format, value);
    }

    public String getLegId() {
        return leg.getLegId();
    }

    public String getSegmentId() {
        return leg.getSegmentId();
    }

    /**
     * Applies the boarding time only when the boarding pass refers to this leg. Otherwise the
     * stored time is cleared, and the change is notified.
     */
    public void updateBoardingTime(Optional<String> boardingTime, String flightNumber) {
        // The stored time is replaced only when a time is given and the boarding pass flight
        // number matches this leg. Every other case clears it.
        if (boardingTime.isPresent() && isMatchingFlightNumber(flightNumber, leg.getFlightNumberWithoutAirlineCode())) {
            // Parsed with the "hh:mm" pattern. The leg's boarding offset is then added in
            // milliseconds through Date.setTime before the time is re-rendered.
            Date date = getDateFromFormattedDate(boardingTime.get(), "hh:mm");
            // If the time cannot be parsed, the previous value stays and no change is notified.
            if (date != null) {
                date.setTime(date.getTime() + leg.getBoardingTimeOffset());
                formattedBoardingTime = Optional.of(getSystemFormattedTime(date));
                notifyPropertyChanged(BR.boardingTime);
            }
        } else {
            formattedBoardingTime = Optional.absent();
            notifyPropertyChanged(BR.boardingTime);
        }
    }

    /**
     * Ensure the flight number in the boarding pass matches the flight number from the trip details.
     *
     * @param boardingPassFlightNumber Flight number from the boarding pass event.
     * @param tripLegFlightNumber      Flight number from the trip leg.
     * @return True if the flight numbers match.
     */
    public boolean isMatchingFlightNumber(String boardingPassFlightNumber, String tripLegFlightNumber) {

        // Apply the flight number regular expression pattern to the boarding pass flight number.
        Matcher matcher = Pattern.compile(FLIGHT_NUMBER_REGEX).matcher(boardingPassFlightNumber);

        // Example: if characters 40 to 44 of the pass string are " 123 ", group 2 trims to "123",
        // which pads to "00000123" and is cut to "00123". A trip leg number "123" also becomes
        // "00123", so the numbers match.
        if (matcher.find()) {
            // Zero pad the boarding pass flight number.
            String bpFlightNoZeroPadded = String.format(ZERO_PADDED_FLIGHT_NUMBER_FORMAT, FLIGHT_NUMBER_ZERO_PADDING, matcher.group(2).trim());
            // Keep the last N characters.
            String bpFlightNoTrimmed = bpFlightNoZeroPadded.substring(bpFlightNoZeroPadded.length() - FLIGHT_NUMBER_LENGTH);

            // Zero pad the trip leg flight number.
            String tripFlightNoZeroPadded = String.format(ZERO_PADDED_FLIGHT_NUMBER_FORMAT, FLIGHT_NUMBER_ZERO_PADDING, tripLegFlightNumber);
            // Keep the last N characters.
            String tripFlightNoTrimmed = tripFlightNoZeroPadded.substring(tripFlightNoZeroPadded.length() - FLIGHT_NUMBER_LENGTH);

            // Trip leg numbers longer than five characters are compared on their last five
            // characters only.
            return bpFlightNoTrimmed.equals(tripFlightNoTrimmed);
        }

        return false;
    }

    /**
     * A null time keeps the previous value, but a change is still notified.
     */
    public void updateBoardingTime(String boardingTime) {
        if (boardingTime != null) {
            this.formattedBoardingTime = Optional.of(boardingTime);
        }
        notifyPropertyChanged(BR.boardingTime);
    }

    public void updateGate(String gate) {
        // Stored as given, with no placeholder substitution.
        this.gate = gate;
        notifyPropertyChanged(BR.gate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MiriVikLegViewModel that = (MiriVikLegViewModel) o;

        // Identity depends only on the leg, so two view models over equal legs are equal even if
        // their boarding time, gate or estimate differ.
        return leg.equals(that.leg);
    }

    @Override
    public int hashCode() {
        return leg.hashCode();
    }

    @Bindable
    public ColorResource getFlightLegsColor() {
        return environmentsManager.isFeatureEnabled("5_0_redesign") ? new ColorResource(R.color.tertiary_text_inverse) :
                new ColorResource(R.color.primary_link_default_text_inverse);
    }

    @Bindable
    public ColorResource getFlightLabelsColor() {
        return environmentsManager.isFeatureEnabled("5_0_redesign") ? new ColorResource(R.color.tertiary_text_inverse) :
                new ColorResource(R.color.tertiary_text);
    }

    @Bindable
    public boolean isFive0Redesign() {
        return environmentsManager.isFeatureEnabled("5_0_redesign");
    }

    /**
     * Checks only for null, so an empty string still counts as available and makes its node
     * visible.
     */
    private boolean nodeAvailability(String flightStatus) {
        return (flightStatus != null);
    }
    
    /**
     * Selects default_font when the flag is true and medium_italic_font otherwise.
     */
    public static void setTerminalFont(TextView textView, boolean fontChange) {
        if (fontChange) {
            Typeface lightFont = ResourcesCompat.getFont(textView.getContext(), R.font.default_font);
            textView.setTypeface(lightFont);

        } else {
            Typeface mediumFont = ResourcesCompat.getFont(textView.getContext(), R.font.medium_italic_font);
            textView.setTypeface(mediumFont);
        }
    }

    /**
     * When an inbound status exists, sets the semi-bold font, the text_xsmall size in pixels and a
     * bottom padding of offset_normal, keeping the other paddings. The false branch changes only
     * the typeface.
     */
    public static void setInboundFlightStatusFont(TextView textView, boolean inboundStatusExists) {
        if (inboundStatusExists) {
            Typeface inboundStatusFont = ResourcesCompat.getFont(textView.getContext(), R.font.semi_bold_font);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getResources().getDimensionPixelSize(R.dimen.text_xsmall));
            textView.setPadding(textView.getPaddingLeft(), textView.getPaddingTop(), textView.getPaddingRight(), textView.getResources().getDimensionPixelSize(R.dimen.offset_normal));
            textView.setTypeface(inboundStatusFont);
        } else {
            Typeface lightFont = ResourcesCompat.getFont(textView.getContext(), R.font.default_font);
            textView.setTypeface(lightFont);
        }
    }

    @Bindable
    public int getBoardingStatusLinkVisibility() {
        // The boarding status link requires both the virtual_queueing flag and a leg that is
        // currently boarding.
        return environmentsManager.isFeatureEnabled("virtual_queueing") && leg.isBoarding() ? View.VISIBLE : View.GONE;
    }
}
