/*
 * Builds the titles, messages, footers and action buttons shown for an IROP event from flight,
 * passenger and status data. A caller fills an IROPHelper through its Builder, whose build step
 * parses the event date string and the optional rebooked date string into Dates and time zones.
 * The getters then read that shared state. getTitle, getMessage, getFooterText and getActions each
 * branch first on the submitted and eligible flags, then on the IROP type and the source screen,
 * and format the chosen string resources with dates, times and location text. In the eligible,
 * unsubmitted case the message also depends on the long-form flag, the my_trips_ui_v6 toggle and
 * whether there is a refund.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.util.IropType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import resources.StringIds;

public class IROPHelper {

    /**
     * Selects which title and message resource sets are used; getSourceScreen treats a null value
     * as LEGACY.
     */
    public enum SourceScreen {
        LEGACY, TRIP_DETAILS, TRIP_LIST
    };

    /**
     * A non-static inner class, so each button belongs to an IROPHelper instance; getActions
     * returns lists of these for the UI to render.
     */
    public class IROPButton {

        private IROPAction action;
        private boolean recommended;
        private String text;

        public IROPButton(Resources resources, IROPAction action, boolean recommended) {
            this.action = action;
            this.recommended = recommended;
            // The label is resolved once, from the action's string resource, and stored, so the
            // button text is fixed at construction.
            this.text = resources.getString(IROPAction.getButtonResource(action));
        }

        public String getText() { return this.text; }
        public IROPAction getAction() { return this.action; }
        public boolean isRecommended() { return this.recommended; }
    }

    /**
     * Each action carries a string key, returned by getAction, and the string resource used for
     * its button label.
     */
    public enum IROPAction {
        ACCEPT_FLIGHT("acceptFlight", StringIds.irop_accept_flight),
        KEEP_ORIGINAL_FLIGHT("keepOriginalFlight", StringIds.irop_keep_original_flight),
        VIEW_BOARDING_PASS("viewBoardingPass", StringIds.irop_view_boarding_pass),
        FIND_ALTERNATE_FLIGHT("findAlternateFlight", StringIds.irop_find_alternate_flight),
        VIEW_ITINERARY("viewItinerary", StringIds.irop_view_boarding_pass);

        private String action;
        private @StringRes int buttonResource;

        IROPAction(String action, @StringRes int buttonResource) {
            this.action = action;
            this.buttonResource = buttonResource;
        }

        public String getAction() { return this.action; }
        /**
         * Static and package-private, so only code in this package, such as IROPButton, reads the
         * label resource.
         */
        static int getButtonResource(IROPAction action) { return action.buttonResource; }
    }

    /**
     * Parsed forms of the date strings, filled in by Builder.build; rebookedDate stays null when
     * no rebooked date string was given, and isRebookPending relies on that.
     */
    private Date eventDate;
    private Date rebookedDate;
    private IropType iropType;
    private TimeZone timeZone;
    private TimeZone rebookedTimeZone;
    private ToggleManager environment;
    private String eventDateString;
    private String timeZoneId;
    private String rebookedDateString;
    private String rebookedTimeZoneId;
    private String flightLabel;
    private String locationName;
    private String passengerName;
    /**
     * Defaults to true, so a helper built without withIsEligible is treated as eligible.
     */
    private boolean isEligible = true;
    private String secondaryLocation;
    private Resources resources;
    private SourceScreen sourceScreen;
    private boolean isLongForm;
    private boolean hasBoardingPass;
    private boolean isSubmitted;
    private boolean hasRefund;

    /**
     * Package-private static accessors through which the Builder reads and writes the helper's
     * private fields.
     */
    static String getEventDateString(IROPHelper helper) { return helper.eventDateString; }
    static String getTimeZoneId(IROPHelper helper) { return helper.timeZoneId; }
    static String getRebookedDateString(IROPHelper helper) { return helper.rebookedDateString; }
    static String getRebookedTimeZoneId(IROPHelper helper) { return helper.rebookedTimeZoneId; }
    static void setLocationName(IROPHelper helper, String locationName) { helper.locationName = locationName; }
    static void setEventDate(IROPHelper helper, Date eventDate) { helper.eventDate = eventDate; }
    static void setEventDateString(IROPHelper helper, String eventDateString) { helper.eventDateString = eventDateString; }
    static void setTimeZone(IROPHelper helper, TimeZone timeZone) { helper.timeZone = timeZone; }
    static void setTimeZoneId(IROPHelper helper, String timeZoneId) { helper.timeZoneId = timeZoneId; }
    static void setFlightLabel(IROPHelper helper, String flightLabel) { helper.flightLabel = flightLabel; }
    static void setEnvironment(IROPHelper helper, ToggleManager environment) { helper.environment = environment; }
    static void setIropType(IROPHelper helper, IropType iropType) { helper.iropType = iropType; }
    static void setHasBoardingPass(IROPHelper helper, boolean hasBoardingPass) { helper.hasBoardingPass = hasBoardingPass; }
    static void setIsEligible(IROPHelper helper, boolean isEligible) { helper.isEligible = isEligible; }
    static void setIsLongForm(IROPHelper helper, boolean isLongForm) { helper.isLongForm = isLongForm; }
    static void setIsSubmitted(IROPHelper helper, boolean isSubmitted) { helper.isSubmitted = isSubmitted; }
    static void setHasRefund(IROPHelper helper, boolean hasRefund) { helper.hasRefund = hasRefund; }
    static void setRebookedDate(IROPHelper helper, Date rebookedDate) { helper.rebookedDate = rebookedDate; }
    static void setRebookedDateString(IROPHelper helper, String rebookedDateString) { helper.rebookedDateString = rebookedDateString; }
    static void setRebookedTimeZone(IROPHelper helper, TimeZone rebookedTimeZone) { helper.rebookedTimeZone = rebookedTimeZone; }
    static void setRebookedTimeZoneId(IROPHelper helper, String rebookedTimeZoneId) { helper.rebookedTimeZoneId = rebookedTimeZoneId; }
    static void setPassengerName(IROPHelper helper, String passengerName) { helper.passengerName = passengerName; }
    static void setSecondaryLocation(IROPHelper helper, String secondaryLocation) { helper.secondaryLocation = secondaryLocation; }
    static void setResources(IROPHelper helper, Resources resources) { helper.resources = resources; }
    static void setSourceScreen(IROPHelper helper, SourceScreen sourceScreen) { helper.sourceScreen = sourceScreen; }

    public static class Builder {
        /**
         * The Builder holds a single helper and build returns that same instance. Builder calls
         * made after build therefore still change the returned helper, and a second build parses
         * again into it.
         */
        private IROPHelper helper = new IROPHelper();

        public Builder withLocationName(String locationName) { setLocationName(helper, locationName); return this; }
        public Builder withBoardingPass(boolean hasBoardingPass) { setHasBoardingPass(helper, hasBoardingPass); return this; }
        public Builder withEventDateString(@NonNull String eventDateString) { setEventDateString(helper, eventDateString); return this; }
        public Builder withTimeZoneId(@NonNull String timeZoneId) { setTimeZoneId(helper, timeZoneId); return this; }
        public Builder withFlightLabel(String flightLabel) { setFlightLabel(helper, flightLabel); return this; }
        public Builder withEnvironment(ToggleManager environment) { setEnvironment(helper, environment); return this; }
        /**
         * The raw type string is converted with IropType.parse; every later switch on iropType
         * uses the parsed value.
         */
        public Builder withIropType(String type) { setIropType(helper, IropType.parse(type)); return this; }
        public Builder withRebookedDateString(@Nullable String rebookedDateString) {
            setRebookedDateString(helper, rebookedDateString);
            return this;
        }

        public Builder withRebookedTimeZoneId(@Nullable String rebookedTimeZoneId) {
            setRebookedTimeZoneId(helper, rebookedTimeZoneId);
            return this;
        }
        public Builder withPassengerName(String passengerName) { setPassengerName(helper, passengerName); return this; }
        public Builder withIsEligible(boolean isEligible) { setIsEligible(helper, isEligible); return this; }
        public Builder withSecondaryLocation(String secondaryLocation) { setSecondaryLocation(helper, secondaryLocation); return this; }
        public Builder withResources(Resources resources) { setResources(helper, resources); return this; }
        public Builder withSourceScreen(SourceScreen sourceScreen) { setSourceScreen(helper, sourceScreen); return this; }
        public Builder withIsLongForm(boolean isLongForm) { setIsLongForm(helper, isLongForm); return this; }
        public Builder withIsSubmitted(boolean isSubmitted) { setIsSubmitted(helper, isSubmitted); return this; }
        public Builder withHasRefund(boolean hasRefund) { setHasRefund(helper, hasRefund); return this; }

        public IROPHelper build() {
            // Without a time zone id, times are formatted in GMT, but the id itself stays null and
            // is passed unchanged to the parse below.
            if (getTimeZoneId(helper) != null) {
                setTimeZone(helper, TimeZone.getTimeZone(getTimeZoneId(helper)));
            } else {
                setTimeZone(helper, TimeZone.getTimeZone("GMT"));
            }
            // The event date string is always parsed, so withEventDateString must be called before
            // build. It must take the form year-month-day, a literal T, then hours, minutes and
            // seconds.
            Calendar eventDateAfterParse = DateFormatter.parseCalendarInZone(getEventDateString(helper), "yyyy-MM-dd'T'HH:mm:ss", getTimeZoneId(helper));
            setEventDate(helper, eventDateAfterParse.getTime());
            // The rebooked fields are filled only when a rebooked date string was given; otherwise
            // rebookedDate and rebookedTimeZone stay null.
            if (getRebookedDateString(helper) != null) {
                if (getRebookedTimeZoneId(helper) != null) {
                    setRebookedTimeZone(helper, TimeZone.getTimeZone(getRebookedTimeZoneId(helper)));
                } else {
                    // Without a rebooked zone id, both the zone and the stored id fall back to
                    // GMT, so the parse below receives the GMT id rather than null.
                    setRebookedTimeZone(helper, TimeZone.getTimeZone("GMT"));
                    setRebookedTimeZoneId(helper, TimeZone.getTimeZone("GMT").getID());
                }
                Calendar rebookedDateAfterParse = DateFormatter.parseCalendarInZone(getRebookedDateString(helper), "yyyy-MM-dd'T'HH:mm:ss", getRebookedTimeZoneId(helper));
                setRebookedDate(helper, rebookedDateAfterParse.getTime());
            }
            return helper;
        }
    }

    /**
     * Buttons are offered only while the passenger is eligible and has not submitted; in every
     * other case the result is an empty list.
     */
    public List<IROPButton> getActions() {
        List<IROPButton> iropButtons = new ArrayList<>();

        if (isEligible && !isSubmitted) {

            // Each IROP type maps to a fixed button set. For example, DELAYED_PROTECTED yields
            // accept (recommended), keep original and find alternate, in that order. Types that
            // are not listed yield an empty list.
            switch (iropType) {

                case IROP_CANCELLED_CLEANED:
                    iropButtons = buildCancelledCleanedOptions();
                    break;
                case IROP_CANCELLED_UNPROTECTED:
                    iropButtons = buildAlternateOnlyOptions();
                    break;
                case IROP_CANCELLED_PROTECTED:
                    iropButtons = buildAcceptOptions();
                    break;
                case IROP_DELAYED_UNPROTECTED:
                case IROP_DELAYED_CLEANED:
                    iropButtons = buildBoardingOptions();
                    break;
                case IROP_DELAYED_PROTECTED:
                    iropButtons = buildProtectedOptions();
                    break;
                default:
                    iropButtons = new ArrayList<IROPButton>();
            }
        }

        return iropButtons;
    }

    /**
     * CANCELLED_CLEANED irop type
     */
    private List<IROPButton> buildCancelledCleanedOptions() {
        // View boarding pass is recommended, and find alternate flight is offered as the second
        // choice.
        List<IROPButton> iropButtons = new ArrayList<>();

        iropButtons.add(new IROPButton(resources, IROPAction.VIEW_BOARDING_PASS, true));
        iropButtons.add(new IROPButton(resources, IROPAction.FIND_ALTERNATE_FLIGHT, false));

        return iropButtons;
    }

    /**
     * DELAYED_UNPROTECTED / DELAYED_CLEANED irop type
     */
    private List<IROPButton> buildBoardingOptions() {
        List<IROPButton> iropButtons = new ArrayList<>();

        // Only this set depends on hasBoardingPass. Without a boarding pass the list holds just
        // find alternate flight, which is not recommended, so no button is recommended.
        if (hasBoardingPass) {
            iropButtons.add(new IROPButton(resources, IROPAction.VIEW_BOARDING_PASS, true));
        }
        iropButtons.add(new IROPButton(resources, IROPAction.FIND_ALTERNATE_FLIGHT, false));

        return iropButtons;
    }

    /**
     * DELAYED_PROTECTED irop type
     */
    private List<IROPButton> buildProtectedOptions() {
        List<IROPButton> iropButtons = new ArrayList<>();

        // Accept is recommended here, and both keep original and find alternate follow as
        // non-recommended options.
        iropButtons.add(new IROPButton(resources, IROPAction.ACCEPT_FLIGHT, true));
        iropButtons.add(new IROPButton(resources, IROPAction.KEEP_ORIGINAL_FLIGHT, false));
        iropButtons.add(new IROPButton(resources, IROPAction.FIND_ALTERNATE_FLIGHT, false));

        return iropButtons;
    }

    /**
     * CANCELLED_PROTECTED irop type
     */
    private List<IROPButton> buildAcceptOptions() {
        List<IROPButton> iropButtons = new ArrayList<>();

        // Accept is recommended and find alternate is the second choice; keep original flight is
        // not offered for this type.
        iropButtons.add(new IROPButton(resources, IROPAction.ACCEPT_FLIGHT, true));
        iropButtons.add(new IROPButton(resources, IROPAction.FIND_ALTERNATE_FLIGHT, false));

        return iropButtons;
    }

    /**
     * CANCELLED_UNPROTECTED irop type
     */
    private List<IROPButton> buildAlternateOnlyOptions() {
        List<IROPButton> iropButtons = new ArrayList<>();

        // Find alternate flight is the only option, so it is the recommended one.
        iropButtons.add(new IROPButton(resources, IROPAction.FIND_ALTERNATE_FLIGHT, true));

        return iropButtons;
    }

    /**
     * The submitted check comes first, so a submitted helper that is also ineligible shows the
     * submitted title. Eligible, unsubmitted helpers get a per-type title from the legacy set or
     * the current set, chosen by source screen.
     */
    public String getTitle() {
        if (isSubmitted) {
            return resources.getString(StringIds.irop_submitted_title);
        } else if (!isEligible) {
            // Ineligible titles are chosen by source screen and type string rather than by the
            // full IROP type.
            return resources.getString(getSubtitleResource());
        } else {
            return getSourceScreen() == SourceScreen.LEGACY ? getPrimaryTitle() : getSecondaryTitle();
        }
    }

    /**
     * There are three cases. Ineligible and unsubmitted gives the fixed ineligible message,
     * submitted gives the header message for the type, and every remaining case builds a flight
     * message from eventDate.
     */
    public String getMessage() {
        String message = "";
        if (!isEligible && !isSubmitted) {
            message = String.format(resources.getString(StringIds.irop_ineligible_message), resources.getString(StringIds.irop_ineligible_message_argument));
        } else if(isSubmitted) {
            message = getHeaderMessage();
        } else {
            // Short form always uses getSecondaryMessage. Long form uses getCancelledMessage when
            // the my_trips_ui_v6 toggle is on and getDelayedMessage when it is off, so environment
            // must be set for eligible, unsubmitted helpers.
            message = getEnvironment().isToggleOn("my_trips_ui_v6") ?
                            (isLongForm ? getCancelledMessage(eventDate) : getSecondaryMessage(eventDate)) :
                            (isLongForm ? getDelayedMessage(eventDate) : getSecondaryMessage(eventDate));

            // With a refund, the message computed above is discarded and replaced by the refund
            // template, filled with getPrimaryMessage and the refund note.
            if (hasRefund) {
                return resources.getString(StringIds.irop_refund_message, getPrimaryMessage(eventDate), getRefundNote());
            }
        }
        return message;
    }

    public String getFooterText() {
        // hasRefund is checked first, so the refund footer appears even for ineligible or
        // submitted helpers. Eligible, unsubmitted helpers without a refund get an empty footer.
        if (hasRefund) {
            return resources.getString(StringIds.irop_refund_footer);
        } else if (!isEligible && !isSubmitted) {
            return resources.getString(StringIds.irop_ineligible_footer);
        } else if (isSubmitted) {
            return resources.getString(StringIds.irop_submitted_footer);
        } else {
            return "";
        }
    }

    /**
     * Titles for the TRIP_DETAILS and TRIP_LIST screens; any other type yields an empty string.
     */
    private String getSecondaryTitle() {
        switch (iropType) {
            case IROP_CANCELLED_CLEANED:
                return resources.getString(StringIds.irop_cancelled_cleaned_title);
            case IROP_CANCELLED_UNPROTECTED:
                return resources.getString(StringIds.irop_cancelled_unprotected_title);
            case IROP_CANCELLED_PROTECTED:
                return resources.getString(StringIds.irop_cancelled_protected_title);
            case IROP_DELAYED_UNPROTECTED:
                return resources.getString(StringIds.irop_delayed_unprotected_title);
            case IROP_DELAYED_CLEANED:
                return resources.getString(StringIds.irop_delayed_cleaned_title);
            case IROP_DELAYED_PROTECTED:
                return resources.getString(StringIds.irop_delayed_protected_title);
            default:
                return "";
        }
    }

    /**
     * Titles used when the source screen is LEGACY or null; any other type yields an empty string.
     */
    private String getPrimaryTitle() {
        switch (iropType) {
            case IROP_CANCELLED_CLEANED:
                return resources.getString(StringIds.irop_legacy_cancelled_cleaned_title);
            case IROP_CANCELLED_UNPROTECTED:
                return resources.getString(StringIds.irop_legacy_cancelled_unprotected_title);
            case IROP_CANCELLED_PROTECTED:
                return resources.getString(StringIds.irop_legacy_cancelled_protected_title);
            case IROP_DELAYED_UNPROTECTED:
                return resources.getString(StringIds.irop_legacy_delayed_unprotected_title);
            case IROP_DELAYED_CLEANED:
                return resources.getString(StringIds.irop_legacy_delayed_cleaned_title);
            case IROP_DELAYED_PROTECTED:
                return resources.getString(StringIds.irop_legacy_delayed_protected_title);
            default:
                return "";
        }
    }

    /**
     * Title shown when the passenger is not eligible, by source screen and IROP type
     *
     * @return string resource
     */
    private @StringRes int getSubtitleResource() {
        // LEGACY screens share one ineligible title whatever the type. Other screens match the
        // type string against "ca" or "de" and otherwise fall back to the generic ineligible
        // title.
        if (getSourceScreen() == SourceScreen.LEGACY) {
            return StringIds.irop_ineligible_legacy_title;
        }

        if ("ca".equals(iropType.getType())) {
            return StringIds.irop_ineligible_ca_title;
        }
        else if ("de".equals(iropType.getType())) {
            return StringIds.irop_ineligible_de_title;
        }
        else {
            return StringIds.irop_ineligible_title;
        }

    }

    /**
     * Null falls back to LEGACY, so every switch and comparison on the screen sees one of the
     * three values.
     */
    private SourceScreen getSourceScreen() { return sourceScreen == null ? SourceScreen.LEGACY : sourceScreen; }

    /**
     * Long-form messages used when the v6 toggle is on. CANCELLED_CLEANED and DELAYED_CLEANED have
     * no case here and yield an empty string.
     */
    private String getCancelledMessage(@NonNull Date eventDate) {
        switch (iropType) {
            case IROP_CANCELLED_UNPROTECTED:
                return formatCancelledMessage(StringIds.irop_long_v6_cancelled_unprotected_message, eventDate);
            case IROP_CANCELLED_PROTECTED:
                return formatDelayedUnprotectedMessage(StringIds.irop_long_v6_cancelled_protected_message, eventDate);
            case IROP_DELAYED_UNPROTECTED:
                return formatDelayedWithDate(StringIds.irop_long_v6_delayed_unprotected_message, eventDate);
            case IROP_DELAYED_PROTECTED:
                // Without a rebooked date, only the original day, location and time are shown.
                // With one, both the original and the rebooked times are filled in, and the
                // rebooked time gains a day suffix when it falls on another day.
                return isRebookPending() ?
                        formatDateWithLocation(StringIds.irop_long_v6_delayed_protected_pending_message, eventDate) :
                        formatDelayedProtectedDetailMessage(StringIds.irop_long_v6_delayed_protected_message, eventDate, rebookedDate);

            default:
                return "";
        }
    }

    /**
     * Long-form messages used when the v6 toggle is off; here too, both cleaned types yield an
     * empty string.
     */
    private String getDelayedMessage(@NonNull Date eventDate) {
        switch (iropType) {
            case IROP_CANCELLED_UNPROTECTED:
                return formatCancelledMessage(StringIds.irop_long_cancelled_unprotected_message, eventDate);
            case IROP_CANCELLED_PROTECTED:
                return formatProtectedCancelMessage(StringIds.irop_long_cancelled_protected_message, eventDate);
            case IROP_DELAYED_UNPROTECTED:
                return formatDelayedWithDate(StringIds.irop_long_delayed_unprotected_message, eventDate);
            case IROP_DELAYED_PROTECTED:
                return formatDateWithLocation(StringIds.irop_long_delayed_protected_message, eventDate);
            default:
                return "";
        }
    }

    /**
     * Trip screens use the trip map and LEGACY uses the default map. In both maps, the delayed and
     * cancelled types of the same kind share one resource.
     */
    private String getHeaderMessage() {

        Map<IropType, Integer> messageResourceMap;

        switch (getSourceScreen()) {
            case TRIP_DETAILS:
            case TRIP_LIST:
                messageResourceMap = buildTripHeaderMap();
                break;
            default:
                messageResourceMap = buildDefaultHeaderMap();
                break;
        }

        // A type missing from the map gives an empty header instead of a formatted one.
        Integer messageResourceId = messageResourceMap.get(iropType);
        if (messageResourceId != null) {
            // The header resource is a format string, filled with the single submitted-header
            // argument string.
            return String.format(resources.getString(messageResourceId), resources.getString(StringIds.irop_submitted_header_argument));
        } else {
            return "";
        }
    }

    private Map<IropType, Integer> buildDefaultHeaderMap() {
        Map<IropType, Integer> messageResourceMap = new HashMap<>();

        messageResourceMap.put(IropType.IROP_DELAYED_UNPROTECTED, StringIds.irop_submitted_unprotected_header);
        messageResourceMap.put(IropType.IROP_CANCELLED_UNPROTECTED, StringIds.irop_submitted_unprotected_header);
        messageResourceMap.put(IropType.IROP_DELAYED_PROTECTED, StringIds.irop_submitted_protected_header);
        messageResourceMap.put(IropType.IROP_CANCELLED_PROTECTED, StringIds.irop_submitted_protected_header);
        messageResourceMap.put(IropType.IROP_DELAYED_CLEANED, StringIds.irop_submitted_cleaned_header);
        messageResourceMap.put(IropType.IROP_CANCELLED_CLEANED, StringIds.irop_submitted_cleaned_header);

        return messageResourceMap;
    }

    private Map<IropType, Integer> buildTripHeaderMap() {
        Map<IropType, Integer> messageResourceMap = new HashMap<>();

        messageResourceMap.put(IropType.IROP_DELAYED_UNPROTECTED, StringIds.irop_trip_submitted_unprotected_header);
        messageResourceMap.put(IropType.IROP_CANCELLED_UNPROTECTED, StringIds.irop_trip_submitted_unprotected_header);
        messageResourceMap.put(IropType.IROP_DELAYED_PROTECTED, StringIds.irop_trip_submitted_protected_header);
        messageResourceMap.put(IropType.IROP_CANCELLED_PROTECTED, StringIds.irop_trip_submitted_protected_header);
        messageResourceMap.put(IropType.IROP_DELAYED_CLEANED, StringIds.irop_trip_submitted_cleaned_header);
        messageResourceMap.put(IropType.IROP_CANCELLED_CLEANED, StringIds.irop_trip_submitted_cleaned_header);

        return messageResourceMap;
    }

    /**
     * Fills the template with passenger name, flight label and the month and day of the event, in
     * that order, so the resource's placeholders must follow that order.
     */
    private String formatCancelledUnprotectedMessage(int messageKey, @NonNull Date eventDate) {
        String day = formatMonthDay(eventDate, timeZone);
        return resources.getString(messageKey, passengerName, flightLabel, day);
    }

    /**
     * The arguments are the day, the location text (including any secondary location) and the
     * event time with no day suffix, since no comparison date is given.
     */
    private String formatDelayedUnprotectedMessage(@StringRes int messageResourceId, @NonNull Date eventDate) {
        String day = formatMonthDay(eventDate, timeZone);
        String time = formatTimeWithDate(eventDate, null, timeZone);
        return resources.getString(messageResourceId, day, getLocationText(), time);
    }

    private String formatCancelledProtectedMessage(int messageResourceId, @NonNull Date eventDate, @Nullable Date rebookedDate) {
        String day = formatMonthDay(eventDate, timeZone);
        // The rebooked time is formatted in the rebooked zone and compared with the event date, so
        // it carries a day suffix only when the two fall on different days.
        String time = formatTimeWithDate(rebookedDate, eventDate, rebookedTimeZone);
        return resources.getString(messageResourceId, day, getLocationText(), time);
    }

    /**
     * Matches the range message below, except that it passes the bare locationName and so leaves
     * out any secondary location.
     */
    private String formatDelayedProtectedDetailMessage(int messageResourceId, @NonNull Date eventDate, @Nullable Date rebookedDate) {
        String day = formatMonthDay(eventDate, timeZone);
        String originalTime = formatTimeWithDate(eventDate, null, timeZone);
        String rebookedTime = formatTimeWithDate(rebookedDate, eventDate, rebookedTimeZone);
        return resources.getString(messageResourceId, day, locationName, originalTime, rebookedTime);
    }


    private String formatDelayedProtectedRangeMessage(int messageResourceId, @NonNull Date eventDate, @Nullable Date rebookedDate) {
        String day = formatMonthDay(eventDate, timeZone);
        String originalTime = formatTimeWithDate(eventDate, null, timeZone);
        String rebookedTime = formatTimeWithDate(rebookedDate, eventDate, rebookedTimeZone);
        return resources.getString(messageResourceId, day, getLocationText(), originalTime, rebookedTime);
    }

    /**
     * Returns a lowercased clock time with an optional " on " plus month-and-day suffix. For
     * example, in an English locale, a rebooked time of 9:05PM compared against an event on the
     * previous day yields "9:05pm on " followed by the month and day. With a null comparison date
     * the result is just "9:05pm".
     */
    private String formatTimeWithDate(Date date, @Nullable Date comparisonDate, TimeZone timeZone) {
        String day = "";
        // Day boundaries come from startOfDay, which uses the device's default time zone, not the
        // zone passed in here.
        if ((!(comparisonDate == null)) && (startOfDay(date).compareTo(startOfDay(comparisonDate)) != 0)) {
            day = " on " + formatMonthDay(date, timeZone);
        }

        String time;
        // A null zone falls back to DateFormatter.formatDatePattern, which is called without an
        // explicit zone.
        if (timeZone != null) {
            time = DateFormatter.formatDateInTimeZone(date, "h:mma", timeZone);
        } else {
            time = DateFormatter.formatDatePattern(date, "h:mma");
        }

        return time.toLowerCase() + day;
    }

    private String formatDelayedWithDate(@StringRes int messageResourceId, @NonNull Date eventDate) {
        String day = formatMonthDay(eventDate, timeZone);
        String time = formatTimeWithDate(eventDate, null, timeZone);
        return resources.getString(messageResourceId, day, getLocationText(), time);
    }


    /**
     * Only the bare location and the event time are passed; this template receives no day.
     */
    private String formatProtectedCancelMessage(@StringRes int messageResourceId, @NonNull Date eventDate) {
        String time = formatTimeWithDate(eventDate, null, timeZone);
        return resources.getString(messageResourceId, locationName, time);

    }

    /**
     * Passes the bare locationName, so these messages never show the secondary location.
     */
    private String formatDateWithLocation(@StringRes int messageResourceId, @NonNull Date eventDate) {
        String time = formatTimeWithDate(eventDate, null, timeZone);

        return resources.getString(messageResourceId, formatMonthDay(eventDate, timeZone), locationName, time);
    }

    /**
     * Passes only the day and the bare location; the event time is not included.
     */
    private String formatCancelledMessage(@StringRes int messageResourceId, @NonNull Date eventDate) {
        String day = formatMonthDay(eventDate, timeZone);
        return resources.getString(messageResourceId, day, locationName);
    }

    private String formatCleanedMessage(int messageResourceId, @NonNull Date eventDate, Date rebookedDate) {
        // The event time is the one formatted and the rebooked date serves only as the comparison.
        // A day suffix therefore appears when the event falls on a different day from the
        // rebooking, and there is no suffix when no rebooked date exists.
        String time = formatTimeWithDate(eventDate, rebookedDate, timeZone);
        return resources.getString(messageResourceId, getLocationText(), time);
    }

    /**
     * The short-form message takes its resource from buildMessageResourceMap for the current
     * screen and its formatter from the IROP type.
     */
    private String getSecondaryMessage(@NonNull Date eventDate) {

        // For DELAYED_PROTECTED with no rebooked date, the title text becomes the message. Because
        // this path runs only while eligible and unsubmitted, getTitle resolves to the legacy or
        // current per-type title.
        if (isRebookPending()) {
            return getTitle();
        }

        String message = "";
        Map<IropType, Integer> bodyMapResourceMap = buildMessageResourceMap();

        // The map covers all six IROP types on every screen, so the default of 0 arises only for
        // other types and leaves the message empty.
        Integer messageResourceId = bodyMapResourceMap.getOrDefault(iropType, 0);

        if (messageResourceId != null && messageResourceId > 0) {
            switch (iropType) {
                case IROP_CANCELLED_CLEANED:
                    message = formatCleanedMessage(messageResourceId, eventDate, rebookedDate);
                    break;
                case IROP_CANCELLED_UNPROTECTED:
                    message = formatCancelledUnprotectedMessage(messageResourceId, eventDate);
                    break;
                case IROP_CANCELLED_PROTECTED:
                    message = formatCancelledProtectedMessage(messageResourceId, eventDate, rebookedDate);
                    break;
                case IROP_DELAYED_UNPROTECTED:
                    message = formatDelayedUnprotectedMessage(messageResourceId, eventDate);
                    break;
                case IROP_DELAYED_PROTECTED:
                    message = formatDelayedProtectedRangeMessage(messageResourceId, eventDate, rebookedDate);
                    break;
                case IROP_DELAYED_CLEANED:
                    message = formatCleanedMessage(messageResourceId, eventDate, rebookedDate);
            }
        }

        return message;

    }

    /**
     * Fills the refund template. It mirrors getSecondaryMessage, except that CANCELLED_UNPROTECTED
     * uses a dedicated refund resource instead of the per-screen map entry.
     */
    private String getPrimaryMessage(@NonNull Date eventDate) {

        if (isRebookPending()) {
            return getTitle();
        }

        String message = "";
        Map<IropType, Integer> bodyMapResourceMap = buildMessageResourceMap();

        // A missing entry leaves the resource at 0. Since the map covers all six types, this
        // affects only types the switch below does not handle, and those leave the message empty.
        Integer messageResourceId = bodyMapResourceMap.get(iropType);
        int messageResource = 0;
        if(messageResourceId != null) {
            messageResource = messageResourceId;
        }

        switch (iropType) {
            case IROP_CANCELLED_CLEANED:
                message = formatCleanedMessage(messageResource, eventDate, rebookedDate);
                break;
            case IROP_CANCELLED_UNPROTECTED:
                message = formatCancelledUnprotectedMessage(StringIds.irop_refund_cancelled_unprotected_message, eventDate);
                break;
            case IROP_CANCELLED_PROTECTED:
                message = formatCancelledProtectedMessage(messageResource, eventDate, rebookedDate);
                break;
            case IROP_DELAYED_UNPROTECTED:
                message = formatDelayedUnprotectedMessage(messageResource, eventDate);
                break;
            case IROP_DELAYED_PROTECTED:
                message = formatDelayedProtectedRangeMessage(messageResource, eventDate, rebookedDate);
                break;
            case IROP_DELAYED_CLEANED:
                message = formatCleanedMessage(messageResource, eventDate, rebookedDate);
        }


        return message;
    }

    /**
     * getSourceScreen never returns null, so one of the three cases always runs and fills all six
     * types; the default branch adds nothing.
     */
    private HashMap<IropType, Integer> buildMessageResourceMap() {

        HashMap<IropType, Integer> messageResourceMap = new HashMap<IropType, Integer>();

        switch (getSourceScreen()) {
            case LEGACY:
                messageResourceMap.put(IropType.IROP_DELAYED_UNPROTECTED, StringIds.irop_legacy_delayed_unprotected_message);
                messageResourceMap.put(IropType.IROP_DELAYED_PROTECTED, StringIds.irop_legacy_delayed_protected_message);
                messageResourceMap.put(IropType.IROP_DELAYED_CLEANED, StringIds.irop_legacy_delayed_cleaned_message);
                messageResourceMap.put(IropType.IROP_CANCELLED_UNPROTECTED, StringIds.irop_legacy_cancelled_unprotected_message);
                messageResourceMap.put(IropType.IROP_CANCELLED_CLEANED, StringIds.irop_legacy_cancelled_cleaned_message);
                messageResourceMap.put(IropType.IROP_CANCELLED_PROTECTED, StringIds.irop_legacy_cancelled_protected_message);
                break;
            case TRIP_LIST:
                messageResourceMap.put(IropType.IROP_DELAYED_UNPROTECTED, StringIds.irop_trip_list_delayed_unprotected_message);
                messageResourceMap.put(IropType.IROP_DELAYED_PROTECTED, StringIds.irop_trip_list_delayed_protected_message);
                messageResourceMap.put(IropType.IROP_DELAYED_CLEANED, StringIds.irop_trip_list_delayed_cleaned_message);
                messageResourceMap.put(IropType.IROP_CANCELLED_UNPROTECTED, StringIds.irop_trip_list_cancelled_unprotected_message);
                messageResourceMap.put(IropType.IROP_CANCELLED_CLEANED, StringIds.irop_trip_list_cancelled_cleaned_message);
                messageResourceMap.put(IropType.IROP_CANCELLED_PROTECTED, StringIds.irop_trip_list_cancelled_protected_message);
                break;
            case TRIP_DETAILS:
                messageResourceMap.put(IropType.IROP_DELAYED_UNPROTECTED, StringIds.irop_trip_details_delayed_unprotected_message);
                messageResourceMap.put(IropType.IROP_DELAYED_PROTECTED, StringIds.irop_trip_details_delayed_protected_message);
                messageResourceMap.put(IropType.IROP_DELAYED_CLEANED, StringIds.irop_trip_details_delayed_cleaned_message);
                messageResourceMap.put(IropType.IROP_CANCELLED_UNPROTECTED, StringIds.irop_trip_details_cancelled_unprotected_message);
                messageResourceMap.put(IropType.IROP_CANCELLED_CLEANED, StringIds.irop_trip_details_cancelled_cleaned_message);
                messageResourceMap.put(IropType.IROP_CANCELLED_PROTECTED, StringIds.irop_trip_details_cancelled_protected_message);
                break;
            default:
        }

        return messageResourceMap;
    }

    /**
     * Formats as the full month name and the day of month, for example "March 4" in an English
     * locale; a null zone uses formatDatePattern instead.
     */
    public String formatMonthDay(@NonNull Date eventDate, TimeZone timeZone) {
        if (timeZone != null) {
            return DateFormatter.formatDateInTimeZone(eventDate, "MMMM d", timeZone);
        }
        return DateFormatter.formatDatePattern(eventDate, "MMMM d");
    }

    /**
     * Truncates to midnight in the device default zone; it is used only to test whether two dates
     * fall on the same calendar day.
     */
    private Calendar startOfDay(@NonNull Date date) {
        Calendar startOfDay = Calendar.getInstance();
        startOfDay.setTime(date);
        startOfDay.set(Calendar.HOUR_OF_DAY, 0);
        startOfDay.set(Calendar.MINUTE, 0);
        startOfDay.set(Calendar.SECOND, 0);
        startOfDay.set(Calendar.MILLISECOND, 0);
        return startOfDay;
    }

    /**
     * Get the displayable location text
     *
     * @return A string reprentation of the location in question
     */
    private String getLocationText() {
        // Returns locationName unchanged when secondaryLocation is empty; otherwise it returns the
        // combined resource filled with both names. locationName may itself be null.
        String nonNullLocationName = locationName;
        if (!StringUtils2.isEmpty(secondaryLocation)) {
            nonNullLocationName = resources.getString(StringIds.irop_location_with_secondary, nonNullLocationName, secondaryLocation);
        }

        return nonNullLocationName;
    }

    /**
     * Read by getMessage to check the my_trips_ui_v6 toggle.
     */
    public ToggleManager getEnvironment() {
        return environment;
    }

    private String getRefundNote() {
        // Cancelled, unprotected refunds get their own note; every other case gets the generic
        // refund note.
        if (hasRefund && iropType.equals(IropType.IROP_CANCELLED_UNPROTECTED)) {
            return resources.getString(StringIds.irop_refund_note_cancelled_unprotected);
        }
        return resources.getString(StringIds.irop_refund_note);
    }

    /**
     * Checked at the start of the short-form and refund messages, which then show the title text
     * in place of a formatted message.
     */
    private boolean isRebookPending() {
        // a delayed, protected IROP without a rebooked date
        return iropType == IropType.IROP_DELAYED_PROTECTED && rebookedDate == null;
    }
}
