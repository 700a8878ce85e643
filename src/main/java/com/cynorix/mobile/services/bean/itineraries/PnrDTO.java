package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.services.bean.alacarte.UpsellFaresPerPax;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A booking (PNR) as the trips service returns it: its confirmation number, itineraries,
 * passengers, fare and the upsell offers it is eligible for.
 */
public class PnrDTO implements Serializable {

    @Expose
    private String confirmationNumber;
    @Expose
    private String bookingDate;
    @Expose
    private String phoneNumber;
    @Expose
    private String enrollmentMiles;
    @Expose
    private ArrayList<Itinerary> itineraries = new ArrayList<>();
    @Expose
    private ArrayList<Passenger> passengers = new ArrayList<>();
    @Expose
    private TotalFare totalFare;
    @Expose
    private boolean upsellEligible;
    @Expose
    private boolean deltaComfortPlusUpsellEligible;
    @Expose
    private boolean ecEligible;
    @Expose
    private boolean genericBannerEligible;
    @Expose
    private boolean upsellFares;
    @Expose
    private UpsellFaresPerPax upsellFaresPerPax;
    @Expose
    private ArrayList<Remark> remarks;
    @Expose
    private ArrayList<PNRFlag> pnrFlags;
    @Expose
    private String pnrType;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        this.confirmationNumber = confirmationNumber;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEnrollmentMiles() {
        return enrollmentMiles;
    }

    public ArrayList<Itinerary> getItineraries() {
        return itineraries;
    }

    public void setItineraries(ArrayList<Itinerary> itineraries) {
        this.itineraries = itineraries;
    }

    /**
     * The class of service booked on this trip's flight from {@code origin} to {@code destination}
     * (airport codes, any case); absent when no flight of the trip flies that route or it has none.
     */
    public Optional<ClassOfService> getClassOfServiceForFlight(String origin, String destination) {
        if (itineraries != null) {
            for (Itinerary itinerary : itineraries) {
                if (itinerary.getFlights() == null) {
                    continue;
                }
                for (Flight flight : itinerary.getFlights()) {
                    if (flight.getOrigin() != null && flight.getDestination() != null
                            && flight.getOrigin().getCode() != null && flight.getOrigin().getCode().equalsIgnoreCase(origin)
                            && flight.getDestination().getCode() != null && flight.getDestination().getCode().equalsIgnoreCase(destination)
                            && flight.getClassesOfService() != null && !flight.getClassesOfService().isEmpty()) {
                        return Optional.of(flight.getClassesOfService().get(0));
                    }
                }
            }
        }
        return Optional.absent();
    }

    public boolean hasFlights() {
        return itineraries != null && !itineraries.isEmpty();
    }

    public ArrayList<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(ArrayList<Passenger> passengers) {
        this.passengers = passengers;
    }

    public TotalFare getTotalFare() {
        return totalFare;
    }

    public boolean isUpsellEligible() {
        return upsellEligible;
    }

    public boolean isDeltaComfortPlusUpsellEligible() {
        return deltaComfortPlusUpsellEligible;
    }

    public boolean isECEligible() {
        return ecEligible;
    }

    public boolean isGenericBannerEligible() {
        return genericBannerEligible;
    }

    public boolean hasUpsellFares() {
        return upsellFares;
    }

    /** The booking's remarks; null when the service sent none. */
    public ArrayList<Remark> getRemarks() {
        return remarks;
    }

    /** The trip's upsell (upgrade) offers; null when the service sent none. */
    public UpsellFaresPerPax getUpsellFaresPerPax() {
        return upsellFaresPerPax;
    }

    /** The passengers checked in on any flight of the itinerary. */
    public List<Passenger> getCheckedInPassengers(Itinerary itinerary) {
        List<Passenger> checkedIn = new ArrayList<>();
        if (passengers == null || itinerary == null || itinerary.getFlights() == null) {
            return checkedIn;
        }
        for (Passenger passenger : passengers) {
            for (Flight flight : itinerary.getFlights()) {
                FlightSeat seat = passenger.getSeatFor(flight);
                if (seat != null && seat.isCheckedIn()) {
                    checkedIn.add(passenger);
                    break;
                }
            }
        }
        return checkedIn;
    }

    /** The trip's flags; null when the service sent none. */
    public ArrayList<PNRFlag> getPNRFlags() {
        return pnrFlags;
    }

    /** The booking's type as the trips service names it (tracked as the trip details ticket type). */
    public String getPnrType() {
        return pnrType;
    }
}
