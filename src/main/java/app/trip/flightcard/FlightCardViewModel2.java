/*
 * Turns one itinerary of a PNR into the display state of a flight card: texts, a status colour and
 * icon, and VISIBLE/GONE flags for its rows. The constructor does all the work once, calling
 * update and init helpers that write mutable fields, so their order matters: the date and waitlist
 * state are computed before the helpers that read them, and the seat map reads the waitlist and
 * cancel flags. Most rows are computed only when the itinerary has flights and the trip is not
 * missing a vacation hotel. Getters return the stored results, except the standby getters, which
 * inspect the first standby flight on each call.
 */
package app.trip.flightcard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.mirivik.MiriVikResIds;
import com.cynorix.mobile.android.util.DateTimeUtils;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.trips.domain.CheckInEligibility;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import w2.BaseModuleThemeIds;
import w2.ColorIds;
import w2.StringIds;

public class FlightCardViewModel2 {
    private final ItineraryInfo itinerary;
    private final TripInfo tripInfo;
    private final String flightNumber;
    private final String routeText;
    private final String flightTime;
    private final String tripLocator;
    private final boolean upgradeOffer;
    private final boolean checkInEnabled;
    private final Optional<Flight> standbyFlight;
    private final Context context;
    private final Resources resources;

    /**
     * First flight of the itinerary, assigned only when isActive() is true; readStatus,
     * readStatusColor and getSegmentId dereference it.
     */
    private Flight flight;
    private boolean hasStatus = false;
    private boolean dateShown = false;
    private boolean hasWaitList = false;
    /**
     * Theme colour for the status text, switched by updateStatusText only when the flight's status
     * colour is GREEN, compared ignoring case.
     */
    private int statusColorId = BaseModuleThemeIds.x;
    /**
     * Each visibility field starts GONE and only its own update helper raises it to VISIBLE, so a
     * helper that is skipped leaves its row hidden.
     */
    private int cabinUpgradeVisibility = View.GONE;
    private int seatChangeVisibility = View.GONE;
    private int waitlistVisibility = View.GONE;
    private int cancelVisibility = View.GONE;
    private int seatMapVisibility = View.GONE;
    private int actionVisibility = View.GONE;
    private int headerVisibility = View.GONE;
    private int flightInfoVisibility = View.GONE;
    private int standbyCardVisibility = View.GONE;

    /**
     * Stays empty unless updateStandbyText finds a waitlist.
     */
    private String subtitle = "";
    private String statusText;
    private int statusIconId;
    private Set<Integer> seatAlerts;
    private String dateText;
    private boolean upgradeBanner;

