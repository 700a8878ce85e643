/*
 * Turns one GetPNRResponse into a trip view covering both flight PNRs and vacation bookings. The
 * constructor reads the booking flags from the trips response and copies the vacation parts when
 * the trip is a vacation. It then builds a PnrInfo unless the trip is a vacation without a flight,
 * so pnrInfo is null exactly in that case. Whether a trip is keyed by confirmation number or by
 * booking id follows from that and from isMissingVacationHotel, and getIdentifier,
 * getTripIdentifier, equals and hashCode all rest on that choice. Static helpers map lists of
 * responses and test lists of trips.
 */
package com.cynorix.mobile.trips.domain;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Link;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.services.bean.itineraries.VacationResponse;
import com.cynorix.mobile.trips.helper.TripIdentifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TripInfo {
    private Link links;
    private PnrInfo pnrInfo;
    /**
     * False unless the trips response says otherwise, so a response with no trips response is
     * never a vacation.
     */
    private boolean vacation;
    private boolean flightBooked;
    private boolean carBooked;
    private boolean hotelBooked;
    private boolean groundTransportBooked;
    private boolean insuranceBooked;
    private VacationHotel hotel;
    private VacationInsurance insurance;
    private List<VacationGroundTransportation> groundTransportations;
    private String vacationStartDate;
    private String vacationEndDate;
    private String firstName;
    private String lastName;
    private List<VacationActivity> activities;
    /**
     * Null unless a vacation response supplies the mapping, in which case getDeepLink returns
     * null.
     */
    private Map<String, DeepLink> deepLinks;
    private List<VacationCar> cars;
    private String bookingId;
    private TripsResponse tripsResponse;

    public TripInfo(GetPNRResponse getPnrResponse) {
        // These defaults hold when the response has no trips response: nothing booked, not a
        // vacation, empty lists.
        carBooked = false;
        groundTransportBooked = false;
        insuranceBooked = false;
        activities = new ArrayList<>();
        groundTransportations = new ArrayList<>();
        cars = new ArrayList<>();
        tripsResponse = getPnrResponse.getTripsResponse();
        links = getPnrResponse.getLinks();

        if (tripsResponse != null) {
            vacation = tripsResponse.isVacation();
            carBooked = tripsResponse.hasCar();
            flightBooked = tripsResponse.hasFlight();
            hotelBooked = tripsResponse.hasHotel();
            bookingId = tripsResponse.getBookingId();
        }

        // Vacation parts are copied only for vacations. If the vacation response is missing,
        // applyVacation returns early, and the insurance and ground-transport flags stay false
        // because the defaults are null and empty.
        if (vacation) {
            applyVacation(getPnrResponse);
            insuranceBooked = insurance != null;
            groundTransportBooked = !groundTransportations.isEmpty();
        }

        // Must follow the flag reads above, since isVacationWithoutFlight depends on vacation and
        // flightBooked.
        if (!isVacationWithoutFlight()) {
            pnrInfo = new PnrInfo(getPnrResponse);
        }
    }

    public static boolean anyNotVacation(List<TripInfo> tripInfoList) {
        // True if any trip in the list matches; the predicates read the private vacation flag or
        // the PnrInfo.
        return CollectionUtils2.anyMatch(tripInfo -> isNotVacation(tripInfo), tripInfoList);
    }

    public static boolean anyUmnr(List<TripInfo> tripInfoList) {
        return CollectionUtils2.anyMatch(tripInfo -> hasUmnr(tripInfo), tripInfoList);
    }

    public static boolean anyVacation(List<TripInfo> tripInfoList) {
        return CollectionUtils2.anyMatch(tripInfo -> isVacationTrip(tripInfo), tripInfoList);
    }

    private static TripInfo buildTripInfo(GetPNRResponse getPNRResponse) {
        return fromResponse(getPNRResponse);
    }

    private static TripInfo createTripInfo(GetPNRResponse tmpGetPNRResponse) {
        return new TripInfo(tmpGetPNRResponse);
    }

    private static boolean isNotVacation(TripInfo tripInfo) {
        return !tripInfo.vacation;
    }

    private static boolean hasUmnr(TripInfo tripInfo) {
        // A vacation without flights has no PnrInfo and so never counts here.
        return tripInfo.getPnrInfo() != null && tripInfo.getPnrInfo().isUmnrEligible();
    }

    private static boolean isVacationTrip(TripInfo tripInfo) {
        return tripInfo.vacation;
    }

    private void applyVacation(GetPNRResponse getPnrResponse) {
        VacationResponse vacationResponse = getPnrResponse.getVacationResponse();
        if (vacationResponse == null) {
            return;
        }

        hotel = vacationResponse.getHotel();
        insurance = vacationResponse.getTravelInsurance();
        vacationStartDate = vacationResponse.getVacationStartDate();
        vacationEndDate = vacationResponse.getVacationEndDate();
        activities = vacationResponse.getActivities();
        firstName = vacationResponse.getFirstName();
        lastName = vacationResponse.getLastName();
        groundTransportations = vacationResponse.getGroundTransportations();
        cars = vacationResponse.getCars();
        deepLinks = vacationResponse.getDeepLinkMapping();
    }

    public static List<TripInfo> parseTripInfos(List<GetPNRResponse> getPNRResponseList) {
        // Maps each response to a new TripInfo through fromResponse. createTripInfos does the same
        // through createTripInfo, with the same result.
        return CollectionUtils2.mapList(getPNRResponse -> buildTripInfo(getPNRResponse), getPNRResponseList);
    }

    public static TripInfo fromResponse(GetPNRResponse response) {
        return new TripInfo(response);
    }

    public static List<TripInfo> createTripInfos(List<GetPNRResponse> tmpGetPNRResponse) {
        return CollectionUtils2.mapList(tmpGetPNRResponse1 -> createTripInfo(tmpGetPNRResponse1), tmpGetPNRResponse);
    }

    public boolean isFlightBooked() {
        return flightBooked;
    }

    public boolean isGroundTransportBooked() {
        return groundTransportBooked;
    }

    public boolean isHotelBooked() {
        return hotelBooked;
    }

    public boolean isInsuranceBooked() {
        return insuranceBooked;
    }

    public boolean isEnrollmentEligible() {
        // Needs a trips response, which is dereferenced without a check; the same holds for
        // hasPnrFlights and getEnrollmentMiles2.
        return tripsResponse.isEnrollmentEligible();
    }

    public boolean isVacation() {
        return vacation;
    }

    public boolean isMissingVacationHotel() {
        // Only a null confirmation number counts. PnrInfo stores an empty string when the PNR DTO
        // is missing, and that does not count. A vacation with a flight always has a PnrInfo,
        // since only vacations without flights skip it.
        return isVacation() && isFlightBooked() && pnrInfo.getConfirmationNumber3() == null;
    }

    public boolean isVacationWithoutFlight() {
        return isVacation() && !isFlightBooked();
    }

    public boolean hasPnrFlights() {
        return tripsResponse.getPnrObj().hasFlights();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TripInfo)) {
            return false;
        }
        TripInfo tripInfo = (TripInfo) obj;
        // When there is no PnrInfo, getIdentifier also returns the booking id. Equality therefore
        // comes down to comparing identifiers: the confirmation number for a flight trip, the
        // booking id otherwise.
        if (pnrInfo == null && getBookingId() != null) {
            return getBookingId().equals(tripInfo.getIdentifier());
        }
        return getIdentifier().equals(tripInfo.getIdentifier());
    }

    @Override
    public int hashCode() {
        // Hashes the same value that equals compares.
        return (pnrInfo == null && getBookingId() != null ? getBookingId() : getIdentifier()).hashCode();
    }

    public List<VacationActivity> getActivities() {
        return activities;
    }

    public String getBookingId() {
        return bookingId;
    }

    public List<VacationCar> getCars() {
        return cars;
    }

    public String getIdentifier() {
        // Returns the booking id when there is no PnrInfo or the vacation hotel is marked missing,
        // and the PNR confirmation number otherwise. getTripIdentifier and usesPnr follow the same
        // rule.
        return pnrInfo == null || isMissingVacationHotel() ? getBookingId() : pnrInfo.getConfirmationNumber3();
    }

    public DeepLink getDeepLink(String deepLinkAction) {
        return deepLinks == null ? null : deepLinks.get(deepLinkAction);
    }

    public String getEnrollmentMiles2() {
        return tripsResponse.getPnrObj().getEnrollmentMiles();
    }

    public String getFirstName() {
        // A vacation takes the name from the vacation response. Other trips take it from the trips
        // response's lead passenger, giving null when either is missing.
        if (isVacation()) {
            return firstName;
        } else {
            Passenger leadPassenger = tripsResponse == null ? null : tripsResponse.getLeadPassenger();
            return leadPassenger == null ? null : leadPassenger.getFirstName();
        }
    }

    public List<VacationGroundTransportation> getGroundTransportations() {
        return groundTransportations;
    }

    public VacationHotel getHotel() {
        return hotel;
    }

    public TripIdentifier getTripIdentifier() {
        return usesPnr() ? TripIdentifier.PNR : TripIdentifier.BOOKING_ID;
    }

    public VacationInsurance getInsurance() {
        return insurance;
    }

    public String getLastName() {
        if (isVacation()) {
            return lastName;
        } else {
            Passenger leadPassenger = tripsResponse == null ? null : tripsResponse.getLeadPassenger();
            return leadPassenger == null ? null : leadPassenger.getLastName();
        }
    }

    public PnrInfo getPnrInfo() {
        return pnrInfo;
    }

    public String getDepartureDateTime() {
        // A vacation without a flight uses its vacation start date. Otherwise the first itinerary
        // of the PNR DTO supplies the departure, so the trips response, the DTO and a non-empty
        // itinerary list are all needed.
        if (isVacationWithoutFlight()) {
            return getVacationStartDate();
        } else {
            return tripsResponse.getPnrDTO().getItineraries().get(0).getDepartureDateTimeString();
        }
    }

    public String getVacationEndDate() {
        return vacationEndDate;
    }

    public String getVacationStartDate() {
        return vacationStartDate;
    }

    public boolean isCarBooked() {
        return carBooked;
    }

    public boolean usesPnr() {
        // True exactly when getIdentifier returns the confirmation number.
        return !isVacationWithoutFlight() && !isMissingVacationHotel();
    }

    /**
     * Whether the customer may delete the trip. A trip that came with the member's profile comes
     * back with every profile sync, so it can only be hidden; a trip found by its confirmation
     * number (or a vacation without flights) can be deleted. A reading of ItineraryManager.deletePnr.
     */
    public boolean isRemovable() {
        // Also true when there is no PnrInfo or the PNR response is missing; only a response whose
        // isProfile() returns true makes the trip non-removable.
        return pnrInfo == null || pnrInfo.getResponse() == null || !pnrInfo.getResponse().isProfile();
    }
}
