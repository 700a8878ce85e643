/*
 * Describes one flight leg for a search request, with origin, destination, departure date and trip
 * id serialized by Gson under their field names.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class ReshopFlightSegment implements ProguardJsonMappable{
	@Expose
	private String departureDate;
	@Expose
	private String destination;
	@Expose
	private String origin;
	@Expose
	private String tripId;
	
	public ReshopFlightSegment(){
		
	}
	
	/**
	 * Sets all four values at once; the class has no setters, so this constructor or Gson is the
	 * only way to fill them.
	 */
	public ReshopFlightSegment(String departureDate, String destination, String origin, String tripId){
		this.departureDate = departureDate;
		this.destination = destination;
		this.origin = origin;
		this.tripId = tripId;
	}
	
	public String getDepartureDate(){
		return departureDate;
	}
	
	public String getDestination(){
		return destination;
	}
	
	public String getOrigin(){
		return origin;
	}
	
	public String getTripId(){
		return tripId;
	}
}