    /**
     * itineraryIndex must be a valid index into getItineraries2(), since List.get throws
     * IndexOutOfBoundsException otherwise. pnrInfo, resourceHelper and checkInEligibility are read
     * during construction only and are not stored.
     */
    public FlightCardViewModel2(PnrInfo pnrInfo, int itineraryIndex,
                                ResourceHelper resourceHelper,
                                CheckInEligibility checkInEligibility,
                                TripInfo tripInfo,
                                Context context) {
        this.itinerary = pnrInfo.getItineraries2().get(itineraryIndex);
        this.tripInfo = tripInfo;
        this.context = context;
        this.resources = context.getResources();

        // A segment counts as protected only when this itinerary is IROP and the PNR also reports
        // a protected segment.
        final boolean isProtectedSegment = itinerary.isIropSegment() && pnrInfo.hasProtectedSegment();
        final boolean standBy = pnrInfo.isUmnrEligible();
        final boolean isSynced = pnrInfo.isSynced();

        flightTime = DateFormatter.formatCalendarUpperCase(itinerary.getDepartureCalendar(),
                DateUtils.FORMAT_SHOW_WEEKDAY |
                        DateUtils.FORMAT_SHOW_YEAR |
                        DateUtils.FORMAT_SHOW_DATE |
                        DateUtils.FORMAT_ABBREV_ALL);

        final List<Flight> flights = itinerary.getFlights();
        // Must come before hasSingleFlightStatus, which reads flight through readStatus and
        // readStatusColor.
        if (isActive()) {
            flight = flights.get(0);
        }

        final boolean showFlightStatusHeader = hasSingleFlightStatus();
        // True when the itinerary is not IROP or has been cleaned.
        final boolean iropNotCleaned = !itinerary.isIrop() || itinerary.isCleaned();
        initSeatAlerts(showFlightStatusHeader, iropNotCleaned);
        updateStatusText(itinerary, showFlightStatusHeader, iropNotCleaned);
        // routeText holds the origin code and flightNumber the destination code.
        routeText = itinerary.getOriginCode();
        flightNumber = itinerary.getDestinationCode();

        // When the vacation hotel is missing or the itinerary has no flights, every row set in
        // this block keeps its GONE default and the subtitle stays empty.
        if (!tripInfo.isMissingVacationHotel() && isActive()) {
            // Runs first because updateStandbyVisibility reads the dateShown flag it sets.
            updateDateText(itinerary, resourceHelper, checkInEligibility, standBy, context);

            final boolean allCheckedIn = checkInEligibility.isAllCheckedIn();
            // Example: two of three passengers checked in and check-in not yet allowed gives
            // false; once check-in is allowed it gives true. Set before the cabin upgrade and
            // standby text helpers, which both read it.
            hasWaitList = checkInEligibility.getCheckedInCount() > 0 && (itinerary.isCheckinAllowed() || allCheckedIn);
            updateCabinUpgradeVisibility(checkInEligibility, hasWaitList, isProtectedSegment, itinerary, standBy);
            updateWaitlistVisibility(checkInEligibility, itinerary, isProtectedSegment, standBy);
            updateCancelVisibility(checkInEligibility, standBy);
            updateStandbyText(checkInEligibility, resourceHelper, hasWaitList, standBy);
            // Must follow the waitlist and cancel updates, whose resulting field values are passed
            // in here.
            updateSeatMapVisibility(waitlistVisibility, cancelVisibility, itinerary, isProtectedSegment);
            updateActionVisibility(itinerary, standBy, pnrInfo.isRebookEligible());
            updateStandbyVisibility(pnrInfo, checkInEligibility, isProtectedSegment);
        }

        // checkInEnabled mirrors hasIropStatus(), and upgradeOffer uses the same
        // IROP-and-not-cleaned test that sets upgradeBanner in updateStatusText.
        checkInEnabled = itinerary.hasIropStatus();
        upgradeOffer = itinerary.isIrop() && !itinerary.isCleaned();
        // These run even for an inactive itinerary or a missing vacation hotel.
        updateHeaderVisibility(pnrInfo);
        updateStandbyCardVisibility(pnrInfo, checkInEligibility);
        updateFlightInfoVisibility(isSynced);
        // First flight flagged as standby, or empty. It is assigned last, and none of the helpers
        // called above reads it; only the standby getters do.
        standbyFlight = CollectionUtils2.firstOptional(
                CollectionUtils2.filterList(Flight::isStandbyFlight,
                        itinerary.getFlights()));
        tripLocator = tripInfo.getIdentifier();
    }

    private String readStatus() {
        return flight.getStatus();
    }

    private String readStatusColor() {
        return flight.getStatusColor();
    }

    /**
     * Itineraries that count as standby legs, meaning isProtectedIrop() returns true.
     */
    private List<ItineraryInfo> getStandbyFlights(PnrInfo pnrInfo) {
        return CollectionUtils2.filterList(FlightCardViewModel2::isStandbyLeg, pnrInfo.getItineraries2());
    }

    /**
     * Maps those legs to their ids through getLegFlightNumber.
     */
    private List<String> getStandbyFlightNumbers(PnrInfo pnrInfo) {
        return CollectionUtils2.mapList(FlightCardViewModel2::getLegFlightNumber, getStandbyFlights(pnrInfo));
    }

    /**
     * Each missing piece (no standby flight, no upgrade model, or a null value) becomes an empty
     * string, so the t1 format receives two arguments even when nothing is known.
     */
    private String getStandbyPositionText() {
        String position = standbyFlight.isPresent() &&
                standbyFlight.get().getUpgradeStandbyModel() != null &&
                standbyFlight.get().getUpgradeStandbyModel().getCurrentPosition() != null ?
                standbyFlight.get().getUpgradeStandbyModel().getCurrentPosition() : "";

        String positionTotal = standbyFlight.isPresent() &&
                standbyFlight.get().getUpgradeStandbyModel() != null &&
                standbyFlight.get().getUpgradeStandbyModel().getTotalWaitList() != null ?
                standbyFlight.get().getUpgradeStandbyModel().getTotalWaitList() : "";

        return context.getString(MiriVikResIds.t1, position, positionTotal);
    }

