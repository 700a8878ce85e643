/*
 * Bundles, for one passenger and one flight, the itinerary, flight, seat, passenger, bag data,
 * record locator, remarks, loyalty summaries and three status flags. All state is set once in the
 * constructor and read through getters. There are no setters, but the lists returned are the same
 * instances that were passed in, so changes made to them show through.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.services.bean.baggage.BagsPassenger;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.FlightSeat;
import com.cynorix.mobile.services.bean.itineraries.Itinerary;
import com.cynorix.mobile.services.bean.itineraries.LoyalitySummary;
import com.cynorix.mobile.services.bean.itineraries.Passenger;
import com.cynorix.mobile.services.bean.itineraries.Remark;

import java.util.ArrayList;

public class ItineraryDetails {
	private Itinerary itinerary;
	private FlightSeat flightSeat;
	private boolean flagged;
	private BagsPassenger bagsPassenger;
	private Passenger passenger;
	private boolean checkedIn;
	private boolean hasPriority;
	private Flight flight;
	private String recordLocator;
	private ArrayList<Remark> remarks;
	private ArrayList<LoyalitySummary> loyaltySummaries;
	/**
	 * The constructor replaces this empty list with its argument, so passing null leaves warnings
	 * null.
	 */
	private ArrayList<String> warnings = new ArrayList<>();
    private ArrayList<String> alerts ;
	
	/**
	 * Stores every argument by reference, with no null checks or copies; hasFlagged, isCheckedIn
	 * and hasPriority back isFlagged, isCheckedIn and hasPriorityFlag.
	 */
	public ItineraryDetails(Itinerary itinerary, 
						  FlightSeat flightSeat, 
						  Passenger passenger, 
						  Flight flight, 
						  String recordLocator, 
						  ArrayList<Remark> remarks, 
						  ArrayList<LoyalitySummary> loyaltySummaries, 
						  ArrayList<String> warnings,
                          ArrayList<String> alerts, 
                          boolean hasFlagged, 
                          BagsPassenger bagsPassenger, 
                          boolean isCheckedIn,
                          boolean hasPriority) {

		this.itinerary = itinerary;
		this.flightSeat = flightSeat;
		this.passenger = passenger;
		this.flight = flight;
		this.recordLocator = recordLocator;
		this.remarks = remarks;
		this.loyaltySummaries = loyaltySummaries;
		this.warnings = warnings;
        this.alerts = alerts;
        this.flagged = hasFlagged;
        this.bagsPassenger = bagsPassenger;
        this.checkedIn = isCheckedIn;
        this.hasPriority = hasPriority;
	}

	public BagsPassenger getBagsPassenger() {
		return this.bagsPassenger;
	}

	public Itinerary getItinerary() {
		return this.itinerary;
	}

	public Flight getFlight() {
		return this.flight;
	}

	public FlightSeat getFlightSeat() {
		return this.flightSeat;
	}

	/**
	 * Returns the list given to the constructor itself, so a caller's edits change this object's
	 * state; getRemarks works the same way.
	 */
	public ArrayList<LoyalitySummary> getLoyaltySummaries() {
		return this.loyaltySummaries;
	}

	public Passenger getPassenger() {
		return this.passenger;
	}

	public String getRecordLocator() {
		return this.recordLocator;
	}

	public ArrayList<Remark> getRemarks() {
		return this.remarks;
	}

	public boolean isCheckedIn() {
		return this.checkedIn;
	}

	public boolean isFlagged() {
		return this.flagged;
	}

    public boolean hasPriorityFlag() {
        return hasPriority;
    }
}
