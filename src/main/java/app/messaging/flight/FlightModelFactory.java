/*
 * Turns a GetPNRResponse into a ZaltaFenFlightModel, either for the whole response or for the one
 * itinerary that holds a given segment id. Each entry point creates a set of empty StringBuilders
 * and passes them to a helper that walks the flights, appending one comma-separated entry per
 * flight. It then fills single-value fields from the first itinerary, first flight and first
 * passenger. Name lists are de-duplicated by distinctJoin, PreCheck status comes from a stored
 * boarding pass, names and the confirmation number are URL-encoded, and the static preferences
 * field is reassigned before its digital_id flag is read.
 */
package app.messaging.flight;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenFlightModel;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.boardingpass.models.BoardingPass;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation;
import com.cynorix.mobile.android.profile.repository.CountryCodeRepository;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.services.bean.itineraries.ClassOfService;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import app.boardingpass.db.BoardingPassDao;
import logging.Logger2;
import preferences.SharedPreferenceStore;

/**
 * Every member is static, so the class is used without an instance.
 */
public class FlightModelFactory {
    private static final String LOG_TAG = "";
    /**
     * Set from SharedPreferenceStore.getInstance in each model build and read only for the
     * digital_id flag. Being static, it is shared by all calls.
     */
    private static SharedPreferenceStore preferences;

