package com.cynorix.mobile.services.bean.flightstatus;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * One leg of a flight's status ("flightStatusLegTO"): the flight, its airports, gates and
 * terminals, the scheduled and actual (or estimated) local times, the flight state and the meals,
 * the aircraft, travel time, performance statistics and the amenities of each cabin.
 * Read from the leg's fields by their JSON names.
 */
public class FlightStatusLeg implements Serializable {
    private String airlineCode;
    private String flightNumber;
    private String shipNumber;
    private String departureAirportCode;
    private String arrivalAirportCode;
    private String departureCityName;
    private String arrivalCityName;
    private String departureGate;
    private String arrivalGate;
    private String departureTerminal;
    private String arrivalTerminal;
    private String departureLocalTimeScheduled;
    private String departureLocalTimeActual;
    private String departureLocalTimeEstimatedActualLabel;
    private String arrivalLocalTimeScheduled;
    private String arrivalLocalTimeActual;
    private String arrivalLocalTimeEstimatedActualLabel;
    private String flightStateDescription;
    private String flightStateColor;
    private String mealCabinCodeFirstBusinessClass;
    private String mealDescriptionFirstBusinessClass;
    private String mealDescriptionComfortClass;
    private String mealDescriptionCoachClass;
    /** "true" when the flight number continues through this stop on the same plane. */
    private String throughFlightIndicator;
    /** "true" when the flight number continues on another plane (change of gauge). */
    private String changeOfGaugeIndicator;
    private InboundFlight inboundFlightInfo;
    /** The aircraft type (e.g. "Boeing 737-900") and its industry code (e.g. "739"). */
    private String equipmentType;
    private String equipmentCodeIndustry;
    private String flightDistance;
    /** On-time performance, the share more than 30 minutes late and the share cancelled. */
    private String onTime;
    private String onTimePlus30;
    private String flightPerformanceCancellationsStat;
    private FlightPerformanceStatTO flightPerformanceStatTO;
    private String travelTimeHours;
    private String travelTimeMinutes;
    /** The amenities of each cabin: main cabin basic, main cabin, Comfort+, First/Business. */
    private List<AmenitiesList> basicAmenitiesList;
    private List<AmenitiesList> economyAmenitiesList;
    private List<AmenitiesList> comfortPlusAmenitiesList;
    private List<AmenitiesList> firstBusinessAmenitiesList;

