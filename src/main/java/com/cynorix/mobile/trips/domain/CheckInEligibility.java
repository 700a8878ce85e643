/*
 * Summarises check-in state for one itinerary of a PNR. The state is computed once in the
 * constructor from the stored boarding passes, the itinerary's check-in flag, its IROP type and
 * each passenger's seat on every flight. canCheckIn combines these flags with live connectivity,
 * and isCheckInComplete combines them with the checkInAllowed argument.
 */
package com.cynorix.mobile.trips.domain;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.FlightSeat;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import app.boardingpass.db.BoardingPassDao;
import app.rennoria.IropHelper;

import java.util.ArrayList;

public class CheckInEligibility {

    boolean checkInOpen;
    boolean someNotCheckedIn;
    int checkedInCount;
    int passengerCount;
    boolean blocked;
    boolean allCheckedIn;
    private boolean lastPassengerCheckedIn;
    private boolean checkInAllowed;

    public CheckInEligibility(PnrInfo pnrInfo, int index, boolean checkInAllowed, BoardingPassDao dao) {
        ItineraryInfo itinerary = pnrInfo.getItineraries2().get(index);
        this.checkInAllowed = checkInAllowed;

        // Starts true when a boarding pass record exists for this confirmation and origin, and is
        // cleared below if any passenger is not fully checked in.
        boolean allCheckedIn = dao.existsForConfirmationAndOrigin(pnrInfo.getConfirmationNumber3(), itinerary.getOriginCode());
        boolean checkInOpen = itinerary.isCheckinAllowed();
        boolean blocked = IropHelper.isCancelledIrop(itinerary.getIropType());
        int checkedInCount = 0;
        boolean passengersNotCheckedIn = false;
        int passengerCount = 0;
        boolean lastPassengerCheckedIn = false;

        ArrayList<Passenger> passengers = pnrInfo.getPassengers();

        // With null or empty passengers both counts stay 0 and someNotCheckedIn stays false, so
        // canCheckIn returns false.
        if (passengers != null && !passengers.isEmpty()) {
            passengerCount = passengers.size();

            int checkedCount = 0;
            int totalFlights = 0;
            for (Passenger passenger : passengers) {
                if (itinerary.hasFlights()) {
                    for (Flight flight : itinerary.getFlights()) {
                        FlightSeat flightSeat = passenger.getFlightSeat(flight.getSegmentId(), flight.getLegId());
                        totalFlights = itinerary.getFlights().size();
                        if (flightSeat != null && flightSeat.isCheckedIn()) {
                            checkedCount++;
                        }
                    }
                }
                // A passenger counts when checked-in seats equal the itinerary's flight count.
                // With 2 flights and 1 checked seat, 1 != 2, so the passenger is not counted. With
                // no flights both sides are 0 and every passenger counts.
                if (checkedCount == totalFlights) {
                    checkedInCount++;
                    // Reflects only the last passenger in the list, since each iteration
                    // overwrites it.
                    lastPassengerCheckedIn = true;
                } else {
                    lastPassengerCheckedIn = false;
                }
                checkedCount = 0;
                if (!lastPassengerCheckedIn) {
                    allCheckedIn = false;
                    passengersNotCheckedIn = true;
                }
            }
        }
        this.checkInOpen = checkInOpen;
        this.someNotCheckedIn = passengersNotCheckedIn;
        this.checkedInCount = checkedInCount;
        this.passengerCount = passengerCount;
        this.blocked = blocked;
        this.allCheckedIn = allCheckedIn;
        this.lastPassengerCheckedIn = lastPassengerCheckedIn;
    }

    /**
     * Connectivity is checked on each call; the other flags were fixed at construction.
     */
    public boolean canCheckIn() {
        return DeltaApplication.isConnectedToInternet() && checkInOpen && someNotCheckedIn && checkedInCount != passengerCount && !blocked && !allCheckedIn;
    }

    public int getCheckedInCount() {
        return checkedInCount;
    }

    public int getPassengerCount() {
        return passengerCount;
    }

    public boolean isAllCheckedIn() {
        return allCheckedIn;
    }

    public boolean isCheckInComplete() {
        return lastPassengerCheckedIn && allCheckedIn && checkInAllowed;
    }
}