    /**
     * Builds the model across every flight in the response. It returns null when the response has
     * no trips response, no itineraries or no flights. The per-flight lists are filled before the
     * itinerary and flight checks, so that work is dropped when either list is empty. Flight
     * number, layover, seat, standby and ship number come from the first flight only.
     */
    @Nullable
    public static ZaltaFenFlightModel createFlightModel(@NonNull GetPNRResponse response, Context context) {
        if (response.getTripsResponse() == null) {
            return null;
        }

        // One builder per list field. They are handed to appendFlightsInfo by position, and
        // because every parameter is a StringBuilder the compiler cannot catch a swapped pair. The
        // helper takes brandIds before flightNumbers, the reverse of the order declared here.
        StringBuilder originCodes = new StringBuilder();
        StringBuilder destinationCodes = new StringBuilder();
        StringBuilder departureDateTimes = new StringBuilder();
        StringBuilder arrivalDateTimes = new StringBuilder();
        StringBuilder layoverCodes = new StringBuilder();
        StringBuilder flightNumbers = new StringBuilder();
        StringBuilder brandIds = new StringBuilder();
        StringBuilder iropTypes = new StringBuilder();
        StringBuilder originAirportNames = new StringBuilder();
        StringBuilder originAirlineNames = new StringBuilder();
        StringBuilder originCountryCodes = new StringBuilder();
        StringBuilder originCountryNames = new StringBuilder();
        StringBuilder originRegionNames = new StringBuilder();
        StringBuilder destinationAirportNames = new StringBuilder();
        StringBuilder destinationAirlineNames = new StringBuilder();
        StringBuilder destinationCountryCodes = new StringBuilder();
        StringBuilder destinationCountryNames = new StringBuilder();
        StringBuilder destinationRegionNames = new StringBuilder();
        StringBuilder layoverAirportNames = new StringBuilder();
        StringBuilder layoverAirlineNames = new StringBuilder();
        StringBuilder layoverCountryCodes = new StringBuilder();
        StringBuilder layoverCountryNames = new StringBuilder();
        StringBuilder layoverRegionNames = new StringBuilder();
        StringBuilder domesticFlags = new StringBuilder();
        StringBuilder redEyeFlags = new StringBuilder();
        StringBuilder equipmentDescriptions = new StringBuilder();

        // Iterates response.getFlights(), so when there are no flights every builder stays empty
        // before the null return below.
        appendFlightsInfo(response, originCodes, destinationCodes, departureDateTimes, arrivalDateTimes, brandIds, flightNumbers, layoverCodes, iropTypes, originAirportNames, originAirlineNames, originCountryCodes, originCountryNames, originRegionNames, destinationAirportNames, destinationAirlineNames, destinationCountryCodes, destinationCountryNames, destinationRegionNames, layoverAirportNames, layoverAirlineNames, layoverCountryCodes, layoverCountryNames, layoverRegionNames, domesticFlags, redEyeFlags, equipmentDescriptions, context);

        if (response.getItineraries().isEmpty()) {
            return null;
        }
        // Only the first itinerary feeds the trip origin and destination, the international flag
        // and the PreCheck lookup, even when the response holds several.
        Itinerary itinerary = response.getItineraries().get(0);

        List<Flight> flights = response.getFlights();
        if (flights.isEmpty()) {
            return null;
        }
        Flight flight = flights.get(0);

        // Reassigns the shared static field. This must happen before the builder chain reads
        // digital_id from it.
        preferences = SharedPreferenceStore.getInstance(context);

        // Matches a stored boarding pass against the first itinerary's origin and destination
        // codes.
        boolean hasPreCheck = hasTsaPrecheck(context, response, itinerary);


        // Per-flight lists are passed as comma-joined strings whose entries line up by flight
        // index. The name, country and region lists pass through distinctJoin, so repeats collapse
        // and their positions no longer match flights, while codes, times, brand ids, flags and
        // equipment stay positional. Non-rev reads only the first passenger of the first flight,
        // and checked-in reads only the first PNR passenger. The award flag is true only when the
        // base fare text equals baseFare ignoring case. Token and encoded confirmation fall back
        // to an empty string when PNR data is absent.
        return new ZaltaFenFlightModel.Builder()
                .withTripOrigin(itinerary.getOriginCode())
                .withAllOriginCodes(originCodes.toString())
                .withAllDestinationCodes(destinationCodes.toString())
                .withTripDestination(itinerary.getDestinationCode())
                .withDepartureDateTimes(departureDateTimes.toString())
                .withArrivalDateTimes(arrivalDateTimes.toString())
                .withFlightNumber(flight.getFlightNo())
                .withPassengerCount(String.valueOf(response.getPassengers().size()))
                .withLayover(flight.getLayOverTime() != null)
                .withAllLayoverCodes(layoverCodes.toString())
                .withSeatsSelected(flight.isSeatAssigned())
                .withTripsInsurance(response.isTravelInsuranceAdded())
                .withHotel(response.isHotelAdded())
                .withCarRental(response.isCarAdded())
                .withNonRev(flight.getPassengers() != null && flight.getPassengers().get(0).isNonRevenueStandby())
                .withAllFlightNumbers(flightNumbers.toString())
                .withBusinessTrip(TripUtils.hasPnrFlag(response, "BUSINESS_TRIP_INDICATOR"))
                .withAwardBooking(response.getTripsResponse() != null && response.getTripsResponse().getPnrDTO() != null &&
                        response.getTripsResponse().getPnrDTO().getTotalFare() != null &&
                        "baseFare".equalsIgnoreCase(response.getTripsResponse().getPnrDTO().getTotalFare().getBaseFare()))
                .withBrandId(findBrandId(flight))
                .withAllBrandIDs(brandIds.toString())
                .withTripType(response.getTripName())
                .withCheckedIn(response.getTripsResponse().getPnrDTO().getPassengers().get(0).isCheckedIn())
                .withStandby(!flight.getLegs().isEmpty() && flight.getLegs().get(0).isStandbyFlight())
                .withPreCheck(hasPreCheck)
                .withDigitalId(preferences.getBoolean("digital_id", false))
                .withShipNumber(flight.getShipNumber())
                .withFirstName(response.getFirstPassenger().getFirstName())
                .withLastName(response.getFirstPassenger().getLastName())
                .withEncodedFirstName(urlEncode(response.getFirstPassenger().getFirstName()))
                .withEncodedLastName(urlEncode(response.getFirstPassenger().getLastName()))
                .withEncodedConfirmationNumber(response.getPnrData() != null ? urlEncode(response.getPnrData().getEncryptedConfirmationNumber()) : "")
                .withIropTypes(iropTypes.toString())
                .withToken(response.getPnrData() != null ? response.getPnrData().getToken() : "")
                .withInternationalFlight(itinerary.hasInternationalFlight())
                .withAllOriginAirportNames(distinctJoin(originAirportNames))
                .withAllOriginAirlineNames(distinctJoin(originAirlineNames))
                .withAllOriginCountryCodes(distinctJoin(originCountryCodes))
                .withAllOriginCountryNames(distinctJoin(originCountryNames))
                .withAllOriginRegionNames(distinctJoin(originRegionNames))
                .withAllDestinationAirportNames(distinctJoin(destinationAirportNames))
                .withAllDestinationAirlineNames(distinctJoin(destinationAirlineNames))
                .withAllDestinationCountryCodes(distinctJoin(destinationCountryCodes))
                .withAllDestinationCountryNames(distinctJoin(destinationCountryNames))
                .withAllDestinationRegionNames(distinctJoin(destinationRegionNames))
                .withLayoverAirportNames(distinctJoin(layoverAirportNames))
                .withLayoverAirlineNames(distinctJoin(layoverAirlineNames))
                .withLayoverCountryCodes(distinctJoin(layoverCountryCodes))
                .withLayoverCountryNames(distinctJoin(layoverCountryNames))
                .withLayoverRegionNames(distinctJoin(layoverRegionNames))
                .withDomesticFlagsForFlightsInOrder(domesticFlags.toString())
                .withRedEyeFlagsForFlightsInOrder(redEyeFlags.toString())
                .withAllEquipmentDescriptionForFlights(equipmentDescriptions.toString())
                .build();
    }