    /**
     * Example: a seats-remaining value of "0" gives true, "3" gives false, and a null value gives
     * false without parsing.
     */
    private boolean hasNoSeatsRemaining() {
        boolean hasNoSeatsRemaining = false;
        try {
            if (hasStandbySeatInfo() &&
                    Integer.parseInt(standbyFlight.get().getUpgradeStandbyModel().getSeatsRemaining()) == 0) {
                hasNoSeatsRemaining = true;
            }
        } catch (NumberFormatException ignored) {
            // a non-numeric count is treated as seats still available
        }
        return hasNoSeatsRemaining;
    }

    /**
     * Returns the MQ string with one leading space when eligible, otherwise an empty string.
     */
    private String formatTrailingText(ResourceHelper resourceHelper, boolean umnrEligible) {
        return umnrEligible ? String.format(" %s", resourceHelper.getString(ResourceIds3.MQ)) : "";
    }

    /**
     * Returns null when the day before departure is unknown or no relative text can be produced;
     * otherwise returns the relative time, followed by the trailing text when umnrEligible is
     * true.
     */
    private String formatDepartureTime(ResourceHelper resourceHelper, boolean umnrEligible,
                                       Context context) {
        StringBuilder upperCaseTextBuilder = new StringBuilder();
        Calendar dayBoforeDeparture = itinerary.getDayBeforeDeparture();
        // This looks up the origin's zone. The DateTime below is built in that zone.
        DateTimeZone originZone = DateTimeZone.forID(TimeZone.getTimeZone(itinerary.getOriginTimezone()).getID());

        // The zone lookup above runs before this check; an unrecognised ID from getOriginTimezone
        // falls back to GMT, as TimeZone.getTimeZone does.
        if (dayBoforeDeparture == null) {
            return null;
        }

        // The instant is placed in the origin's zone, so the ISO string passed on carries that
        // zone's offset.
        DateTime dateTime = new DateTime(dayBoforeDeparture.getTimeInMillis(), originZone);
        String relativeTime =
                DateTimeUtils.getRelativeTimeText(context, dateTime.toString(),
                        true);

        if (relativeTime == null) {
            return null;
        }

        upperCaseTextBuilder.append(relativeTime);

        if (umnrEligible) {
            upperCaseTextBuilder.append(formatTrailingText(resourceHelper, umnrEligible));
        }

        return upperCaseTextBuilder.toString();
    }

    /**
     * UMNR-eligible cards never show cancel; other cards show it once check-in is complete.
     */
    private void updateCancelVisibility(CheckInEligibility checkInEligibility, boolean umnrEligible) {
        if (umnrEligible) return;
        if (checkInEligibility.isCheckInComplete()) {
            cancelVisibility = View.VISIBLE;
        }
    }

    /**
     * True when check-in is possible and nobody is checked in yet; drives both the waitlist row
     * and the standby card.
     */
    private boolean isWaitlistEmpty(CheckInEligibility checkInEligibility) {
        return checkInEligibility.canCheckIn() && checkInEligibility.getCheckedInCount() == 0;
    }

    /**
     * Writes subtitle only when a waitlist exists: UMNR cards get the waitlist wording, others the
     * standby count wording.
     */
    private void updateStandbyText(CheckInEligibility checkInEligibility,
                                   ResourceHelper resourceHelper, boolean hasWaitList, boolean umnrEligible) {
        if (hasWaitList) {
            if (umnrEligible) {
                updateWaitlistText(checkInEligibility, resourceHelper);
            } else {
                updateStandbyCountText(checkInEligibility, resourceHelper);
            }
        }
    }

    /**
     * True only for a single-flight itinerary whose status and status colour are both present and
     * whose status is not STATUS NOT AVAILABLE, compared ignoring case. It reads flight, so it
     * relies on the constructor having set it.
     */
    private boolean hasSingleFlightStatus() {
        return itinerary.getFlights() != null &&
                itinerary.getFlights().size() == 1 &&
                readStatus() != null &&
                readStatusColor() != null &&
                !"STATUS NOT AVAILABLE".equalsIgnoreCase(readStatus());
    }

    /**
     * Example with three passengers, two checked in: F7 is formatted with 2 and 3; if all three
     * were checked in, E7 would be used. A single passenger gets A7 or D7 without formatting.
     */
    private void updateStandbyCountText(CheckInEligibility checkInEligibility, ResourceHelper resourceHelper) {
        final boolean all = checkInEligibility.isAllCheckedIn();

        if (checkInEligibility.getPassengerCount() > 1) {
            subtitle = resourceHelper.getString(all ? ResourceIds3.E7 : ResourceIds3.F7);
            subtitle = String.format(subtitle, checkInEligibility.getCheckedInCount(), checkInEligibility.getPassengerCount());
        } else {
            subtitle = resourceHelper.getString(all ? ResourceIds3.A7 : ResourceIds3.D7);
        }
    }