    /**
     * The leg the given field values describe (names the leg does not hold are skipped).
     * previousShipNumber is the ship number of the leg flown before it (null for the first): a
     * leg flown on that same aircraft continues it, so it counts as a through flight (a reading
     * of the callers, who pass the legs in the order the service sends them).
     */
    public static FlightStatusLeg from(Map<?, ?> values, String previousShipNumber) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        FlightStatusLeg leg = values == null ? new FlightStatusLeg() : mapper.convertValue(values, FlightStatusLeg.class);
        if (previousShipNumber != null && previousShipNumber.equals(leg.shipNumber)) {
            leg.throughFlightIndicator = "true";
        }
        Object inbound = values == null ? null : values.get("inboundFlightInfo");
        if (inbound instanceof Map) {
            leg.inboundFlightInfo = InboundFlight.from((Map<?, ?>) inbound);
        }
        return leg;
    }

    /** The text of a field of the given values, null when it is missing or null. */
    static String text(Map<?, ?> values, String field) {
        Object value = values == null ? null : values.get(field);
        return value == null ? null : String.valueOf(value);
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getEquipmentCodeIndustry() {
        return equipmentCodeIndustry;
    }

    public void setEquipmentCodeIndustry(String equipmentCodeIndustry) {
        this.equipmentCodeIndustry = equipmentCodeIndustry;
    }

    public String getFlightDistance() {
        return flightDistance;
    }

    public void setFlightDistance(String flightDistance) {
        this.flightDistance = flightDistance;
    }

    public String getOnTime() {
        return onTime;
    }

    public void setOnTime(String onTime) {
        this.onTime = onTime;
    }

    public String getOnTimePlus30() {
        return onTimePlus30;
    }

    public void setOnTimePlus30(String onTimePlus30) {
        this.onTimePlus30 = onTimePlus30;
    }

    public String getFlightPerformanceCancellationsStat() {
        return flightPerformanceCancellationsStat;
    }

    public void setFlightPerformanceCancellationsStat(String flightPerformanceCancellationsStat) {
        this.flightPerformanceCancellationsStat = flightPerformanceCancellationsStat;
    }

    public String getTravelTimeHours() {
        return travelTimeHours;
    }

    public void setTravelTimeHours(String travelTimeHours) {
        this.travelTimeHours = travelTimeHours;
    }

    public String getTravelTimeMinutes() {
        return travelTimeMinutes;
    }

    public void setTravelTimeMinutes(String travelTimeMinutes) {
        this.travelTimeMinutes = travelTimeMinutes;
    }

    public FlightPerformanceStatTO getFlightPerformanceStatTO() {
        return flightPerformanceStatTO;
    }

    public void setFlightPerformanceStatTO(FlightPerformanceStatTO flightPerformanceStatTO) {
        this.flightPerformanceStatTO = flightPerformanceStatTO;
    }

    /** Empty when the service sent none. */
    public List<AmenitiesList> getBasicAmenitiesList() {
        return basicAmenitiesList == null ? Collections.<AmenitiesList>emptyList() : basicAmenitiesList;
    }

    public void setBasicAmenitiesList(List<AmenitiesList> basicAmenitiesList) {
        this.basicAmenitiesList = basicAmenitiesList;
    }

    /** Empty when the service sent none. */
    public List<AmenitiesList> getEconomyAmenitiesList() {
        return economyAmenitiesList == null ? Collections.<AmenitiesList>emptyList() : economyAmenitiesList;
    }

    public void setEconomyAmenitiesList(List<AmenitiesList> economyAmenitiesList) {
        this.economyAmenitiesList = economyAmenitiesList;
    }

    /** Empty when the service sent none. */
    public List<AmenitiesList> getComfortPlusAmenitiesList() {
        return comfortPlusAmenitiesList == null ? Collections.<AmenitiesList>emptyList() : comfortPlusAmenitiesList;
    }

    public void setComfortPlusAmenitiesList(List<AmenitiesList> comfortPlusAmenitiesList) {
        this.comfortPlusAmenitiesList = comfortPlusAmenitiesList;
    }

    /** Empty when the service sent none. */
    public List<AmenitiesList> getFirstBusinessAmenitiesList() {
        return firstBusinessAmenitiesList == null ? Collections.<AmenitiesList>emptyList() : firstBusinessAmenitiesList;
    }

    public void setFirstBusinessAmenitiesList(List<AmenitiesList> firstBusinessAmenitiesList) {
        this.firstBusinessAmenitiesList = firstBusinessAmenitiesList;
    }

    /** The flight that brings this leg's plane in, null when the service sent none. */
    public InboundFlight getInboundFlightInfo() {
        return inboundFlightInfo;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getShipNumber() {
        return shipNumber;
    }

    public void setShipNumber(String shipNumber) {
        this.shipNumber = shipNumber;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
    }

    public String getDepartureCityName() {
        return departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    public String getArrivalCityName() {
        return arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName = arrivalCityName;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public String getDepartureLocalTimeScheduled() {
        return departureLocalTimeScheduled;
    }

    public void setDepartureLocalTimeScheduled(String departureLocalTimeScheduled) {
        this.departureLocalTimeScheduled = departureLocalTimeScheduled;
    }

    public String getDepartureLocalTimeActual() {
        return departureLocalTimeActual;
    }

    public void setDepartureLocalTimeActual(String departureLocalTimeActual) {
        this.departureLocalTimeActual = departureLocalTimeActual;
    }

    public String getDepartureLocalTimeEstimatedActualLabel() {
        return departureLocalTimeEstimatedActualLabel;
    }

    public void setDepartureLocalTimeEstimatedActualLabel(String departureLocalTimeEstimatedActualLabel) {
        this.departureLocalTimeEstimatedActualLabel = departureLocalTimeEstimatedActualLabel;
    }

    public String getArrivalLocalTimeScheduled() {
        return arrivalLocalTimeScheduled;
    }

    public void setArrivalLocalTimeScheduled(String arrivalLocalTimeScheduled) {
        this.arrivalLocalTimeScheduled = arrivalLocalTimeScheduled;
    }

    public String getArrivalLocalTimeActual() {
        return arrivalLocalTimeActual;
    }

    public void setArrivalLocalTimeActual(String arrivalLocalTimeActual) {
        this.arrivalLocalTimeActual = arrivalLocalTimeActual;
    }

    public String getArrivalLocalTimeEstimatedActualLabel() {
        return arrivalLocalTimeEstimatedActualLabel;
    }

    public void setArrivalLocalTimeEstimatedActualLabel(String arrivalLocalTimeEstimatedActualLabel) {
        this.arrivalLocalTimeEstimatedActualLabel = arrivalLocalTimeEstimatedActualLabel;
    }

    public String getFlightStateDescription() {
        return flightStateDescription;
    }

    public void setFlightStateDescription(String flightStateDescription) {
        this.flightStateDescription = flightStateDescription;
    }

    public String getFlightStateColor() {
        return flightStateColor;
    }

    public void setFlightStateColor(String flightStateColor) {
        this.flightStateColor = flightStateColor;
    }

    public String getMealCabinCodeFirstBusinessClass() {
        return mealCabinCodeFirstBusinessClass;
    }

    public void setMealCabinCodeFirstBusinessClass(String mealCabinCodeFirstBusinessClass) {
        this.mealCabinCodeFirstBusinessClass = mealCabinCodeFirstBusinessClass;
    }

    public String getMealDescriptionFirstBusinessClass() {
        return mealDescriptionFirstBusinessClass;
    }

    public void setMealDescriptionFirstBusinessClass(String mealDescriptionFirstBusinessClass) {
        this.mealDescriptionFirstBusinessClass = mealDescriptionFirstBusinessClass;
    }

    public String getMealDescriptionComfortClass() {
        return mealDescriptionComfortClass;
    }

    public void setMealDescriptionComfortClass(String mealDescriptionComfortClass) {
        this.mealDescriptionComfortClass = mealDescriptionComfortClass;
    }

    public String getMealDescriptionCoachClass() {
        return mealDescriptionCoachClass;
    }

    public void setMealDescriptionCoachClass(String mealDescriptionCoachClass) {
        this.mealDescriptionCoachClass = mealDescriptionCoachClass;
    }

    public String getThroughFlightIndicator() {
        return throughFlightIndicator;
    }

    public void setThroughFlightIndicator(String throughFlightIndicator) {
        this.throughFlightIndicator = throughFlightIndicator;
    }

    public String getChangeOfGaugeIndicator() {
        return changeOfGaugeIndicator;
    }

    public void setChangeOfGaugeIndicator(String changeOfGaugeIndicator) {
        this.changeOfGaugeIndicator = changeOfGaugeIndicator;
    }

    /** The inbound flight (the one bringing this leg's plane) is shown when the service named one. */
    public boolean shouldShowInboundInboundFlight() {
        return inboundFlightInfo != null && inboundFlightInfo.getFlightNumber() != null
                && !inboundFlightInfo.getFlightNumber().isEmpty();
    }
}