    /**
     * Builds the model for the itinerary that getItineraryBySegmentId returns for segmentId, using
     * only that itinerary's flights for the lists. It returns null when the trips response is
     * missing, no itinerary matches, or the itinerary has no flights. Unlike createFlightModel, it
     * also sets the first flight's airline code, departure terminal and departure airport
     * coordinates. Passenger count, insurance, hotel, car and business flags still come from the
     * whole response.
     */
    @Nullable
    public static ZaltaFenFlightModel createFlightModelForSegment(@NonNull GetPNRResponse response, String segmentId, Context context) {
        if (response.getTripsResponse() == null) {
            return null;
        }
        // Declared in a different order than in createFlightModel, but passed to
        // appendItineraryFlightsInfo by name in the order its signature expects.
        StringBuilder originCodes = new StringBuilder();
        StringBuilder destinationCodes = new StringBuilder();
        StringBuilder departureDateTimes = new StringBuilder();
        StringBuilder arrivalDateTimes = new StringBuilder();
        StringBuilder layoverCodes = new StringBuilder();
        StringBuilder flightNumbers = new StringBuilder();
        StringBuilder brandIds = new StringBuilder();
        StringBuilder iropTypes = new StringBuilder();
        StringBuilder originAirportNames = new StringBuilder();
        StringBuilder originAirlineNames = new StringBuilder();
        StringBuilder originCountryCodes = new StringBuilder();
        StringBuilder originRegionNames = new StringBuilder();
        StringBuilder originCountryNames = new StringBuilder();
        StringBuilder destinationAirportNames = new StringBuilder();
        StringBuilder destinationAirlineNames = new StringBuilder();
        StringBuilder destinationCountryCodes = new StringBuilder();
        StringBuilder destinationRegionNames = new StringBuilder();
        StringBuilder destinationCountryNames = new StringBuilder();
        StringBuilder layoverAirportNames = new StringBuilder();
        StringBuilder layoverAirlineNames = new StringBuilder();
        StringBuilder layoverCountryCodes = new StringBuilder();
        StringBuilder layoverCountryNames = new StringBuilder();
        StringBuilder layoverRegionNames = new StringBuilder();
        StringBuilder domesticFlags = new StringBuilder();
        StringBuilder redEyeFlags = new StringBuilder();
        StringBuilder equipmentDescriptions = new StringBuilder();

        // The itinerary is resolved before any list is built, so an unmatched segment id returns
        // null without walking any flights.
        Itinerary itinerary = response.getItineraryBySegmentId(segmentId);
        if (itinerary == null) {
            return null;
        }

        appendItineraryFlightsInfo(itinerary, originCodes, destinationCodes, departureDateTimes, arrivalDateTimes, brandIds, flightNumbers, layoverCodes, iropTypes, originAirportNames, originAirlineNames, originCountryCodes, originCountryNames, originRegionNames, destinationAirportNames, destinationAirlineNames, destinationCountryCodes, destinationCountryNames, destinationRegionNames, layoverAirportNames, layoverAirlineNames, layoverCountryCodes, layoverCountryNames, layoverRegionNames, domesticFlags, redEyeFlags, equipmentDescriptions, context);

        List<Flight> flights = itinerary.getFlights();
        if (flights.isEmpty()) {
            return null;
        }
        Flight flight = flights.get(0);
        preferences = SharedPreferenceStore.getInstance(context);

        boolean hasPreCheck = hasTsaPrecheck(context, response, itinerary);
        String airlineCode = flight.getAirlineCode();

        // Departure coordinates come from the itinerary origin, or from the first flight's origin
        // when the itinerary has none. When both are null, latitude and longitude stay null and
        // reach the builder as null. Otherwise each coordinate from the airport database is turned
        // into text with String.valueOf.
        String location = itinerary.getOriginCode() != null ? itinerary.getOriginCode() : flight.getOriginCode();
        String latitude = null;
        String longitude = null;
        if (location != null) {
            IAirportDatabaseManager airportDatabaseInstance = IAirportDatabaseManager.getAirportDatabaseInstance(context);
            AirportLocation airportLocation = airportDatabaseInstance.getAirportLocation(context, location);
            latitude = String.valueOf(airportLocation.getLatitude());
            longitude = String.valueOf(airportLocation.getLongitude());
        }

        // Uses the same field mapping as createFlightModel, plus the airline code, terminal and
        // coordinates. The lists hold only this itinerary's flights, and distinctJoin collapses
        // repeated names in the same way.
        return new ZaltaFenFlightModel.Builder()
                .withTripOrigin(itinerary.getOriginCode())
                .withAllOriginCodes(originCodes.toString())
                .withAllDestinationCodes(destinationCodes.toString())
                .withDepartureDateTimes(departureDateTimes.toString())
                .withArrivalDateTimes(arrivalDateTimes.toString())
                .withTripDestination(itinerary.getDestinationCode())
                .withFlightNumber(flight.getFlightNo())
                .withDepartureFlightAirlineCode(airlineCode)
                .withDepartureTerminal(flight.getDepartureTerminal())
                .withDepartureAirportLatitude(latitude)
                .withDepartureAirportLongitude(longitude)
                .withPassengerCount(String.valueOf(response.getPassengers().size()))
                .withLayover(flight.getLayOverTime() != null)
                .withAllLayoverCodes(layoverCodes.toString())
                .withSeatsSelected(flight.isSeatAssigned())
                .withTripsInsurance(response.isTravelInsuranceAdded())
                .withHotel(response.isHotelAdded())
                .withCarRental(response.isCarAdded())
                .withNonRev(flight.getPassengers() != null && flight.getPassengers().get(0).isNonRevenueStandby())
                .withAllFlightNumbers(flightNumbers.toString())
                .withBusinessTrip(TripUtils.hasPnrFlag(response, "BUSINESS_TRIP_INDICATOR"))
                .withAwardBooking(response.getTripsResponse() != null && response.getTripsResponse().getPnrDTO() != null &&
                        response.getTripsResponse().getPnrDTO().getTotalFare() != null &&
                        "baseFare".equalsIgnoreCase(response.getTripsResponse().getPnrDTO().getTotalFare().getBaseFare()))
                .withBrandId(findBrandId(flight))
                .withAllBrandIDs(brandIds.toString())
                .withTripType(response.getTripName())
                .withCheckedIn(response.getTripsResponse().getPnrDTO().getPassengers().get(0).isCheckedIn())
                .withStandby(!flight.getLegs().isEmpty() && flight.getLegs().get(0).isStandbyFlight())
                .withPreCheck(hasPreCheck)
                .withShipNumber(flight.getShipNumber())
                .withDigitalId(preferences.getBoolean("digital_id", false))
                .withFirstName(response.getFirstPassenger().getFirstName())
                .withLastName(response.getFirstPassenger().getLastName())
                .withEncodedFirstName(urlEncode(response.getFirstPassenger().getFirstName()))
                .withEncodedLastName(urlEncode(response.getFirstPassenger().getLastName()))
                .withEncodedConfirmationNumber(response.getPnrData() != null ? urlEncode(response.getPnrData().getEncryptedConfirmationNumber()) : "")
                .withIropTypes(iropTypes.toString())
                .withToken(response.getPnrData() != null ? response.getPnrData().getToken() : "")
                .withInternationalFlight(itinerary.hasInternationalFlight())
                .withAllOriginAirportNames(distinctJoin(originAirportNames))
                .withAllOriginAirlineNames(distinctJoin(originAirlineNames))
                .withAllOriginCountryCodes(distinctJoin(originCountryCodes))
                .withAllOriginCountryNames(distinctJoin(originCountryNames))
                .withAllOriginRegionNames(distinctJoin(originRegionNames))
                .withAllDestinationAirportNames(distinctJoin(destinationAirportNames))
                .withAllDestinationAirlineNames(distinctJoin(destinationAirlineNames))
                .withAllDestinationCountryCodes(distinctJoin(destinationCountryCodes))
                .withAllDestinationCountryNames(distinctJoin(destinationCountryNames))
                .withAllDestinationRegionNames(distinctJoin(destinationRegionNames))
                .withLayoverAirportNames(distinctJoin(layoverAirportNames))
                .withLayoverAirlineNames(distinctJoin(layoverAirlineNames))
                .withLayoverCountryCodes(distinctJoin(layoverCountryCodes))
                .withLayoverCountryNames(distinctJoin(layoverCountryNames))
                .withLayoverRegionNames(distinctJoin(layoverRegionNames))
                .withDomesticFlagsForFlightsInOrder(domesticFlags.toString())
                .withRedEyeFlagsForFlightsInOrder(redEyeFlags.toString())
                .withAllEquipmentDescriptionForFlights(equipmentDescriptions.toString())
                .build();
    }

