/*
 * Holds one itinerary entry mapped with Gson annotations and derives flight-level views from it.
 * The flights list is kept raw; getFlights flattens it on every call by putting each flight's legs
 * in its place, and the stop count, endpoint fallbacks, date fallbacks and upgrade and standby
 * filters all read that rebuilt list. getStandByFlights writes leg ids from the flattened list
 * onto the stored standby flights, so calling it changes those objects. equals and hashCode
 * compare schedule, endpoint and check-in fields, not ids or flight lists.
 */
package com.cynorix.mobile.services.bean.itineraries;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.util.serialization.adapters.DomainTypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class Itinerary implements Serializable {

    /**
     * Action codes used by the upgrade standby matcher: SB matches by itself, while MM matches
     * only when the itinerary is check-in eligible.
     */
    private static final String CODE_SB = "SB";
    private static final String CODE_MM = "MM";
    /**
     * Read from the JSON key "type". isIrop is true for any non-null value, while isIropSegment
     * and isIropSegmentTypeProtected compare it case-insensitively to fixed strings.
     */
    @Expose
    @SerializedName("type")
    private String segmentType;
    @Expose
    private String id;
    @Expose
    private String departureDateTime;
    @Expose
    private String arrivalDateTime;
    @Expose
    private boolean cleanedFlag;
    @Expose
    private boolean schedChgFlag;
    @Expose
    private boolean checkinEligible;
    @Expose
    private String flightTime;
    @Expose
    private String iropType;
    /**
     * Starts as an empty Origin so getOrigin can call isValid without a null check, as long as
     * setOrigin is never given null.
     */
    @Expose
    private Origin origin = new Origin();
    @Expose
    private Destination destination = new Destination();
    //Flights are divided into segments and legs, flights contain segments, which contain (pseudo) legs.
    @Expose
    @SerializedName("flights")
    @JsonAdapter(DomainTypeAdapterFactory.class)
    private ArrayList<Flight> rawFlights;

    @Expose
    private boolean withinCheckinWindow;

    /**
     * Read through the same adapter as the flights list. getStandByFlights sets leg ids on these
     * objects in place.
     */
    @Expose
    @JsonAdapter(DomainTypeAdapterFactory.class)
    private ArrayList<Flight> standByFlights;

    public String getSegmentType() {
        return segmentType;
    }

    public void setSegmentType(String segmentType) {
        this.segmentType = segmentType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getArrivalDateTimeString() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(String arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public String getDepartureDateTimeString() {
        return departureDateTime;
    }

    public void setDepartureDateTime(String departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public boolean isCleanedFlag() {
        return cleanedFlag;
    }

    public void setCleanedFlag(boolean cleanedFlag) {
        this.cleanedFlag = cleanedFlag;
    }

    public void setScheChgFlag(boolean schedChgFlag) {
        this.schedChgFlag = schedChgFlag;
    }

    public boolean isScheChgFlag() {
        return schedChgFlag;
    }

    public boolean isCheckinEligible() {
        return checkinEligible;
    }

    public void setCheckinEligible(boolean checkinEligible) {
        this.checkinEligible = checkinEligible;
    }

    public String getFlightTime() {
        return flightTime;
    }

    public void setFlightTime(String flightTime) {
        this.flightTime = flightTime;
    }

    public void setIropType(String itiType) {
        this.iropType = itiType;
    }

    public String getIropType() {
        return iropType;
    }

    /**
     * Only checks for presence, so a value such as "ProtectedSegment" also counts.
     */
    public boolean isIrop() {
        return segmentType != null;
    }

    public Origin getOrigin() {
        // If the stored origin is not valid, falls back to the first flattened flight's origin.
        // That fallback needs a non-null, non-empty flight list, or get(0) and the null list
        // throw.
        return origin.isValid() ? origin : getFlights().get(0).getOrigin();
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }


    public String getOriginCode() {
            // Even a valid origin can lack a code. In that case the first flight's origin code is
            // used, which again needs at least one flight.
            return getOrigin().getCode() == null ? getFlights().get(0).getOriginCode() : getOrigin().getCode();
    }

    /**
     * Reads the origin field directly, so isValid is not consulted. It returns "" instead of
     * throwing when neither the field nor the first flight has a code.
     */
    public String originAirportCode() {
        ArrayList<Flight> flights = getFlights();
        String originCode = origin.getCode();
        if (originCode == null) {
            if (flights != null && !flights.isEmpty() && flights.get(0).getOrigin() != null &&
                    flights.get(0).getOrigin().getCode() != null)
                return flights.get(0).getOrigin().getCode();
            else return "";
        }
        else return originCode;
    }

    public boolean isBefore24HrsFromNow() {
        // Uses the first flight's estimated departure when present, otherwise the itinerary's own
        // departure string. That date and a window of 24 hours go to DateUtil.isWithinHours.
        return DateUtil.isWithinHours(getActualDepartureDateTime(), 24);
    }

    public String getOriginName() {
        return getOrigin().getName();
    }

    public Destination getDestination() {
        ArrayList<Flight> flights = getFlights();
        // Falls back to the last flattened flight's destination, so with legs this is the final
        // leg's destination. It throws when flights are null or empty and the stored destination
        // is not valid.
        return !destination.isValid() ? flights.get(flights.size() - 1).getDestination() : destination;
    }

    public String getDestinationCode() {
        String destinationCode =  getDestination().getCode();
        if(destinationCode == null) {
            ArrayList<Flight> flights = getFlights();
            // Covers a valid destination whose code is null by taking the last flight's
            // destination code.
            destinationCode = flights.get(flights.size() - 1).getDestCode();
        }

        return destinationCode;
    }

    public String getDestinationName() {
        return getDestination().getName();
    }

    /**
     * Mirrors originAirportCode using the last flight. It returns "" when no code is found
     * anywhere.
     */
    public String destinationAirportCode() {
        ArrayList<Flight> flights = getFlights();
        String destinationCode = destination.getCode();
        if (destinationCode == null) {
            if(flights != null && !flights.isEmpty() && flights.get(flights.size() - 1).getDestination() != null &&
                    flights.get(flights.size() -1 ).getDestination().getCode() != null)
            return (flights.get(flights.size() - 1).getDestination().getCode());
            else
                return "";
        }
        else return destinationCode;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public int getNoOfStop() {
        ArrayList<Flight> flights = getFlights();
        // Stops are counted over flattened legs. For example, one flight with two legs plus one
        // flight with none flattens to 3 entries, which gives 2 stops; a null or empty list gives
        // 0.
        return flights != null && !flights.isEmpty() ? (flights.size() - 1) : 0;
    }

    public void setFlights(ArrayList<Flight> flights) {
        this.rawFlights = flights;
    }

    /**
     * Returns null, not an empty list, when no flights were set. Each call builds a fresh list, so
     * adding to or removing from it leaves rawFlights unchanged, but the Flight objects are
     * shared.
     */
    public ArrayList<Flight> getFlights() {
        if (rawFlights == null) {
            return null;
        }

        //Maintain the flight order
        ArrayList<Flight> flights = new ArrayList<>();
        // Keeps input order and expands legs in place. For example, [A(legs L1, L2), B] becomes
        // [L1, L2, B].
        for (Flight rawFlight : rawFlights) {
            List<Flight> legs = rawFlight.getLegs();
            if (legs == null || legs.isEmpty()) {
                flights.add(rawFlight);
            } else {
                flights.addAll(legs);
            }
        }

        return flights;
    }

    /**
     * Returns the first flattened flight whose codes match exactly, case-sensitive, or null. Both
     * arguments must be non-null because equals is called on them.
     */
    public Flight getFlight(String originCode, String destCode) {
        ArrayList<Flight> flights = getFlights();
        if (flights != null) {
            for (Flight flight : flights) {
                if (originCode.equals(flight.getOriginCode()) && destCode.equals(flight.getDestCode()))
                    return flight;
            }
        }

        return null;
    }


    public boolean isIropSegment() {
        return "IROPSegment".equalsIgnoreCase(segmentType);
    }


    /**
     * Looks only at the stored origin's code and ignores the flight fallback.
     */
    public boolean isDeltaOrigin() {
        return (origin != null && origin.getCode() != null);
    }


    /**
     * Unlike isDeltaOrigin, this checks the stored destination's name rather than its code.
     */
    public boolean isDeltaDestination() {
        return (destination != null && destination.getName() != null);
    }

    /**
     * True as soon as any non-null flight is basic economy and not seat-map eligible. Null entries
     * are skipped.
     */
    public boolean isSeatMapBlockedForBasicEconomy(){
        ArrayList<Flight> flights = getFlights();
        if(flights != null && !flights.isEmpty()){
            for(Flight flight: flights) {
                if(flight != null && flight.isBasicEconomy() && !flight.isSeatMapEligible()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isWithinCheckinWindow() {
        return withinCheckinWindow;
    }

    public void setWithinCheckinWindow(boolean isWithinWindowAttr) {
        this.withinCheckinWindow = isWithinWindowAttr;
    }

    @Deprecated
    public boolean isIropSegmentTypeProtected() {
        return "ProtectedSegment".equalsIgnoreCase(segmentType);
    }

    // Copies the leg id of every matching flight onto the standby flights.
    public ArrayList<Flight> getStandByFlights() {
        ArrayList<Flight> allFlights = getFlights();
        // When either list is null, nothing is changed and the stored standby list, possibly null,
        // is returned.
        if (standByFlights != null && allFlights != null) {
            for(Flight standByflight : standByFlights) {
                if (standByflight != null) {
                    for (Flight flight : allFlights) {
                        String standByFlightOriginCode = null;
                        String standByFlightDestinationCode = null;

                        if (standByflight.getOrigin() != null)
                            standByFlightOriginCode = standByflight.getOrigin().getCode();
                        if (standByflight.getDestination() != null)
                            standByFlightDestinationCode = standByflight.getDestination().getCode();

                        // A standby flight takes part only if it has an origin code, a destination
                        // code and a segment id. Each standby flight is compared with every
                        // flattened flight.
                        if (flight != null && standByFlightOriginCode != null && standByFlightDestinationCode != null && standByflight.getSegmentId() != null) {
                            String toMatchFlightOriginCode = null;
                            String toMatchFlightDestinationCode = null;

                            if (flight.getOrigin() != null)
                                toMatchFlightOriginCode = flight.getOrigin().getCode();
                            if (flight.getDestination() != null)
                                toMatchFlightDestinationCode = flight.getDestination().getCode();
                            // All three comparisons ignore case. If several flights match, the
                            // last match's leg id overwrites the earlier ones.
                            if (standByFlightOriginCode.equalsIgnoreCase(toMatchFlightOriginCode) &&
                                    standByFlightDestinationCode.equalsIgnoreCase(toMatchFlightDestinationCode)
                                    && standByflight.getSegmentId().equalsIgnoreCase(flight.getSegmentId())) {
                                standByflight.setLegId(flight.getLegId());
                            }
                        }
                    }
                }
            }
        }

        return standByFlights;
    }

    public void setStandByFlights(ArrayList<Flight> standByFlights) {
        this.standByFlights = standByFlights;
    }


    /**
     * True when at least one flattened flight passes the standby matcher below.
     */
    public boolean isEligibleForUpgradeStandbyList() {
        return !getEligibleFlightsForUpgradeStandbyList().isEmpty();
    }

    public List<Flight> getFlightsEligibleForUpgrade() {
        // Filters the flattened list with each Flight's own isEligibleForUpgradeRequest.
        return CollectionUtils2.filterList(Flight::isEligibleForUpgradeRequest, getFlights());
    }

    @Deprecated
    public Date getActualArrivalDateTime() {
        ArrayList<Flight> flightsList = getFlights();
        // Prefers the last flight's estimated arrival. Otherwise it parses the itinerary's own
        // arrival string.
        if (flightsList != null && !flightsList.isEmpty()
                && flightsList.get(flightsList.size() - 1).getEstimatedArrivalDateTime() != null) {
            return DateFormatter.parseIsoDateTime(
                    flightsList.get(flightsList.size() - 1).getEstimatedArrivalDateTime());
        }
        return DateFormatter.parseIsoDateTime(getArrivalDateTimeString());
    }

    @Deprecated
    public Date getActualDepartureDateTime() {
        // Calls getFlights up to three times, and each call rebuilds the list. Otherwise it
        // mirrors getActualArrivalDateTime, using the first flight's estimated departure.
        if (getFlights() != null && !getFlights().isEmpty()
                && getFlights().get(0).getEstimatedDepartureDateTime() != null) {
            return DateFormatter.parseIsoDateTime(getFlights().get(0).getEstimatedDepartureDateTime());
        }
        return DateFormatter.parseIsoDateTime(getDepartureDateTimeString());
    }

    public void setArrivalDateTime(Date arrivalTime) {
        // Stores the Date as an ISO string, so getArrivalDateTimeString returns the formatted text
        // rather than the Date.
        arrivalDateTime = DateFormatter.formatIsoDateTime(arrivalTime);
    }

    public void setDepartureDateTime(Date departureTime) {
        departureDateTime = DateFormatter.formatIsoDateTime(departureTime);
    }

    /**
     * Returns false only for exactly one main flight and one standby flight that share a flight
     * number and segment id. The main flight's action code must also not be "HK", and its upgrade
     * status must be empty or "Not Upgrade Eligible", as for a passenger flying on standby.
     */
    public boolean hasSingleStandbyFlight() {
        final List<Flight> flights = getFlights(); //used for main flight
        // The null and size checks come before the helper calls, so the helpers, which call get(0)
        // on both lists, run only when each list holds exactly one flight. For example, two main
        // flights make this true at once.
        return ListUtils.isNullOrEmpty(flights) || flights.size() != 1 ||
               ListUtils.isNullOrEmpty(standByFlights) || standByFlights.size() != 1 ||
               !isFlightNumberSame() ||
               !isSegmentIdSame() ||
               isFlightComplete() || !isUpgradeStatusNotEligible();

    }

    private boolean isUpgradeStatusNotEligible() {
        // An upgrade status of null, "" or "Not Upgrade Eligible" in any case counts as not
        // eligible.
        final String upgradeStatus = getFlights().get(0).getUpgradeToFirstClassStatus();
        return StringUtils2.isNullOrEmpty(upgradeStatus) ||
               "Not Upgrade Eligible".equalsIgnoreCase(upgradeStatus);
    }

    private boolean isFlightComplete() {
        // Compares the first flight's current action code to "HK" with exact case, unlike the
        // other code comparisons in this class.
        return "HK".equals(
                CollectionUtils2.firstOrNull(getFlights()).getCurrentActionCode());
    }

    private boolean isSegmentIdSame() {
        // Case-insensitive. The main flight's segment id must be non-null.
        return getFlights().get(0).getSegmentId().equalsIgnoreCase(standByFlights.get(0).getSegmentId());
    }

    private boolean isFlightNumberSame() {
        // Case-insensitive. The main flight's flight number must be non-null.
        return getFlights().get(0).getFlightNo().equalsIgnoreCase(standByFlights.get(0).getFlightNo());
    }

    public boolean hasInternationalFlight() {
        // True if any flattened flight starts or ends at a non-domestic point. Flights and every
        // endpoint must be non-null.
        return getFlights().stream().anyMatch(flight -> !flight.getOrigin().isDomestic() ||
                                                        !flight.getDestination().isDomestic());
    }

    @NonNull
    private Matcher2<Flight> eligibleForUpgradeStandbyList() {
        return new Matcher2<Flight>() {

            private boolean isStandBy(Flight flight) {
                // Each flight tested calls getStandByFlights again, which repeats the leg-id
                // copying before the isSameAs comparison.
                final ArrayList<Flight> standByFlights = getStandByFlights();
                if(standByFlights != null) {
                    for (final Flight flightStandBy : standByFlights) {
                        if (flightStandBy.isSameAs(flight)) {
                           return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean match(final Flight flight) {
                // && binds tighter than ||, so this is SB or (MM and check-in eligible) or on the
                // standby list. An MM flight on an itinerary that is not check-in eligible matches
                // only through isStandBy.
                return CODE_SB.equalsIgnoreCase(flight.getCurrentActionCode()) ||
                       CODE_MM.equalsIgnoreCase(flight.getCurrentActionCode()) &&
                       isCheckinEligible() ||
                       isStandBy(flight);
            }

        };
    }

    public List<Flight> getEligibleFlightsForUpgradeStandbyList() {
        return CollectionUtils2.filterList(eligibleForUpgradeStandbyList(),
                getFlights());
    }

    /**
     * Uses equals on this object's date strings, so both must be non-null here.
     */
    private boolean isDepartureDateTimeAndArrivalDateTimeIdentical(Itinerary flightItinerary) {
        return departureDateTime.equals(flightItinerary.departureDateTime) &&
               arrivalDateTime.equals(flightItinerary.arrivalDateTime);
    }

    private boolean isOriginAndDestinationIdentical(Itinerary flightItinerary) {
        // Goes through the getters, so the fallbacks to first and last flight apply on both sides.
        return getOrigin().equals(flightItinerary.getOrigin()) &&
               getDestination().equals(
                       flightItinerary.getDestination());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Itinerary)) return false;
        Itinerary itinerary = (Itinerary) o;
        return schedChgFlag == itinerary.schedChgFlag &&
               isCheckinValid(itinerary) &&
               isOriginAndDestinationIdentical(itinerary) &&
               isDepartureDateTimeAndArrivalDateTimeIdentical(itinerary) &&
               Objects.equals(getFlightTime(), itinerary.getFlightTime());
    }

    private boolean isCheckinValid(Itinerary flightItinerary) {
        return isCheckinEligible() == flightItinerary.isCheckinEligible() &&
               isWithinCheckinWindow() == flightItinerary.isWithinCheckinWindow();

    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal itineraries give equal hashes.
        return Objects.hash(
                getOrigin(),
                getDestination(),
                departureDateTime,
                arrivalDateTime,
                getFlightTime(),
                schedChgFlag,
                isCheckinEligible(),
                isWithinCheckinWindow());
    }

}