    /**
     * Any IROP status, a protected IROP, a cleaned itinerary or a protected segment blocks
     * check-in here.
     */
    private boolean isCheckInBlocked(boolean isProtectedSegment) {
        return itinerary.hasIropStatus() || itinerary.isProtectedIrop() || itinerary.isCleaned()
                || isProtectedSegment;
    }

    /**
     * Same layout as updateStandbyCountText but uses only the all-checked-in strings E7 and A7.
     */
    private void updateWaitlistText(CheckInEligibility checkInEligibility, ResourceHelper resourceHelper) {
        if (checkInEligibility.getPassengerCount() > 1) {
            subtitle = resourceHelper.getString(ResourceIds3.E7);
            subtitle = String.format(subtitle, checkInEligibility.getCheckedInCount(), checkInEligibility.getPassengerCount());
        } else {
            subtitle = resourceHelper.getString(ResourceIds3.A7);
        }
    }

    /**
     * An IROP itinerary on a rebook-eligible PNR.
     */
    private boolean isUpgradeAvailable(PnrInfo pnrInfo) {
        return itinerary.isIrop() && pnrInfo.isRebookEligible();
    }

    /**
     * Checks run in order and later ones win: canCheckIn raises the row, then a waitlist or any
     * cleaned, IROP-status, protected-IROP or protected-segment state drops it again. UMNR cards
     * leave it GONE.
     */
    private void updateCabinUpgradeVisibility(CheckInEligibility checkInEligibility,
                                              boolean hasWaitList, boolean iropSegment, ItineraryInfo itinerary,
                                              boolean umnrEligible) {
        if (umnrEligible) {
            return;
        }
        if (checkInEligibility.canCheckIn()) {
            cabinUpgradeVisibility = View.VISIBLE;
        }
        if (hasWaitList) {
            cabinUpgradeVisibility = View.GONE;
        }
        if (itinerary.isCleaned() || itinerary.hasIropStatus() || itinerary.isProtectedIrop()
                || iropSegment) {
            cabinUpgradeVisibility = View.GONE;
        }
    }

    /**
     * The hiding check runs second, so an empty waitlist is still hidden for UMNR cards and for
     * any IROP protection.
     */
    private void updateWaitlistVisibility(CheckInEligibility checkInEligibility,
                                          ItineraryInfo itinerary, boolean iropProtectedSegment, boolean umnrEligible) {
        if (isWaitlistEmpty(checkInEligibility)) {
            waitlistVisibility = View.VISIBLE;
        }
        if (umnrEligible || itinerary.hasIropStatus() || itinerary.isProtectedIrop() || iropProtectedSegment) {
            waitlistVisibility = View.GONE;
        }
    }

    private boolean hasStandbySeatInfo() {
        return standbyFlight.isPresent() &&
                standbyFlight.get().getUpgradeStandbyModel() != null &&
                standbyFlight.get().getUpgradeStandbyModel().getSeatsRemaining() != null;
    }

    /**
     * Raises seatChangeVisibility in two cases: a UMNR card with no date shown, or a card where
     * check-in is neither blocked nor upgrade-available, check-in is not possible, and neither the
     * date nor a waitlist is shown. It reads dateShown and hasWaitList, so it must run after both
     * are set.
     */
    private void updateStandbyVisibility(PnrInfo pnrInfo, CheckInEligibility checkInEligibility, boolean isProtectedSegment) {
        boolean checkInBlocked = isCheckInBlocked(isProtectedSegment);
        boolean isUpgradeAvailable = isUpgradeAvailable(pnrInfo);

        boolean isPvsEnabled = !checkInBlocked && !isUpgradeAvailable;

        boolean showStandbyInfo = !dateShown && !hasWaitList;

        if (shouldShowSeatChange(pnrInfo)) {
            seatChangeVisibility = View.VISIBLE;
        } else if (isPvsEnabled && !checkInEligibility.canCheckIn() && showStandbyInfo) {
            seatChangeVisibility = View.VISIBLE;
        }
    }

    private static boolean isStandbyLeg(ItineraryInfo itinerary) {
        return itinerary.isProtectedIrop();
    }