    /**
     * Returns the first non-null brand id among the flight's classes of service, in list order, or
     * an empty string when none has one. For brand ids [null, X, Y] the result is X. The empty
     * fallback keeps one slot per flight in the brandIds list.
     */
    @VisibleForTesting
    public static String findBrandId(Flight flight) {
        return flight.getClassesOfService().stream()
                .map(ClassOfService::getBrandId)
                .filter(Objects::nonNull)
                .findFirst().orElse("");
    }

    /**
     * Null or empty input yields an empty string without encoding. Otherwise the value is
     * form-encoded as UTF-8, so a space becomes + and reserved characters become percent escapes;
     * for example, Mary Ann gives Mary+Ann. The checked UnsupportedEncodingException is logged and
     * mapped to an empty string.
     */
    private static String urlEncode(String value) {
        if (!StringUtils2.isNullOrEmpty(value)) {
            try {
                return URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
            } catch (UnsupportedEncodingException exception) {
                Logger2.error(LOG_TAG, exception);
                return "";
            }
        }

        return "";
    }

    /**
     * Looks up one stored boarding pass by the PNR confirmation number, the first passenger's
     * customer id, and the itinerary's origin and destination codes. It returns true only when
     * such a pass exists with its TSA PreCheck flag set. A null or empty confirmation number skips
     * the lookup and gives false. A new BoardingPassDao is created on each call.
     */
    private static boolean hasTsaPrecheck(Context context, GetPNRResponse response, Itinerary itinerary) {
        BoardingPassDao boardingPassDao = new BoardingPassDao(context);
        String recordLocator = response.getTripsResponse().getPnrDTO().getConfirmationNumber();

        boolean hasPreCheck = false;
        if (recordLocator != null && !recordLocator.equals("")) {
            BoardingPass boardingPass = boardingPassDao.findOnePass(
                    recordLocator,
                    response.getFirstPassenger().getCustomerId(),
                    itinerary.getOriginCode(),
                    itinerary.getDestinationCode()
            );

            if (boardingPass != null && boardingPass.getTSAPrecheck()) {
                hasPreCheck = true;
            }
        }
        return hasPreCheck;
    }

