/*
 * Gson-serializable schedule snapshot of one flight, built from a Flight by the package-private
 * constructor; only the string fields marked @Expose are serialized. The constructor copies the
 * airline, flight number and airport codes, resolves the destination city name through the given
 * repository, keeps the first class of service, and formats the departure date and layover
 * duration.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil;
import com.cynorix.mobile.android.util.DeltaAndroidCityAirportUtilsRepository;
import com.cynorix.mobile.android.util.FlightFormatUtils;
import com.cynorix.mobile.services.bean.itineraries.ClassOfService;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

/**
 * FSPMRequestLeg: schedule information for a flight within an itinerary
 */
public class FSPMRequestLeg {

	@Expose
	private String airlineCode;
	@Expose
	private String flightNumber;
	@Expose
	private String originAirportCode;
	@Expose
	private String destinationAirportCode;
	@Expose
	private String destinationCity;
	@Expose
	private String classOfService;
	@Expose
	private String schedLocalDepartDate;
	@Expose
	private String layoverDuration;

	/**
	 * Parses the value as yyyy-MM-dd and formats it back with the same pattern for the context.
	 * When parsing yields null, the field is set to null.
	 */
	private String formatDepartureDate(Context context, String depatureDate) {
		Date departureTime = DateUtil.parseDate(depatureDate, "yyyy-MM-dd");
		return departureTime != null ? DateFormatter.formatDatePatternForContext(departureTime, "yyyy-MM-dd", context) : null;
	}

	FSPMRequestLeg(Flight flight, Context context, DeltaAndroidCityAirportUtilsRepository airportNameResolver){

		airlineCode = flight.getAirlineCode();
		flightNumber = flight.getFlightNo();
		originAirportCode = flight.getOriginCode();
		destinationAirportCode = flight.getDestCode();
		destinationCity = flight.getDestCityName(context, airportNameResolver);

		List<ClassOfService> classesOfService = flight.getClassesOfService();
		// A null or empty list leaves classOfService null, and Gson omits null fields by default.
		if(classesOfService != null && !classesOfService.isEmpty()) {
			// Only the first entry's code is kept; with the list [X, Y], X's code is stored.
			classOfService = flight.getClassesOfService().get(0).getCode();
		}

		schedLocalDepartDate = formatDepartureDate(context, flight.getScheduledDepartureDateTime());
		layoverDuration = FlightFormatUtils.formatDuration(flight.getLayOverTime());
	}
}
