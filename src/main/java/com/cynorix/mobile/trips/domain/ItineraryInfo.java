/*
 * Wraps one Itinerary from a trips response and answers questions about it: its disruption (IROP)
 * category, whether check-in is allowed, whether departure falls within 24 or 48 hours, and its
 * departure and arrival times. For those times it prefers a flight's estimated time over the
 * itinerary's scheduled string. PnrInfo creates one wrapper per itinerary and passes its
 * umnrEligible flag, which decides how isCheckinAllowed is answered. The IROP flag and the flight
 * list are read once in the constructor, while the other accessors read the wrapped itinerary on
 * every call. To produce disruption text, getHeadline, getBody and getFooter (and their legacy
 * forms) run the nested IropHelperBuilder, which takes the trip's PnrInfo, tries protected,
 * cleaned and cancelled/delayed handling in that order, and gives an IROPHelper the dates, time
 * zone and place of the matching flight.
 */
package com.cynorix.mobile.trips.domain;

import android.content.res.Resources;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.uikit.IROPHelper;
import com.cynorix.mobile.services.bean.itineraries.Destination;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Origin;

import app.rennoria.IropHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ItineraryInfo {
    /**
     * Copied from itinerary.isIrop() at construction. isCleanedDisruption, isProtectedIrop and
     * isCancelledOrDelayed all return false while it is false, whatever the IROP type string says.
     */
    private final boolean irop;
    /**
     * Holds the constructor's umnr argument, which PnrInfo fills with its umnrEligible value. It
     * selects which itinerary check isCheckinAllowed uses and is passed to the IROP helper as its
     * submitted flag.
     */
    private final boolean withinCheckinWindow;
    private Itinerary itinerary;
    /**
     * The list reference the itinerary returned at construction; getFlights and flightsOf both
     * return it, and hasFlights treats null and empty alike.
     */
    private List<Flight> flights;

    public ItineraryInfo(Itinerary itinerary, boolean umnr) {
        this.itinerary = itinerary;
        irop = itinerary.isIrop();
        flights = itinerary.getFlights();
        withinCheckinWindow = umnr;
    }

    /**
     * True for a flight with any non-empty IROP type; findIropFlight uses it as its match.
     */
    private static boolean hasIropType(Flight flight) {
        return flight.getIropType() != null && !flight.getIropType().isEmpty();
    }

    /**
     * Case-insensitive match on the flight's IROP type; a flight with no type, or a null
     * originType, never matches.
     */
    private static boolean matchesIropType(String originType, Flight flight) {
        return flight.getIropType() != null && flight.getIropType().equalsIgnoreCase(originType);
    }

    /**
     * Static package-level read of the flight list, used by the nested builder when it picks the
     * cleaned flight.
     */
    static List<Flight> flightsOf(ItineraryInfo itinerary) {
        return itinerary.flights;
    }

    public String getSegmentType() {
        return itinerary.getSegmentType();
    }

    /**
     * Parses the itinerary's departure string with an offset, first in Z form such as +0000, then
     * in XXX form such as +00:00, and returns null if neither parse succeeds. Calendar.add on DATE
     * keeps the wall-clock time, so a 10:30 departure yields 10:30 on the previous day.
     */
    public Calendar getDayBeforeDeparture() {
         String itineraryDate = itinerary.getDepartureDateTimeString();
         Calendar calendar = DateFormatter.parseCalendar(itineraryDate, "yyyy-MM-dd'T'HH:mm:ssZ");
         if(calendar == null){
             calendar = DateFormatter.parseCalendar(itineraryDate, "yyyy-MM-dd'T'HH:mm:ssXXX");
         }
         if (calendar == null) {
             return null;
         }
         calendar.add(Calendar.DATE, -1);
         return calendar;
    }

    public boolean hasFlights() {
        return getFlights() != null && !getFlights().isEmpty();
    }

    public boolean isSingleStandby() {
        return itinerary.hasSingleStandbyFlight();
    }

    /** Whether the itinerary is on a standby list: its PNR lists standby flights for it. */
    public boolean isStandbyListed() {
        List<Flight> standByFlights = itinerary.getStandByFlights();
        return standByFlights != null && !standByFlights.isEmpty();
    }

    public boolean hasIropStatus() {
        return IropHelper.isCancelledIrop(itinerary.getIropType());
    }

    public boolean isCheckinAllowed() {
        // With the check-in-window flag set, the answer comes from
        // itinerary.isWithinCheckinWindow(); otherwise it comes from
        // itinerary.isCheckinEligible(). needsAction, PnrInfo.isCheckinAllowed and the helper's
        // boarding-pass flag all depend on this choice.
        return withinCheckinWindow ? itinerary.isWithinCheckinWindow() : itinerary.isCheckinEligible();
    }

    public boolean isCleaned() {
        return itinerary.isCleanedFlag();
    }

    public boolean isDepartingWithin24Hours() {
        return DateUtil.isWithinHours(getDepartureDate(), 24);
    }

    /**
     * There are two routes to true. The first is the 24-hour check on getDepartureDate, which
     * prefers the first flight's estimated departure. The second applies to an itinerary with a
     * non-empty IROP type: the same check on the itinerary's own departure string. So a disrupted
     * trip whose estimate has moved past 24 hours still counts when its listed departure is within
     * 24 hours.
     */
    public boolean isDepartingSoon() {
        return isDepartingWithin24Hours() || (getIropType() != null && !getIropType().isEmpty() && DateUtil.isWithinHours(DateFormatter.parseIsoDateTime(getDepartureDateTimeString()), 24));
    }

    public boolean isDepartingWithin48Hours() {
        return DateUtil.isWithinHours(getDepartureDate(), 48);
    }

    public boolean isIrop() {
        return irop;
    }

    public boolean isCleanedDisruption() {
        String iropType = itinerary.getIropType();
        // Requires the irop flag and a DLYD_CLEANED or CXLD_CLEANED type, in any letter case.
        return irop && ("DLYD_CLEANED".equalsIgnoreCase(iropType) || "CXLD_CLEANED".equalsIgnoreCase(iropType));
    }

    public boolean hasIropFlight() {
        return findIropFlight(this) != null;
    }

    public boolean isProtectedSegment() {
        // Case-insensitive compare of the segment type, so a null segment type gives false.
        // PnrInfo.hasProtectedSegment is built on this.
        return "ProtectedSegment".equalsIgnoreCase(getSegmentType());
    }

    public boolean isIropSegment() {
        return itinerary.isIropSegment();
    }

    public boolean isProtectedIrop() {
        if (!irop) {
            return false;
        }
        String iropType = itinerary.getIropType();
        // The three PROTECT types. None of these strings overlaps those of isCleanedDisruption or
        // isCancelledOrDelayed, so at most one of the three methods is true, and
        // IropHelperBuilder.build tests this one first.
        return "CXLD_PROTECT".equalsIgnoreCase(iropType) || "DLYD_PROTECT".equalsIgnoreCase(iropType) || "IROP_PROTECT".equalsIgnoreCase(iropType);
    }

    public boolean isCheckinWindowMode() {
        return withinCheckinWindow;
    }

    public boolean isCancelledOrDelayed() {
        String iropType = itinerary.getIropType();
        // Only the plain CXLD and DLYD types count here; suffixed forms such as CXLD_PROTECT do
        // not. The builder also uses this test to find the itinerary related to a protected one.
        return irop && ("CXLD".equalsIgnoreCase(iropType) || "DLYD".equalsIgnoreCase(iropType));
    }

    public boolean needsAction() {
        // Any of check-in allowed, a cancelled IROP status or departure within 24 hours rules out
        // an action. What remains is true only when the 48-hour check passes, for example a
        // departure that passes the 48-hour check but not the 24-hour one.
        if (isCheckinAllowed() || hasIropStatus() || isDepartingWithin24Hours()) {
            return false;
        }
        return isDepartingWithin48Hours();
    }

    public String getOriginTimezone() {
        // Falls back to GMT when the origin, its address or the address's time zone is null.
        String timeZone = "GMT";
        if (itinerary.getOrigin() == null || itinerary.getOrigin().getAddress() == null ||
                itinerary.getOrigin().getAddress().getTimezone() == null) {
            return timeZone;
        }
        return itinerary.getOrigin().getAddress().getTimezone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses a getClass comparison, so an instance of a subclass never equals a plain
        // ItineraryInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // Equality rests on id, origin code, destination code and IROP type, each compared
        // null-safely and case-sensitively. Flights and flags are ignored, so two wrappers with
        // these four values equal are equal.
        ItineraryInfo that = (ItineraryInfo) o;

        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) {
            return false;
        }
        if (getOriginCode() != null ? !getOriginCode().equals(that.getOriginCode()) : that.getOriginCode() != null) {
            return false;
        }
        if (getDestinationCode() != null ? !getDestinationCode().equals(that.getDestinationCode()) :
                that.getDestinationCode() != null) {
            return false;
        }
        return getIropType() != null ? getIropType().equals(that.getIropType()) : that.getIropType() == null;
    }

    public Date getArrivalDate() {
        // Prefers the last flight's estimated arrival; when there are no flights or that value is
        // null, it parses the itinerary's arrival string instead.
        if (hasFlights() && getFlights().get(getFlights().size() - 1).getEstimatedArrivalDateTime() != null) {
            return DateFormatter.parseIsoDateTime(getFlights().get(getFlights().size() - 1).getEstimatedArrivalDateTime());
        }
        return DateFormatter.parseIsoDateTime(getArrivalDateTimeString());
    }

    public Date getDepartureDate() {
        // Prefers the first flight's estimated departure and falls back to the itinerary's
        // departure string; both go through parseIsoDateTime.
        if (hasFlights() && getFlights().get(0).getEstimatedDepartureDateTime() != null) {
            return DateFormatter.parseIsoDateTime(getFlights().get(0).getEstimatedDepartureDateTime());
        }
        return DateFormatter.parseIsoDateTime(getDepartureDateTimeString());
    }

    public String getArrivalDateTimeString() {
        return itinerary.getArrivalDateTimeString();
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, using the usual 31 multiplier and 0
        // for a null field, so equal objects get equal hashes.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getOriginCode() != null ? getOriginCode().hashCode() : 0);
        result = 31 * result + (getDestinationCode() != null ? getDestinationCode().hashCode() : 0);
        result = 31 * result + (getIropType() != null ? getIropType().hashCode() : 0);
        return result;
    }

    public Calendar getDepartureCalendar() {
        // Uses a pattern with no offset, unlike getDayBeforeDeparture; PnrInfo.loadDates parses
        // its trip dates the same way.
        return DateFormatter.parseCalendar(itinerary.getDepartureDateTimeString(), "yyyy-MM-dd'T'HH:mm:ss");
    }

    public static long parseDateMinusOneDay(String date) {
        // Subtracts a fixed 86,400,000 ms (1000 × 60 × 60 × 24) from the parsed time rather than
        // one calendar day. Across a daylight-saving change the result can therefore differ by an
        // hour from the wall-clock shift in getDayBeforeDeparture.
        return DateFormatter.parseDateDefaultZone(date).getTime() - 1000 * 60 * 60 * 24;
    }

    public String getDepartureDateTimeString() {
        return itinerary.getDepartureDateTimeString();
    }

    public Destination getDestination() {
        return itinerary.getDestination();
    }

    public String getDestinationCode() {
        return itinerary.getDestinationCode();
    }

    public Flight findIropFlight(ItineraryInfo itinerary) {
        // Searches the argument's flights, not this object's, for a flight with a non-empty IROP
        // type; hasIropFlight passes this. Returns null when no flight matches.
        Optional<Flight> flight = CollectionUtils2.findOptional(who -> hasIropType(who), itinerary.getFlights());
        return flight.isPresent() ? flight.get() : null;
    }

    public Flight findFlightByIropType(String iropType, ItineraryInfo itinerary) {
        // Same search, but matching the given IROP type ignoring case; the builder asks for
        // IROPSegment.
        Optional<Flight> flight = CollectionUtils2.findOptional(who -> matchesIropType(iropType, who), itinerary.getFlights());
        return flight.isPresent() ? flight.get() : null;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public String getHeadline(Resources resources, TripInfo tripInfo, IROPHelper.SourceScreen sourceScreen) {
        // Returns an empty string when there is no trip or the builder finds nothing to build. The
        // headline is taken from the helper's footer text, the body from its title and the footer
        // from its message. The legacy variants fix the screen to LEGACY.
        IROPHelper helper = tripInfo == null ? null : buildHelper(resources, tripInfo, sourceScreen);
        if (tripInfo == null || helper == null) {
            return "";
        }
        return helper.getFooterText();
    }

    public String getBodyLegacy(Resources resources, TripInfo tripInfo){
        IROPHelper helper = tripInfo == null ? null : buildLegacyHelper(resources, tripInfo);
        if (tripInfo == null || helper == null) {
            return "";
        }
        return helper.getTitle();
    }

    public String getBody(Resources resources, TripInfo tripInfo, IROPHelper.SourceScreen sourceScreen) {
        IROPHelper helper = tripInfo == null ? null : buildHelper(resources, tripInfo, sourceScreen);
        if (tripInfo == null || helper == null) {
            return "";
        }
        return helper.getTitle();
    }

    public String getFooterLegacy(Resources resources, TripInfo tripInfo){
        IROPHelper helper = tripInfo == null ? null : buildLegacyHelper(resources, tripInfo);
        if (tripInfo == null || helper == null) {
            return "";
        }
        return helper.getMessage();
    }

    public String getFooter(Resources resources, TripInfo tripInfo, IROPHelper.SourceScreen sourceScreen) {
        IROPHelper helper = tripInfo == null ? null : buildHelper(resources, tripInfo, sourceScreen);
        if (tripInfo == null || helper == null) {
            return "";
        }
        return helper.getMessage();
    }

    public String getId() {
        return itinerary.getId();
    }

    public IROPHelper buildLegacyHelper(Resources resources, TripInfo tripInfo){
        // Reads the environment from the application's static environments manager. The trip must
        // carry a PnrInfo, because IropHelperBuilder.build reads its rebook flag.
        return new IropHelperBuilder()
                .withItinerary(this)
                .withResources(resources)
                .withEnvironment(DeltaApplication.environmentsManager)
                .withTripInfo(tripInfo)
                .withScreen(IROPHelper.SourceScreen.LEGACY)
                .build();
    }

    /**
     * Same as buildLegacyHelper but with the caller's screen. Returns null when no protected,
     * cleaned or cancelled/delayed case applies or when no matching flight is found.
     */
    public IROPHelper buildHelper(Resources resources, TripInfo tripInfo, IROPHelper.SourceScreen sourceScreen) {
        return new IropHelperBuilder()
                .withItinerary(this)
                .withResources(resources)
                .withEnvironment(DeltaApplication.environmentsManager)
                .withTripInfo(tripInfo)
                .withScreen(sourceScreen)
                .build();
    }

    public String getIropType() {
        return itinerary.getIropType();
    }

    public Origin getOrigin() {
        return itinerary.getOrigin();
    }

    public String getOriginCode() {
        return itinerary.getOriginCode();
    }

    /**
     * Collects its inputs through the with methods; build() then derives pnrInfo, vacation and
     * rebookEligible from the TripInfo. Those three fields have no setters and are valid only once
     * build has started. All with calls must come before build, because build reads itinerary and
     * tripInfo at once.
     */
    private static class IropHelperBuilder {
        private ItineraryInfo itinerary;
        private Resources resources;
        private ToggleManager environmentManager;
        private boolean vacation;
        private TripInfo tripInfo;
        private IROPHelper.SourceScreen sourceScreen;
        private PnrInfo pnrInfo;
        private boolean rebookEligible;

        /**
         * Order matters: a protected IROP is tried before cleaned, and cleaned before
         * cancelled/delayed. Any other IROP type, or a non-IROP itinerary, gives null.
         * tripInfo.getPnrInfo() must be non-null, since it is dereferenced right away.
         */
        IROPHelper build() {
            pnrInfo = tripInfo.getPnrInfo();
            vacation = tripInfo.isVacation();
            rebookEligible = pnrInfo.isRebookEligible();
            if (itinerary.isProtectedIrop()) {
                return buildProtectHelper();
            } else if (itinerary.isCleanedDisruption()) {
                return buildCleanedHelper();
            } else if (itinerary.isCancelledOrDelayed()) {
                return buildCancelHelper();
            }
            return null;
        }

        private IROPHelper buildCancelHelper() {
            // The flight marked IROPSegment supplies the event date, time zone and destination;
            // without one, no helper is built. The flight's destination, address and country are
            // dereferenced in a chain, so each must be present.
            Flight iropFlight = itinerary.findFlightByIropType("IROPSegment", itinerary);
            if (iropFlight == null) {
                return null;
            }
            // A plain cancellation or delay gets no rebooked date or zone. The passenger-name and
            // flight-label slots receive the flight's origin and destination codes, and the
            // boarding-pass flag follows isCheckinAllowed.
            return new IROPHelper.Builder()
                    .withResources(resources)
                    .withEnvironment(environmentManager)
                    .withIropType(itinerary.getIropType())
                    .withIsEligible(rebookEligible)
                    .withHasRefund(vacation)
                    .withEventDateString(iropFlight.getIROPDepartureDate())
                    .withTimeZoneId(iropFlight.fetchTimeZoneId())
                    .withRebookedDateString(null)
                    .withRebookedTimeZoneId(null)
                    .withIsLongForm(false)
                    .withLocationName(iropFlight.getDestination().getAddress().getName())
                    .withSecondaryLocation(iropFlight.getDestination().getAddress().getCountry().getRegion())
                    .withIsSubmitted(itinerary.isCheckinWindowMode())
                    .withSourceScreen(sourceScreen)
                    .withPassengerName(iropFlight.getOriginCode())
                    .withFlightLabel(iropFlight.getDestCode())
                    .withBoardingPass(itinerary.isCheckinAllowed())
                    .build();
        }

        private IROPHelper buildProtectHelper() {
            // The protected flight comes from IropHelper. The cancelled flight, if there is one,
            // is the IROPSegment flight of the cancelled or delayed itinerary with the same id in
            // the PNR.
            Flight iropFlight = IropHelper.findProtectedFlight(itinerary.getFlights());
            ItineraryInfo relatedItinerary = findRelatedItinerary(itinerary.getId());
            Flight cancelledFlight = relatedItinerary != null ? relatedItinerary.findFlightByIropType("IROPSegment", relatedItinerary) : null;
            String eventDateString;
            String timeZoneId;
            String locationName;
            String secondaryLocation;
            String rebookedDateString = null;
            String rebookedTimeZoneId = null;
            String passengerName;
            String flightLabel;
            // If both flights are found, the original date, zone and place come from the cancelled
            // flight and the rebooked date and zone from the protected one. If only the protected
            // flight is found, it fills both the event and the rebooked values. With no protected
            // flight there is no helper, even when a cancelled flight exists.
            if (cancelledFlight != null && iropFlight != null) {
                eventDateString = cancelledFlight.getIROPDepartureDate();
                timeZoneId = cancelledFlight.fetchTimeZoneId();
                rebookedDateString = iropFlight.getIROPDepartureDate();
                rebookedTimeZoneId = iropFlight.fetchTimeZoneId();
                locationName = cancelledFlight.getDestination().getAddress().getName();
                secondaryLocation = cancelledFlight.getDestination().getAddress().getCountry().getRegion();
                passengerName = cancelledFlight.getOriginCode();
                flightLabel = cancelledFlight.getDestCode();
            } else if (iropFlight != null) {
                eventDateString = iropFlight.getIROPDepartureDate();
                timeZoneId = iropFlight.fetchTimeZoneId();
                rebookedDateString = iropFlight.getIROPDepartureDate();
                rebookedTimeZoneId = iropFlight.fetchTimeZoneId();
                locationName = iropFlight.getDestination().getAddress().getName();
                secondaryLocation = iropFlight.getDestination().getAddress().getCountry().getRegion();
                passengerName = iropFlight.getOriginCode();
                flightLabel = iropFlight.getDestCode();
            } else {
                return null;
            }

            return new IROPHelper.Builder()
                    .withResources(resources)
                    .withEnvironment(environmentManager)
                    .withIropType(itinerary.getIropType())
                    .withIsEligible(rebookEligible)
                    .withHasRefund(vacation)
                    .withEventDateString(eventDateString)
                    .withTimeZoneId(timeZoneId)
                    .withRebookedDateString(rebookedDateString)
                    .withRebookedTimeZoneId(rebookedTimeZoneId)
                    .withIsSubmitted(itinerary.isCheckinWindowMode())
                    .withIsLongForm(false)
                    .withLocationName(locationName)
                    .withSecondaryLocation(secondaryLocation)
                    .withSourceScreen(sourceScreen)
                    .withPassengerName(passengerName)
                    .withFlightLabel(flightLabel)
                    .withBoardingPass(itinerary.isCheckinAllowed())
                    .build();
        }

        private IROPHelper buildCleanedHelper() {
            // This guard keeps the stream off a null or empty flight list.
            if (!itinerary.hasFlights()) return null;
            // Picks the first flight whose flight-level type (getFlightIropType, not getIropType)
            // is DLYD_CLEANED or CXLD_CLEANED, ignoring case; if there is none, no helper is
            // built.
            Flight iropFlight = ItineraryInfo.flightsOf(itinerary)
                    .stream()
                    .filter(f -> isCleanedFlight(f))
                    .findFirst()
                    .orElse(null);
            if (iropFlight == null) return null;

            String secondaryLocation = iropFlight.getDestination()
                    .getAddress()
                    .getCountry()
                    .getRegion();
            String locationName = iropFlight.getDestination()
                    .getAddress()
                    .getName();

            return new IROPHelper.Builder()
                    .withResources(resources)
                    .withEnvironment(environmentManager)
                    .withIropType(itinerary.getIropType())
                    .withIsEligible(rebookEligible)
                    .withHasRefund(vacation)
                    .withEventDateString(iropFlight.getIROPDepartureDate())
                    .withTimeZoneId(iropFlight.fetchTimeZoneId())
                    .withRebookedDateString(null)
                    .withRebookedTimeZoneId(null)
                    .withIsSubmitted(itinerary.isCheckinWindowMode())
                    .withIsLongForm(false)
                    .withLocationName(locationName)
                    .withSecondaryLocation(secondaryLocation)
                    .withSourceScreen(sourceScreen)
                    .withPassengerName(iropFlight.getOriginCode())
                    .withFlightLabel(iropFlight.getDestCode())
                    .withBoardingPass(itinerary.isCheckinAllowed())
                    .build();
        }

        private ItineraryInfo findRelatedItinerary(String sourceIdentifier) {
            // An itinerary that is itself cancelled or delayed counts as its own related
            // itinerary.
            if (itinerary.isCancelledOrDelayed()) {
                return itinerary;
            }
            if (sourceIdentifier == null) {
                return null;
            }
            // Searches the PnrInfo's itineraries for one whose id equals the given id ignoring
            // case and that is cancelled or delayed. The protected itinerary itself fails the
            // second test, so it is never returned. Needs pnrInfo, which build sets first.
            Optional<ItineraryInfo> itineraryOptional = CollectionUtils2.findOptional(
                    who -> matchesIropSegment(sourceIdentifier, who),
                    pnrInfo.getItineraries2());
            return itineraryOptional.isPresent() ? itineraryOptional.get() : null;
        }

        private static boolean isCleanedFlight(Flight flight) {
            String iropType = flight.getFlightIropType();
            return "DLYD_CLEANED".equalsIgnoreCase(iropType) || "CXLD_CLEANED".equalsIgnoreCase(iropType);
        }

        private static boolean matchesIropSegment(String sourceIdentifier, ItineraryInfo who) {
            return sourceIdentifier.equalsIgnoreCase(who.getId()) && who.isCancelledOrDelayed();
        }

        IropHelperBuilder withItinerary(ItineraryInfo itinerary) {
            this.itinerary = itinerary;
            return this;
        }

        IropHelperBuilder withResources(Resources resources) {
            this.resources = resources;
            return this;
        }

        IropHelperBuilder withEnvironment(ToggleManager environmentManager) {
            this.environmentManager = environmentManager;
            return this;
        }

        IropHelperBuilder withTripInfo(TripInfo tripInfo) {
            this.tripInfo = tripInfo;
            return this;
        }

        IropHelperBuilder withScreen(IROPHelper.SourceScreen sourceScreen) {
            this.sourceScreen = sourceScreen;
            return this;
        }
    }
}
