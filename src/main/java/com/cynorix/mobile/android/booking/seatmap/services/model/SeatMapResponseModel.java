package com.cynorix.mobile.android.booking.seatmap.services.model;

import androidx.annotation.Nullable;

import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The body of a seat map answer: the booking it belongs to, its passengers and flight legs, the
 * seat layout, the brands and seat products keyed by id (in the answer's order) and the content
 * messages of the screen.
 */
public class SeatMapResponseModel {

    @Expose
    private String orderId;
    @Expose
    private BookingInformationModel bookingInformationModel;
    @Expose
    private List<PassengerModel> passengerModelList = new ArrayList<>();
    @Expose
    private List<FlightLegRequestModel> flightLegModelList = new ArrayList<>();
    @Expose
    private SeatMapDetailsModel seatMapDetailsModel;
    @Expose
    private Map<String, BrandDetailsModel> brandDetailsHashMap = new LinkedHashMap<>();
    @Expose
    private Map<String, SeatProductDetailsModel> seatProductDetailsMap = new LinkedHashMap<>();
    @Expose
    private SeatMapContentMessages seatMapContentMessages;

    public String getOrderId() {
        return orderId;
    }

    public BookingInformationModel getBookingInformationModel() {
        return bookingInformationModel;
    }

    public List<PassengerModel> getPassengerModelList() {
        return passengerModelList;
    }

    public List<FlightLegRequestModel> getFlightLegModelList() {
        return flightLegModelList;
    }

    public SeatMapDetailsModel getSeatMapDetailsModel() {
        return seatMapDetailsModel;
    }

    public Map<String, BrandDetailsModel> getBrandDetailsHashMap() {
        return brandDetailsHashMap;
    }

    /** The brand with that id, or null when the answer has none. */
    @Nullable
    public BrandDetailsModel getBrandDetails(String brandId) {
        return brandDetailsHashMap == null ? null : brandDetailsHashMap.get(brandId);
    }

    public Map<String, SeatProductDetailsModel> getSeatProductDetailsMap() {
        return seatProductDetailsMap;
    }

    /** The seat product with that product code, or null when the answer has none. */
    @Nullable
    public SeatProductDetailsModel getSeatProductDetails(String productCode) {
        return seatProductDetailsMap == null ? null : seatProductDetailsMap.get(productCode);
    }

    public SeatMapContentMessages getSeatMapContentMessages() {
        return seatMapContentMessages;
    }

    /**
     * Fills in the booked trip's ids that the flight legs lack, so that seats chosen on them can be
     * saved against the trip: each leg takes the itinerary id (trip), segment id and leg id of the
     * PNR flight with the same departure and arrival airports (and the same marketing flight
     * number when both carry one). Ids a leg already has stay; legs with no such flight and a null
     * PNR are left as they are.
     */
    public void updateFlightsFromGetPNRResponse(@Nullable GetPNRResponse pnrResponse) {
        if (pnrResponse == null || pnrResponse.getItineraries() == null) {
            return;
        }
        for (FlightLegRequestModel leg : flightLegModelList) {
            for (Itinerary itinerary : pnrResponse.getItineraries()) {
                Flight flight = findBookedFlight(itinerary, leg);
                if (flight != null) {
                    leg.fillBookedFlightIds(itinerary.getId(), flight.getSegmentId(), flight.getLegId());
                    break;
                }
            }
        }
    }

    @Nullable
    private static Flight findBookedFlight(@Nullable Itinerary itinerary, FlightLegRequestModel leg) {
        if (itinerary == null || itinerary.getFlights() == null) {
            return null;
        }
        for (Flight flight : itinerary.getFlights()) {
            if (flight != null
                    && sameCode(flight.getOriginCode(), leg.getDepartureCity())
                    && sameCode(flight.getDestCode(), leg.getArrivalCity())
                    && sameFlightNumber(flight.getMarketingFlightNumber(), leg.getMarketingFlightNumber())) {
                return flight;
            }
        }
        return null;
    }

    private static boolean sameCode(@Nullable String bookedCode, @Nullable String legCode) {
        return bookedCode != null && bookedCode.equalsIgnoreCase(legCode);
    }

    /** Flight numbers only tell flights apart when both sides carry one. */
    private static boolean sameFlightNumber(@Nullable String bookedNumber, @Nullable String legNumber) {
        if (bookedNumber == null || bookedNumber.isEmpty() || legNumber == null || legNumber.isEmpty()) {
            return true;
        }
        return bookedNumber.equals(legNumber);
    }
}