    /**
     * dateShown becomes true only when not everyone is checked in, check-in is not yet allowed and
     * formatDepartureTime returns non-empty text. An IROP itinerary clears the flag afterwards,
     * though dateText may already hold text.
     */
    private void updateDateText(ItineraryInfo itinerary,
                                ResourceHelper resourceHelper,
                                CheckInEligibility checkInEligibility,
                                boolean umnrEligible, Context context) {

        if (!checkInEligibility.isAllCheckedIn()) {
            dateShown = !itinerary.isCheckinAllowed();

            if (dateShown) {
                dateText = formatDepartureTime(resourceHelper, umnrEligible, context);
                dateShown = !TextUtils.isEmpty(dateText);
            }
        }

        if (itinerary.isIrop()) {
            dateShown = false;
        }
    }

    private static String getLegFlightNumber(ItineraryInfo itinerary) {
        return itinerary.getId();
    }

    /**
     * The IROP checks run last and override a VISIBLE result from the waitlist or cancel rows.
     */
    private void updateSeatMapVisibility(int waitlistVisibility, int cancelVisibility,
                                         ItineraryInfo itinerary, boolean iropProtectedSegment) {
        if (waitlistVisibility == View.VISIBLE || cancelVisibility == View.VISIBLE) {
            seatMapVisibility = View.VISIBLE;
        }

        if (itinerary.hasIropStatus() || itinerary.isProtectedIrop() || iropProtectedSegment) {
            seatMapVisibility = View.GONE;
        }
    }

    /**
     * A single-flight header on a non-IROP or cleaned itinerary shows the live flight status. An
     * IROP itinerary that is not cleaned instead gets the IROP wording and icon and sets
     * upgradeBanner; iropNotCleaned is the exact negation of that second test, so at most one
     * branch runs.
     */
    private void updateStatusText(ItineraryInfo itinerary, boolean showFlightStatusHeader, boolean iropNotCleaned) {
        if (showFlightStatusHeader && iropNotCleaned) {
            statusText = readStatus();
            hasStatus = true;
            if ("GREEN".equalsIgnoreCase(readStatusColor())) {
                statusColorId = BaseModuleThemeIds.z;
            }
        }
        if (itinerary.isIrop() && !itinerary.isCleaned()) {
            hasStatus = true;
            upgradeBanner = true;
            if (itinerary.hasIropStatus()) {
                statusText = resources.getString(StringIds.S);
                statusIconId = ColorIds.V;
            } else {
                statusText = resources.getString(StringIds.o0);
                statusIconId = ColorIds.W;
            }
        }
    }


    /**
     * Adds the uI alert only when the live status header is not shown.
     */
    private void initSeatAlerts(boolean showFlightStatusHeader, boolean iropNotCleaned) {
        seatAlerts = new HashSet<>();
        if (!(showFlightStatusHeader && iropNotCleaned)) {
            seatAlerts.add(AppResourceIds.uI);
        }
    }

    /**
     * Shown for an IROP itinerary that has an IROP flight, when either UMNR or rebook eligibility
     * holds.
     */
    private void updateActionVisibility(ItineraryInfo itinerary, boolean umnrEligible, boolean rebookEligible) {
        if (itinerary.isIrop() && (umnrEligible || rebookEligible) && itinerary.hasIropFlight()) {
            actionVisibility = View.VISIBLE;
        }
    }

    private void updateHeaderVisibility(PnrInfo pnrInfo) {
        if (pnrInfo.isUmnrEligible()) {
            headerVisibility = View.VISIBLE;
        }
    }

    private void updateStandbyCardVisibility(PnrInfo pnrInfo,
                                             CheckInEligibility checkInEligibility) {
        if (isWaitlistEmpty(checkInEligibility) && pnrInfo.isUmnrEligible()) {
            standbyCardVisibility = View.VISIBLE;
        }
    }

    /**
     * Reads dateShown, so it gives a meaningful answer only after updateDateText has run.
     */
    private boolean shouldShowSeatChange(PnrInfo pnrInfo) {
        return pnrInfo.isUmnrEligible() && !dateShown;
    }

    /**
     * flight is null for an itinerary without flights, so callers should check isActive() first.
     */
    public String getSegmentId() {
        return flight.getSegmentId();
    }

    public Optional<Flight> getStandbyFlight() {
        return standbyFlight;
    }

    /**
     * Formats the standby flight's airline code and flight number with q1; returns an empty string
     * when there is no standby flight or either value is missing.
     */
    public String getFlightLabel() {
        if (standbyFlight.isPresent() &&
                standbyFlight.get().getAirline() != null &&
                standbyFlight.get().getFlightNo() != null) {
            return context.getString(MiriVikResIds.q1,
                    standbyFlight.get().getAirline().getCode(),
                    standbyFlight.get().getFlightNo());
        }
        return "";
    }