    // Removes duplicate entries from a comma-separated list, keeping the first occurrence order
    private static String distinctJoin(StringBuilder stringBuilderValue) {
        // Example: JFK,LAX,JFK becomes JFK,LAX. A null or empty builder gives an empty string.
        // Because String.split drops trailing empty strings, A,B, comes back as A,B, and empty
        // middle entries collapse to one. An entry that itself contains a comma is split into two.
        return !TextUtils.isEmpty(stringBuilderValue) ? Arrays.asList(stringBuilderValue.toString().split(",")).stream().distinct().collect(Collectors.joining(",")) : "";
    }

    /**
     * Appends one entry per flight of response.getFlights(), in that order, to each list builder.
     * The separator is empty for the first flight and a comma after it, so entry i of every
     * positional list belongs to flight i: two flights JFK to ORD and ORD to LAX give originCodes
     * JFK,ORD and destinationCodes ORD,LAX. StringBuilder appends a null value as the text null.
     * Each flight's origin, destination, airline, address and country must be non-null, since they
     * are read without checks.
     */
    private static void appendFlightsInfo(@NonNull GetPNRResponse response, StringBuilder originCodes, StringBuilder destinationCodes, StringBuilder departureDateTimes, StringBuilder arrivalDateTimes, StringBuilder brandIds, StringBuilder flightNumbers, StringBuilder layoverCodes, StringBuilder iropTypes, StringBuilder originAirportNames, StringBuilder originAirlineNames, StringBuilder originCountryCodes, StringBuilder originCountryNames, StringBuilder originRegionNames, StringBuilder destinationAirportNames, StringBuilder destinationAirlineNames, StringBuilder destinationCountryCodes, StringBuilder destinationCountryNames, StringBuilder destinationRegionNames, StringBuilder layoverAirportNames, StringBuilder layoverAirlineNames, StringBuilder layoverCountryCodes, StringBuilder layoverCountryNames, StringBuilder layoverRegionNames, StringBuilder domesticFlags, StringBuilder redEyeFlags, StringBuilder equipmentDescriptions, Context context) {
        String prefix = "";

        for (Flight flight : response.getFlights()) {
            departureDateTimes.append(prefix);
            departureDateTimes.append(flight.getScheduledDepartureDateTime());

            arrivalDateTimes.append(prefix);
            arrivalDateTimes.append(flight.getScheduledArrivalDateTime());

            originCodes.append(prefix);
            originCodes.append(flight.getOriginCode());

            destinationCodes.append(prefix);
            destinationCodes.append(flight.getDestCode());

            flightNumbers.append(prefix);
            flightNumbers.append(flight.getFlightNo());

            brandIds.append(prefix);
            brandIds.append(findBrandId(flight));

            iropTypes.append(prefix);
            // A flight without an IROP type is recorded as NONE, so it keeps its slot in the list.
            iropTypes.append(flight.getFlightIropType() != null ? flight.getFlightIropType() : "NONE");
            // A new repository is created for each flight; it maps two-letter country codes to the
            // country names used in the country-name lists.
            CountryCodeRepository countryCodeRepository = new CountryCodeRepository(context);

            // Layover lists grow only for flights that have a layover time, taking that flight's
            // destination as the layover point, so they do not line up with flight order. A comma
            // is added only when layoverCodes already holds text, and that one check governs all
            // five layover name lists. With layovers on flights one and three of three, at ORD and
            // DEN, layoverCodes ends as ORD,DEN.
            if (flight.getLayOverTime() != null) {
                if (!layoverCodes.toString().isEmpty()) {
                    layoverCodes.append(prefix);
                    layoverAirportNames.append(prefix);
                    layoverAirlineNames.append(prefix);
                    layoverCountryCodes.append(prefix);
                    layoverCountryNames.append(prefix);
                    layoverRegionNames.append(prefix);
                }

                layoverCodes.append(flight.getDestination().getCode());
                layoverAirportNames.append(flight.getDestination().getName());
                layoverAirlineNames.append(flight.getAirline().getName());
                String countryCode = flight.getDestination().getAddress().getCountry().getCode();
                layoverCountryCodes.append(countryCode);
                layoverCountryNames.append(countryCodeRepository.findCountryNameByTwoLetterCode(countryCode));
                layoverRegionNames.append(flight.getDestination().getAddress().getCountry().getRegion());
            }

            // The origin and destination airline lists both take the flight's own airline name, so
            // for one flight they hold the same value.
            originAirportNames.append(prefix);
            originAirportNames.append(flight.getOrigin().getName());
            originAirlineNames.append(prefix);
            originAirlineNames.append(flight.getAirline().getName());
            String originCountryCode = flight.getOrigin().getAddress().getCountry().getCode();
            originCountryCodes.append(prefix);
            originCountryCodes.append(originCountryCode);
            originCountryNames.append(prefix);
            originCountryNames.append(countryCodeRepository.findCountryNameByTwoLetterCode(originCountryCode));
            originRegionNames.append(prefix);
            originRegionNames.append(flight.getOrigin().getAddress().getCountry().getRegion());
            destinationAirportNames.append(prefix);
            destinationAirportNames.append(flight.getDestination().getName());
            destinationAirlineNames.append(prefix);
            destinationAirlineNames.append(flight.getAirline().getName());
            String destinationCountryCode = flight.getDestination().getAddress().getCountry().getCode();
            destinationCountryCodes.append(prefix);
            destinationCountryCodes.append(destinationCountryCode);
            destinationCountryNames.append(prefix);
            destinationCountryNames.append(countryCodeRepository.findCountryNameByTwoLetterCode(destinationCountryCode));
            destinationRegionNames.append(prefix);
            destinationRegionNames.append(flight.getDestination().getAddress().getCountry().getRegion());
            // Booleans append as true or false. The domestic flag is read from the flight's
            // origin.
            domesticFlags.append(prefix);
            domesticFlags.append(flight.getOrigin().isDomestic());
            redEyeFlags.append(prefix);
            redEyeFlags.append(flight.isRedEyeFlag());
            // The separator is appended in both branches, so a flight without equipment still
            // takes an empty slot. Equipment X on only the second of two flights gives ,X with an
            // empty first entry.
            if (flight.getEquipment() != null) {
                equipmentDescriptions.append(prefix);
                equipmentDescriptions.append(flight.getEquipment().getDescription());
            } else {
                equipmentDescriptions.append(prefix);
            }

            // Set after the first flight, so every later entry is comma-led.
            prefix = ",";
        }
    }

