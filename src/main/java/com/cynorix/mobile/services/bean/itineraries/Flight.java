package com.cynorix.mobile.services.bean.itineraries;

import android.content.Context;

import com.cynorix.mobile.android.mirivik.models.UpgradeStandbyModel;
import com.cynorix.mobile.android.util.DeltaAndroidCityAirportUtilsRepository;
import com.cynorix.mobile.services.bean.ssrs.SpecialMeal;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One flight (segment, or one leg of it) of a trip as the PNR service returns it: its airports,
 * airline and times, its IROP state, its cabin upgrade state, and the passengers on it.
 */
public class Flight implements Serializable {
    @Expose
    private String segmentId;
    @Expose
    private String legId;
    @Expose
    private String flightNo;
    @Expose
    private String status;
    @Expose
    private String statusColor;
    @Expose
    private String confirmationNumber;
    @Expose
    private String segmentNumber;
    @Expose
    private String iropType;
    @Expose
    private String flightIropType;
    @Expose
    private String currentActionCode;
    @Expose
    private String departureDateTime;
    @Expose
    private String arrivalDateTime;
    @Expose
    private String scheduledDepartureDateTime;
    @Expose
    private String scheduledArrivalDateTime;
    @Expose
    private String estimatedDepartureDateTime;
    @Expose
    private String estimatedArrivalDateTime;
    @Expose
    private String iropDepartureDate;
    @Expose
    private String iropArrivalDate;
    @Expose
    private String timeZoneId;
    @Expose
    private String layOverTime;
    @Expose
    private String flightTime;
    @Expose
    private String distance;
    @Expose
    private String operatingAirlineCode;
    @Expose
    private String operatingFlightNumber;
    @Expose
    private String marketingAirlineCode;
    @Expose
    private String marketingFlightNumber;
    @Expose
    private String codeshareAirlineName;
    @Expose
    private String connectionCarrierAirlineName;
    @Expose
    private String departureTerminal;
    @Expose
    private String arrivalTerminal;
    @Expose
    private String departureGate;
    @Expose
    private String arrivalGate;
    @Expose
    private String shipNumber;
    @Expose
    private String upgradeToFirstClassStatus;
    @Expose
    private String upgradeToComfortPlusStatus;
    @Expose
    private String upgradeToPremiumSelectStatus;
    @Expose
    private String firstClassCabinHeader;
    @Expose
    private String comfortPlusCabinHeader;
    @Expose
    private String premiumSelectCabinHeader;
    @Expose
    private String standbyColor;
    @Expose
    private String brandGradientColorStart;
    @Expose
    private String brandGradientColorEnd;
    @Expose
    private String brandGradientAngle;
    @Expose
    private List<SpecialMeal> specialMeal;
    @Expose
    private boolean standbyFlight;
    /** Whether the aircraft changes at a stop of this flight (same flight number, another aircraft). */
    @Expose
    private boolean equipmentChange;
    /** The airport where the aircraft changes, when equipmentChange. */
    @Expose
    private String equipmentChangeAirportCode;
    @Expose
    private boolean seatAssigned;
    @Expose
    private boolean redEyeFlag;
    @Expose
    private boolean seatChangeAllowed;
    @Expose
    private boolean seatMapEligible;
    @Expose
    private boolean basicEconomy;
    @Expose
    private boolean cleanedFlag;
    @Expose
    private boolean dlConnectionCarrier;
    @Expose
    private boolean dlMarketedCodeshare;
    @Expose
    private boolean displayBrandColors;
    @Expose
    private boolean flightProtectedUncleaned;
    @Expose
    private boolean firstBusinessConfirmed;
    @Expose
    private boolean firstBusinessRequested;
    @Expose
    private boolean upgradeRequested;
    @Expose
    private boolean upgradeEligible;
    @Expose
    private boolean comfortPlusRequested;
    @Expose
    private boolean comfortPlusPreferencesRequested;
    @Expose
    private boolean comfortPlusPreferenceAiseRequested;
    @Expose
    private boolean comfortPlusPreferenceWindowRequested;
    @Expose
    private boolean comfortPlusPreferenceMiddleRequested;
    @Expose
    private boolean eligibleForComfortPlusPreferences;
    @Expose
    private boolean premiumSelectRequested;
    @Expose
    private boolean eligibleForPremiumSelectPreferences;
    @Expose
    private boolean premiumSelectPreferenceAisleRequested;
    @Expose
    private boolean premiumSelectPreferenceMiddleRequested;
    @Expose
    private boolean premiumSelectPreferenceWindowRequested;
    @Expose
    private Origin origin;
    @Expose
    private Destination destination;
    @Expose
    private Airline airline;
    @Expose
    private Equipment equipment;
    @Expose
    private PreSelectMealService preSelectMealService;
    @Expose
    private ArrayList<ClassOfService> classesOfService = new ArrayList<>();
    @Expose
    private ArrayList<Flight> legs = new ArrayList<>();
    @Expose
    private ArrayList<Passenger> passengers = new ArrayList<>();
    @Expose
    private ArrayList<Amenity> amenities = new ArrayList<>();
    @Expose
    private ArrayList<Meal> meals = new ArrayList<>();
    @Expose
    private UpgradeStandbyModel upgradeStandbyModel;
    @Expose
    private FlightPerformanceStat flightPerformanceStat;
    @Expose
    private ArrayList<Amenity> fareDetailsList = new ArrayList<>();
    @Expose
    private String fareBasisCode;