    public int getStatusColorId() {
        return statusColorId;
    }

    public String getStatusText() {
        return statusText;
    }

    public int getStatusIconId() {
        return statusIconId;
    }

    public Set<Integer> getSeatAlerts() {
        return seatAlerts;
    }

    /**
     * Reads passengers from tripInfo's own PnrInfo, not from the one passed to the constructor.
     */
    public List<Passenger> getPassengers() {
        return tripInfo.getPnrInfo().getPassengers();
    }

    /**
     * The seats text, the standby row and the upgrade text share one test: seat info is present
     * and the count does not parse to zero. Example: "4" yields text and a visible row, "0" yields
     * an empty string and GONE.
     */
    public String getSeatsRemainingText() {
        if (hasStandbySeatInfo() && !hasNoSeatsRemaining()) {
            return context.getString(MiriVikResIds.r1,
                    standbyFlight.get().getUpgradeStandbyModel().getSeatsRemaining());
        }
        return "";
    }

    public int getFlightInfoVisibility() {
        return flightInfoVisibility;
    }

    public int getStandbyRowVisibility() {
        return hasStandbySeatInfo() && !hasNoSeatsRemaining() ? View.VISIBLE : View.GONE;
    }

    /**
     * Chooses L0 only when the seat count parses to zero; missing or non-numeric counts use J.
     */
    public ColorStateList getStandbyIconTint() {
        return hasNoSeatsRemaining() ?
                ContextCompat.getColorStateList(context, ColorIds.L0) :
                ContextCompat.getColorStateList(context, ColorIds.J);
    }

    public String getStandbyStatusText() {
        return hasNoSeatsRemaining() ?
                context.getString(MiriVikResIds.o1) :
                context.getString(MiriVikResIds.n1);
    }

    public int getStandbyIndicatorVisibility() {
        return standbyFlight.isPresent() ? View.VISIBLE : View.GONE;
    }

    /**
     * Shows the queue position while seats remain, otherwise the p1 string.
     */
    public String getUpgradeText() {
        return hasStandbySeatInfo() && !hasNoSeatsRemaining() ? getStandbyPositionText() :
                context.getString(MiriVikResIds.p1);
    }

    public String getFlightTime() {
        return flightTime;
    }

    public String getStatusSummary() {
        return itinerary.getFooterLegacy(resources, tripInfo);
    }

    public int getActionVisibility() {
        return actionVisibility;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getRouteText() {
        return routeText;
    }

    public int getHeaderVisibility() {
        return headerVisibility;
    }

    public int getStandbyCardVisibility() {
        return standbyCardVisibility;
    }

    /**
     * An itinerary is active when it has flights; this also decides whether flight was set.
     */
    public boolean isActive() {
        return itinerary.hasFlights();
    }

    public boolean isCheckInEnabled() {
        return checkInEnabled;
    }

    /**
     * True when the itinerary is not standby-listed or its id is not among the ids of the PNR's
     * protected-IROP itineraries.
     */
    public boolean isStandbyUnavailable(PnrInfo pnrInfo, ItineraryInfo itinerary) {
        List<String> standbyFlightNumbers = getStandbyFlightNumbers(pnrInfo);
        return !itinerary.isStandbyListed() || !standbyFlightNumbers.contains(itinerary.getId());
    }

    /**
     * Called from the constructor with the PNR's sync flag; calling it again replaces the value.
     */
    public void updateFlightInfoVisibility(boolean isSynced) {
        flightInfoVisibility = isSynced ? View.VISIBLE : View.GONE;
    }

    public boolean hasUpgradeOffer() {
        return upgradeOffer;
    }

    public boolean hasUpgradeBanner() {
        return upgradeBanner;
    }

    public boolean hasWaitList() {
        return hasWaitList;
    }

    public boolean isDateShown() {
        return dateShown;
    }

    public boolean hasStatus() {
        return hasStatus;
    }

    public int getCancelVisibility() {
        return cancelVisibility;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCabinUpgradeVisibility() {
        return cabinUpgradeVisibility;
    }

    public int getWaitlistVisibility() {
        return waitlistVisibility;
    }

    public int getSeatChangeVisibility() {
        return seatChangeVisibility;
    }

    public String getTripLocator() {
        return tripLocator;
    }

    public String getDateText() {
        return dateText;
    }

    public int getSeatMapVisibility() {
        return seatMapVisibility;
    }
}