    /**
     * Runs the same steps as appendFlightsInfo, but over one itinerary's flights instead of the
     * whole response. Both helpers feed identical model fields, so a change to how one list is
     * built needs the same change in the other to keep the two models consistent.
     */
    private static void appendItineraryFlightsInfo(@NonNull Itinerary itinerary, StringBuilder originCodes, StringBuilder destinationCodes, StringBuilder departureDateTimes, StringBuilder arrivalDateTimes, StringBuilder brandIds, StringBuilder flightNumbers, StringBuilder layoverCodes, StringBuilder iropTypes, StringBuilder originAirportNames, StringBuilder originAirlineNames, StringBuilder originCountryCodes, StringBuilder originCountryNames, StringBuilder originRegionNames, StringBuilder destinationAirportNames, StringBuilder destinationAirlineNames, StringBuilder destinationCountryCodes, StringBuilder destinationCountryNames, StringBuilder destinationRegionNames, StringBuilder layoverAirportNames, StringBuilder layoverAirlineNames, StringBuilder layoverCountryCodes, StringBuilder layoverCountryNames, StringBuilder layoverRegionNames, StringBuilder domesticFlags, StringBuilder redEyeFlags, StringBuilder equipmentDescriptions, Context context) {
        String prefix = "";

        for (Flight flight : itinerary.getFlights()) {
            departureDateTimes.append(prefix);
            departureDateTimes.append(flight.getScheduledDepartureDateTime());

            arrivalDateTimes.append(prefix);
            arrivalDateTimes.append(flight.getScheduledArrivalDateTime());

            originCodes.append(prefix);
            originCodes.append(flight.getOriginCode());

            destinationCodes.append(prefix);
            destinationCodes.append(flight.getDestCode());

            flightNumbers.append(prefix);
            flightNumbers.append(flight.getFlightNo());

            brandIds.append(prefix);
            brandIds.append(findBrandId(flight));

            iropTypes.append(prefix);
            // Missing IROP types become NONE here too.
            iropTypes.append(flight.getFlightIropType() != null ? flight.getFlightIropType() : "NONE");

            CountryCodeRepository countryCodeRepository = new CountryCodeRepository(context);

            // The same layover rule applies: only flights with a layover time add entries, using
            // the flight's destination, with commas keyed on layoverCodes alone.
            if (flight.getLayOverTime() != null) {
                if (!layoverCodes.toString().isEmpty()) {
                    layoverCodes.append(prefix);
                    layoverAirportNames.append(prefix);
                    layoverAirlineNames.append(prefix);
                    layoverCountryCodes.append(prefix);
                    layoverCountryNames.append(prefix);
                    layoverRegionNames.append(prefix);
                }

                layoverCodes.append(flight.getDestination().getCode());
                layoverAirportNames.append(flight.getDestination().getName());
                layoverAirlineNames.append(flight.getAirline().getName());
                String countryCode = flight.getDestination().getAddress().getCountry().getCode();
                layoverCountryCodes.append(countryCode);
                layoverCountryNames.append(countryCodeRepository.findCountryNameByTwoLetterCode(countryCode));
                layoverRegionNames.append(flight.getDestination().getAddress().getCountry().getRegion());
            }

            originAirportNames.append(prefix);
            originAirportNames.append(flight.getOrigin().getName());
            originAirlineNames.append(prefix);
            originAirlineNames.append(flight.getAirline().getName());
            String originCountryCode = flight.getOrigin().getAddress().getCountry().getCode();
            originCountryCodes.append(prefix);
            originCountryCodes.append(originCountryCode);
            originCountryNames.append(prefix);
            originCountryNames.append(countryCodeRepository.findCountryNameByTwoLetterCode(originCountryCode));
            originRegionNames.append(prefix);
            originRegionNames.append(flight.getOrigin().getAddress().getCountry().getRegion());
            destinationAirportNames.append(prefix);
            destinationAirportNames.append(flight.getDestination().getName());
            destinationAirlineNames.append(prefix);
            destinationAirlineNames.append(flight.getAirline().getName());
            String destinationCountryCode = flight.getDestination().getAddress().getCountry().getCode();
            destinationCountryCodes.append(prefix);
            destinationCountryCodes.append(destinationCountryCode);
            destinationCountryNames.append(prefix);
            destinationCountryNames.append(countryCodeRepository.findCountryNameByTwoLetterCode(destinationCountryCode));
            destinationRegionNames.append(prefix);
            destinationRegionNames.append(flight.getDestination().getAddress().getCountry().getRegion());
            domesticFlags.append(prefix);
            domesticFlags.append(flight.getOrigin().isDomestic());
            redEyeFlags.append(prefix);
            redEyeFlags.append(flight.isRedEyeFlag());

            // The separator is written even without equipment, which keeps equipment slots aligned
            // with flights.
            if (flight.getEquipment() != null) {
                equipmentDescriptions.append(prefix);
                equipmentDescriptions.append(flight.getEquipment().getDescription());
            } else {
                equipmentDescriptions.append(prefix);
            }

            // Every entry after the first is comma-led.
            prefix = ",";
        }
    }
}
