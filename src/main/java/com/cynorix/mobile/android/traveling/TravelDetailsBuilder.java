/*
 * Builds lists of airport and club entries by handing each one to a DetailItemProvider, drawing
 * either on cached trips through addTripItems or on a position through addNearbyItems. Trip
 * entries come from every flight's origin and destination, kept once per airport code and capped
 * at three per kind. Nearby airports come from the airport database within 250 by
 * ListUtils.getDistance, and nearby clubs from the club store within 50. Once a list has produced
 * a row, the provider is called one more time for its final entry with isLastItem set to true.
 */
package com.cynorix.mobile.android.traveling;

import app.lounges.PeltaNiaDataStore;

import android.content.Context;
import android.widget.LinearLayout;

import app.trips.cache.TripsStore;

import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.services.bean.itineraries.Destination;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Origin;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TravelDetailsBuilder {

	private static final String logTag = "p";

	private Context context;
	private DetailItemProvider detailItemProvider;
	PeltaNiaDataStore peltaNiaData;

	/**
	 * The store built here serves both isPeltaNia and the nearby-club path.
	 */
	public TravelDetailsBuilder(Context issuingContext, DetailItemProvider provider) {
		this.context = issuingContext;
		detailItemProvider = provider;
		peltaNiaData = new PeltaNiaDataStore(issuingContext);
	}


	/**
	 * Filters first, then provides rows. Only the first item seen for a code is judged on
	 * distance; the code is recorded even when that item is out of range.
	 */
	private void addNearbyAirports(List<AirportsItem> nearbyAirports, double lat, double aLong) {

		String lastAirport = null;
		String lastAddress = null;
		LinearLayout lastItem = null;
		String lastAirportCode = null;
		Set<String> codesSet = new HashSet<>();
		List<AirportsItem> airportItemList = new ArrayList<>();

		int localAirportInt = 0;
		for (AirportsItem airportsItem : nearbyAirports) {
			String code = airportsItem.getCode();
			// Because the code is recorded before the distance test succeeds, a later in-range
			// item with the same code is dropped if an earlier one was out of range.
			if (!codesSet.contains(code)) {
				if (ListUtils.getDistance(lat, aLong, airportsItem.getLat(), airportsItem.getLong()) <= 250) {
					airportItemList.add(airportsItem);
				}
				codesSet.add(code);
			}
		}

		// at most three airports are added
		for (AirportsItem airportsItem : airportItemList) {
			lastAirportCode = airportsItem.getCode();
			lastAirport = airportsItem.getName();
			lastAddress = airportsItem.getCityName().toUpperCase(Locale.US);
			lastItem = detailItemProvider.provideDetailItem(lastAirport, lastAirportCode, lastAddress, DetailItemProvider.ADDABLE_DATA.AIRPORT_NEAR_YOU, false);

			localAirportInt += 1;
			// The counter reads 1, 2 and then 3 after the third row, and 3 > 2 breaks the loop.
			if (2 < localAirportInt) {
				break;
			}
		}

		// This repeats the last provided airport with isLastItem true. It runs only if at least
		// one row was produced and the provider returned a non-null layout.
		if (!(lastItem == null || lastAirport == null || lastAirportCode == null)) {
			detailItemProvider.provideDetailItem(lastAirport, lastAirportCode, lastAddress,
					DetailItemProvider.ADDABLE_DATA.AIRPORT_NEAR_YOU, true);
		}
	}

	/**
	 * Unlike the airport path, there is no cap here: every club in the list gets a row, followed
	 * by a closing repeat of the last one.
	 */
	private void addNearbySkyClubs(ArrayList<JSONObject> clubArrayList) {
		String lastAirport = null;
		String lastAddress = null;
		LinearLayout lastItem = null;
		String lastAirportCode = null;

		if (clubArrayList == null || clubArrayList.isEmpty()) {
			return;
		}

		for (JSONObject jsonClubObject : clubArrayList) {
			lastAirportCode = peltaNiaData.getAirportCode(jsonClubObject);
			lastAirport = peltaNiaLabel(jsonClubObject);
			lastAddress = peltaNiaData.getLocation(jsonClubObject).toUpperCase(Locale.US);

			lastItem = detailItemProvider.provideDetailItem(lastAirport, lastAirportCode, lastAddress, DetailItemProvider.ADDABLE_DATA.SKY_CLUB_NEAR_YOU, false);
		}
		if (!(lastItem == null || lastAirport == null || lastAirportCode == null)) {
			detailItemProvider.provideDetailItem(lastAirport, lastAirportCode, lastAddress,
					DetailItemProvider.ADDABLE_DATA.SKY_CLUB_NEAR_YOU, true);
		}
	}

	/**
	 * The job selects a single kind. ADDABLE_DATA collects any valid airport, and SKY_CLUB
	 * collects only airports where isPeltaNia is true. Each kind has its own code set, but the
	 * last-entry fields are shared between them.
	 */
	private void addFlightItems( List<GetPNRResponse> pnrResponses, DetailItemProvider.ADDABLE_DATA job) {

		if (pnrResponses == null) return;

		String lastAirportName = null;
		String lastItineraryAddress = null;
		LinearLayout lastItem = null;
		LinearLayout lastPeltaNiaItem = null;
		String lastAirportCode = null;
		Set<String> codesSet = new HashSet<>();
		Set<String> peltaNiaCodesSet = new HashSet<>();

		// each kind holds at most three distinct airports from the cached trips
		for (GetPNRResponse pnrResponse : pnrResponses) {

			List<Flight> flights = pnrResponse.getFlights();

			for (Flight flight : flights) {

				String origAirportCode = flight.getOrigin().getCode();
				String origAddress = originAddress(flight.getOrigin());
				String origLabel = originLabel(flight.getOrigin());

				// Writing the test as "".equalsIgnoreCase(code) keeps it from throwing when the
				// code is null.
				if (flight.hasValidOriginDetails() && !"".equalsIgnoreCase(origAirportCode)) {
					// For codes A, B, A, C, D, the kind yields A, B and C: the second A is already
					// in the set, and D arrives after the set has reached three.
					if (DetailItemProvider.ADDABLE_DATA.ADDABLE_DATA.equals(job) && !codesSet.contains(origAirportCode) && (codesSet.size() < 3)) {
						lastItem = detailItemProvider.provideDetailItem(origLabel, origAirportCode, origAddress, DetailItemProvider.ADDABLE_DATA.ADDABLE_DATA, false);
						codesSet.add(origAirportCode);
						lastAirportCode = origAirportCode;
						lastItineraryAddress = origAddress;
						lastAirportName = origLabel;
					}
					if (DetailItemProvider.ADDABLE_DATA.SKY_CLUB.equals(job) && !peltaNiaCodesSet.contains(origAirportCode)
							&& isPeltaNia(origAirportCode) && (peltaNiaCodesSet.size() < 3)) {
						lastPeltaNiaItem = detailItemProvider.provideDetailItem(origLabel, origAirportCode, origAddress, DetailItemProvider.ADDABLE_DATA.SKY_CLUB, false);
						peltaNiaCodesSet.add(origAirportCode);
						lastAirportCode = origAirportCode;
						lastItineraryAddress = origAddress;
						lastAirportName = origLabel;
					}
				}

				String destAirportCode = flight.getDestination().getCode();
				String destAddress = destinationAddress(flight.getDestination());
				String destLabel = destinationLabel(flight.getDestination());

				if (flight.hasValidDestinationDetails() && !"".equalsIgnoreCase(destAirportCode)) {
					if (DetailItemProvider.ADDABLE_DATA.ADDABLE_DATA.equals(job) && !codesSet.contains(destAirportCode) && (codesSet.size() < 3)) {
						lastItem = detailItemProvider.provideDetailItem(destLabel, destAirportCode, destAddress, DetailItemProvider.ADDABLE_DATA.ADDABLE_DATA, false);
						codesSet.add(destAirportCode);
						lastAirportCode = destAirportCode;
						lastItineraryAddress = destAddress;
						lastAirportName = destLabel;
					}

					if (DetailItemProvider.ADDABLE_DATA.SKY_CLUB.equals(job) && !peltaNiaCodesSet.contains(destAirportCode)
							&& isPeltaNia(destAirportCode) && (peltaNiaCodesSet.size() < 3)) {
						lastPeltaNiaItem = detailItemProvider.provideDetailItem(destLabel, destAirportCode, destAddress, DetailItemProvider.ADDABLE_DATA.SKY_CLUB, false);
						peltaNiaCodesSet.add(destAirportCode);
						lastAirportCode = destAirportCode;
						lastItineraryAddress = destAddress;
						lastAirportName = destLabel;
					}
				}
			}
		}
		// Only one of these closing calls can fire, because only the branch matching the job ever
		// assigns its layout variable.
		if (lastItem != null && lastAirportCode != null && !"".equalsIgnoreCase(lastAirportCode)) {
			detailItemProvider.provideDetailItem(lastAirportName, lastAirportCode, lastItineraryAddress, DetailItemProvider.ADDABLE_DATA.ADDABLE_DATA, true);
		}
		if (lastPeltaNiaItem != null && lastAirportCode != null && !"".equalsIgnoreCase(lastAirportCode)) {
			detailItemProvider.provideDetailItem(lastAirportName, lastAirportCode, lastItineraryAddress, DetailItemProvider.ADDABLE_DATA.SKY_CLUB, true);
		}
	}

	/**
	 * Produces "CODE:Name", or just "CODE" when the name is null, or null when the code is null.
	 * originLabel follows the same rule.
	 */
	private String destinationLabel(Destination destination) {
		StringBuilder location = new StringBuilder();
		if (destination.getCode() != null) {
			location.append(destination.getCode());
			if (destination.getName() != null) {
				location.append(":" + destination.getName());
			}
		}

		return location.length() > 0 ? location.toString() : null;
	}

	private String originLabel(Origin origin) {
		StringBuilder location = new StringBuilder();
		if (origin.getCode() != null) {
			location.append(origin.getCode());
			if (origin.getName() != null) {
				location.append(":" + origin.getName());
			}
		}

		return location.length() > 0 ? location.toString() : null;
	}

	/**
	 * Produces "name, country code", or null when there is no address. originAddress follows the
	 * same rule.
	 */
	private String destinationAddress(Destination destination) {
		StringBuilder address = new StringBuilder();
		if (destination.getAddress() != null) {
			address.append(destination.getAddress().getName());
			if (destination.getAddress().getCountry() != null) {
				address.append(", " + destination.getAddress().getCountry().getCode());
			}
		}

		return address.length() > 0 ? address.toString() : null;
	}

	private String originAddress(Origin origin) {
		StringBuilder address = new StringBuilder();
		if (origin.getAddress() != null) {
			address.append(origin.getAddress().getName());
			if (origin.getAddress().getCountry() != null) {
				address.append(", " + origin.getAddress().getCountry().getCode());
			}
		}

		return address.length() > 0 ? address.toString() : null;
	}

	/**
	 * Uses the same "CODE:Name" format as the flight labels, read from the club JSON.
	 */
	private String peltaNiaLabel(JSONObject club) {
		StringBuilder location = new StringBuilder();

		if (peltaNiaData.getAirportCode(club) != null) {
			location.append(peltaNiaData.getAirportCode(club));
			if (peltaNiaData.getName(club) != null) {
				location.append(":" + peltaNiaData.getName(club));
			}
		}

		return location.length() > 0 ? location.toString() : null;
	}


	private boolean isPeltaNia(String code) {
		return peltaNiaData != null && peltaNiaData.hasPeltaNiaAt(code);
	}

	/**
	 * Reads every cached trip on each call.
	 */
	public void addTripItems(DetailItemProvider.ADDABLE_DATA job) {

		List<GetPNRResponse> trips = TripsStore.create(context).getAllCached();
		addFlightItems(trips, job);
	}


	/**
	 * Only the two nearby kinds do anything; any other job falls through the switch without adding
	 * rows.
	 */
	public void addNearbyItems(DetailItemProvider.ADDABLE_DATA job, double lat, double aLong) {

		Set<String> codesSet = new HashSet<>();

		switch (job){
			case SKY_CLUB_NEAR_YOU:
				try {
					if (peltaNiaData != null) {
						JSONArray peltaNiaDataArray = peltaNiaData.getSkyClubs();
						ArrayList<JSONObject> peltaNiaItemList = new ArrayList<>();
						for (int i = 0; i < peltaNiaDataArray.length(); i++) {
							JSONObject jsonPeltaNiaObject = peltaNiaDataArray.getJSONObject(i);
							// Only the first club for each airport code is judged on distance, so
							// each airport contributes at most one club.
							if (!codesSet.contains(peltaNiaData.getAirportCode(jsonPeltaNiaObject))) {
								if (ListUtils.getDistance(lat, aLong, peltaNiaData.getLat(jsonPeltaNiaObject), peltaNiaData.getLong(jsonPeltaNiaObject)) <= 50) {
									peltaNiaItemList.add(jsonPeltaNiaObject);
								}
								codesSet.add(peltaNiaData.getAirportCode(jsonPeltaNiaObject));
							}
						}
						addNearbySkyClubs(peltaNiaItemList);
					}
				} catch (JSONException e) {
					// A parse failure part way through the array skips addNearbySkyClubs entirely,
					// so no club rows are added.
					ErrorLogger.log(logTag, e, 6);
				}
				break;
			case AIRPORT_NEAR_YOU:
				// The database supplies candidates near the position, and addNearbyAirports
				// narrows them to within 250.
				IAirportDatabaseManager dbManagerInstance = IAirportDatabaseManager.getAirportDatabaseInstance(context);
				List<AirportsItem> nearbyAirports = dbManagerInstance.getNearByAirportLocation(context, lat, aLong);
				addNearbyAirports(nearbyAirports,
						lat,
						aLong);
				break;
		}
	}
}