    @Expose
    private int numberOfPassengers;

    public String getSegmentId() {
        return segmentId;
    }

    /** The standby and upgrade list of the flight; null when it has none. */
    public UpgradeStandbyModel getUpgradeStandbyModel() {
        return upgradeStandbyModel;
    }

    public void setSegmentId(String segmentId) {
        this.segmentId = segmentId;
    }

    public String getLegId() {
        return legId;
    }

    public void setLegId(String legId) {
        this.legId = legId;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public String getSegmentNumber() {
        return segmentNumber;
    }

    public String getIropType() {
        return iropType;
    }

    public String getFlightIropType() {
        return flightIropType;
    }

    public String getCurrentActionCode() {
        return currentActionCode;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getArrivalDateTime() {
        return arrivalDateTime;
    }

    public String getScheduledDepartureDateTime() {
        return scheduledDepartureDateTime;
    }

    public String getScheduledArrivalDateTime() {
        return scheduledArrivalDateTime;
    }

    public String getEstimatedDepartureDateTime() {
        return estimatedDepartureDateTime;
    }

    public String getEstimatedArrivalDateTime() {
        return estimatedArrivalDateTime;
    }

    public String getIROPDepartureDate() {
        return iropDepartureDate;
    }

    public String getIropArrivalDate() {
        return iropArrivalDate;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public String getLayOverTime() {
        return layOverTime;
    }

    public String getFlightTime() {
        return flightTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getOperatingAirlineCode() {
        return operatingAirlineCode;
    }

    public String getOperatingFlightNumber() {
        return operatingFlightNumber;
    }

    public String getMarketingAirlineCode() {
        return marketingAirlineCode;
    }

    public String getMarketingFlightNumber() {
        return marketingFlightNumber;
    }

    public String getCodeshareAirlineName() {
        return codeshareAirlineName;
    }

    public String getconnectionCarrierAirlineName() {
        return connectionCarrierAirlineName;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public String getShipNumber() {
        return shipNumber;
    }

    public String getUpgradeToFirstClassStatus() {
        return upgradeToFirstClassStatus;
    }

    public String getUpgradeToComfortPlusStatus() {
        return upgradeToComfortPlusStatus;
    }

    public String getUpgradeToPremiumSelectStatus() {
        return upgradeToPremiumSelectStatus;
    }

    public String getFirstClassCabinHeader() {
        return firstClassCabinHeader;
    }

    public String getComfortPlusCabinHeader() {
        return comfortPlusCabinHeader;
    }

    public String getPremiumSelectCabinHeader() {
        return premiumSelectCabinHeader;
    }

    public String getStandbyColor() {
        return standbyColor;
    }

    public String getBrandGradientColorStart() {
        return brandGradientColorStart;
    }

    public String getBrandGradientColorEnd() {
        return brandGradientColorEnd;
    }

    public String getBrandGradientAngle() {
        return brandGradientAngle;
    }

    public List<SpecialMeal> getSpecialMeal() {
        return specialMeal;
    }

    public boolean isStandbyFlight() {
        return standbyFlight;
    }

    public boolean isEquipmentChange() {
        return equipmentChange;
    }

    public String getEquipmentChangeAirportCode() {
        return equipmentChangeAirportCode;
    }

    /**
     * A standby flight with no seat left for standby travelers: its standby list gives no, a
     * non-numeric or a non-positive seats-remaining count (the rule the Today passenger badges use).
     */
    public boolean hasStandbyFlightNoSeatsAvailable() {
        if (!standbyFlight) {
            return false;
        }
        String seatsRemaining = upgradeStandbyModel != null ? upgradeStandbyModel.getSeatsRemaining() : null;
        try {
            return seatsRemaining == null || Integer.parseInt(seatsRemaining) <= 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public boolean isSeatAssigned() {
        return seatAssigned;
    }

    public boolean isRedEyeFlag() {
        return redEyeFlag;
    }

    public boolean isSeatChangeAllowed() {
        return seatChangeAllowed;
    }

    public boolean isSeatMapEligible() {
        return seatMapEligible;
    }

    public boolean isBasicEconomy() {
        return basicEconomy;
    }

    public boolean isCleanedFlag() {
        return cleanedFlag;
    }

    public boolean isDlConnectionCarrier() {
        return dlConnectionCarrier;
    }

    public boolean isDlMarketedCodeshare() {
        return dlMarketedCodeshare;
    }

    public boolean isDisplayBrandColors() {
        return displayBrandColors;
    }

    public boolean isFlightProtectedUncleaned() {
        return flightProtectedUncleaned;
    }

    public boolean isFirstBusinessConfirmed() {
        return firstBusinessConfirmed;
    }

    public boolean isFirstBusinessRequested() {
        return firstBusinessRequested;
    }

    public boolean isUpgradeRequested() {
        return upgradeRequested;
    }

    public boolean isUpgradeEligible() {
        return upgradeEligible;
    }

    public boolean isComfortPlusRequested() {
        return comfortPlusRequested;
    }

    public boolean isComfortPlusPreferencesRequested() {
        return comfortPlusPreferencesRequested;
    }

    public boolean isComfortPlusPreferenceAiseRequested() {
        return comfortPlusPreferenceAiseRequested;
    }

    public boolean isComfortPlusPreferenceWindowRequested() {
        return comfortPlusPreferenceWindowRequested;
    }

    public boolean isComfortPlusPreferenceMiddleRequested() {
        return comfortPlusPreferenceMiddleRequested;
    }

    public boolean isEligibleForComfortPlusPreferences() {
        return eligibleForComfortPlusPreferences;
    }

    public boolean isPremiumSelectRequested() {
        return premiumSelectRequested;
    }

    public boolean isEligibleForPremiumSelectPreferences() {
        return eligibleForPremiumSelectPreferences;
    }

    public boolean isPremiumSelectPreferenceAisleRequested() {
        return premiumSelectPreferenceAisleRequested;
    }

    public boolean isPremiumSelectPreferenceMiddleRequested() {
        return premiumSelectPreferenceMiddleRequested;
    }

    public boolean isPremiumSelectPreferenceWindowRequested() {
        return premiumSelectPreferenceWindowRequested;
    }

    public Origin getOrigin() {
        return origin;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    /** The origin airport is known with its code and name, as the travel details list shows it. */
    public boolean hasValidOriginDetails() {
        return origin != null && origin.isValid() && origin.getName() != null;
    }

    /** The destination airport is known with its code and name, as the travel details list shows it. */
    public boolean hasValidDestinationDetails() {
        return destination != null && destination.isValid() && destination.getName() != null;
    }

    public Airline getAirline() {
        return airline;
    }

    public void setAirline(Airline airline) {
        this.airline = airline;
    }

    public Equipment getEquipment() {
        return equipment;
    }

    /** What the booked fare includes, each item shaped like an amenity (text, icon, terms). */
    public ArrayList<Amenity> getFareDetailsList() {
        return fareDetailsList;
    }

    /** The fare basis code the flight is booked on. */
    public String getFareBasisCode() {
        return fareBasisCode;
    }

    /** How this flight usually performs; null when the service sent no statistics. */
    public FlightPerformanceStat getFlightPerformanceStat() {
        return flightPerformanceStat;
    }

    public void setEquipment(Equipment equipment) {
        this.equipment = equipment;
    }

    public PreSelectMealService getPreSelectMealService() {
        return preSelectMealService;
    }

    public ArrayList<ClassOfService> getClassesOfService() {
        return classesOfService;
    }

    public void setClassesOfService(ArrayList<ClassOfService> classesOfService) {
        this.classesOfService = classesOfService;
    }

    public ArrayList<Flight> getLegs() {
        return legs;
    }

    public void setLegs(ArrayList<Flight> legs) {
        this.legs = legs;
    }

    public ArrayList<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<Passenger> passengers) {
        this.passengers = passengers;
    }

    public ArrayList<Amenity> getAmenities() {
        return amenities;
    }

    public ArrayList<Meal> getMeals() {
        return meals;
    }

    public String getFlightNumber() {
        return flightNo;
    }

    public String getOriginCode() {
        return origin == null ? null : origin.getCode();
    }

    public String getDestCode() {
        return destination == null ? null : destination.getCode();
    }

    /**
     * City name of the destination airport, looked up by its code.
     */
    public String getDestCityName(Context context, DeltaAndroidCityAirportUtilsRepository airportNameResolver) {
        return airportNameResolver.getCityNameFromAirportCode(context, getDestCode());
    }

    public String getAirlineCode() {
        return airline == null ? null : airline.getCode();
    }

    /** The time zone of the flight's departure, as the service gives it. */
    public String fetchTimeZoneId() {
        return timeZoneId;
    }

    /** The flight number of the operating carrier when another airline flies it, else the flight number. */
    public String getFlightNumberConsideringOtherAirlinesFlight() {
        return operatingFlightNumber != null && !operatingFlightNumber.isEmpty() ? operatingFlightNumber : flightNo;
    }

    public boolean hasMeal() {
        return meals != null && !meals.isEmpty();
    }

    public boolean hasSpecialMeal() {
        return specialMeal != null && !specialMeal.isEmpty();
    }

    public void setNumberOfPassengers(int numberOfPassengers) {
        this.numberOfPassengers = numberOfPassengers;
    }

    public int getNumberOfPassengers() {
        return numberOfPassengers;
    }

    /** An upgrade can still be requested: the flight is upgrade eligible and not already confirmed in first/business. */
    public boolean isEligibleForUpgradeRequest() {
        return upgradeEligible && !firstBusinessConfirmed;
    }

    /** The same flight: same segment and leg. */
    public boolean isSameAs(Flight other) {
        return other != null && Objects.equals(segmentId, other.segmentId) && Objects.equals(legId, other.legId);
    }

    // Setters used when a flight is built from the special-services (SSR) answer.
    public void setFlightNumber(String flightNumber) {
        this.flightNo = flightNumber;
    }

    public void setOriginCode(String originCode) {
        if (origin == null) {
            origin = new Origin();
        }
        origin.setCode(originCode);
    }

    public void setDestCode(String destCode) {
        if (destination == null) {
            destination = new Destination();
        }
        destination.setCode(destCode);
    }

    public void setAirlineCode(String airlineCode) {
        if (airline == null) {
            airline = new Airline();
        }
        airline.setCode(airlineCode);
    }

    public void setSegmentNumber(String segmentNumber) {
        this.segmentNumber = segmentNumber;
    }

    public void setSpecialMeal(List<SpecialMeal> specialMeal) {
        this.specialMeal = specialMeal;
    }
}
