/*
 * Turns a JSON response string into a FlightDetails object along one of two paths. When
 * isNewItinerary is true, static helpers read the response by hand: a slice summary from top-level
 * keys, one trip whose flights come from the flights array, and per-flight origin, destination,
 * carriers and links. Otherwise Gson maps the whole string onto FlightDetails. Each helper catches
 * its own JSON errors, logs them and returns what it built before the failure, so a malformed
 * response yields partly filled models instead of an exception.
 */
package com.cynorix.mobile.android.booking.flightdetails.helper;

import androidx.annotation.NonNull;

import com.cynorix.bridge.nativeflow.FlightDetailsNativeFlow;
import com.cynorix.mobile.android.basemodule.commons.api.Carrier;
import com.cynorix.mobile.android.basemodule.commons.api.booking.Link;
import com.cynorix.mobile.android.booking.flightdetails.model.Destination;
import com.cynorix.mobile.android.booking.flightdetails.model.DetailsTripModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Flight;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails;
import com.cynorix.mobile.android.booking.flightdetails.model.Origin;
import com.cynorix.mobile.android.booking.flightdetails.model.SliceModel;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.GsonProvider;

public class FlightDetailsBuilder {

    /**
     * Log entries are tagged with the simple name of FlightDetailsNativeFlow, not this class.
     */
    private static final String TAG = FlightDetailsNativeFlow.class.getSimpleName();

    /**
     * Throwing here blocks instantiation even through reflection, so the class is used only
     * through its static methods.
     */
    private FlightDetailsBuilder() {
        throw new IllegalStateException("Utility class");
    }

    public static FlightDetails getFlightDetails(String response) {
        FlightDetails flightdetails = new FlightDetails();
        try {
            JSONObject flightObj = new JSONObject(response);
            // The manual path runs only when the key is present and true; a response with
            // isNewItinerary false or absent is handed to Gson in full.
            if (flightObj.has("isNewItinerary") && flightObj.getBoolean("isNewItinerary")) {
                flightdetails.setFlightDetail(createFlightDetailsModel(flightObj));
                // sliceIndex and isReshop are read with throwing getters, so if either is missing
                // the catch below keeps the flight detail already set but skips the later setters,
                // and setNewItinerary(true) is not reached.
                flightdetails.setSliceIndex(flightObj.getInt("sliceIndex"));
                flightdetails.setReshop(flightObj.getBoolean("isReshop"));
                flightdetails.setNewItinerary(true);
            } else {
                flightdetails = GsonProvider.getGson().fromJson(response, FlightDetails.class);
            }
        } catch (Exception exception) {
            Logger2.error(TAG, exception);
        }
        return flightdetails;
    }


    /**
     * The slice and the trip list are both read from the same top-level object.
     */
    private static FlightDetailModel createFlightDetailsModel(JSONObject json) {
        FlightDetailModel flightDetailModel = new FlightDetailModel();
        flightDetailModel.setSlice(createSliceModel(json));
        flightDetailModel.setTrips(createTripList(json));
        return flightDetailModel;
    }

    /**
     * Reads departDate, origin.code, destination.code and stopCount in that order; the first
     * missing key stops the rest, leaving later fields unset.
     */
    private static SliceModel createSliceModel(JSONObject flightObj) {
        SliceModel sliceModel = new SliceModel();
        try {
            sliceModel.setScheduledDepartureLocalTime(flightObj.getString("departDate"));
            sliceModel.setOriginAirportCode(flightObj.getJSONObject("origin").getString("code"));
            sliceModel.setDestAirportCode(flightObj.getJSONObject("destination").getString("code"));
            sliceModel.setStopCount(flightObj.getInt("stopCount"));
        } catch (JSONException exception) {
            Logger2.error(TAG, exception);
        }
        return sliceModel;
    }

    /**
     * Produces at most one trip: both trip times are read from element 0 of flights, so an empty
     * or missing flights array throws before the add and the returned list is empty.
     */
    private static List<DetailsTripModel> createTripList(JSONObject flightObj) {
        List<DetailsTripModel> tripList = new ArrayList<>();
        DetailsTripModel detailsTripModel = new DetailsTripModel();
        try {
            detailsTripModel.setTripDepartureTime(flightObj.getJSONArray("flights").getJSONObject(0).getString("departTime"));
            detailsTripModel.setTripArrivalTime(flightObj.getJSONArray("flights").getJSONObject(0).getString("arriveTime"));
            detailsTripModel.setFlights(createFlightList(flightObj));
            tripList.add(detailsTripModel);
        } catch (JSONException exception) {
            Logger2.error(TAG, exception);
        }
        return tripList;
    }

    private static List<Flight> createFlightList(JSONObject flightObj) {
        List<Flight> flightList = new ArrayList<>();
        try {
            // Creates one Flight per array element, in array order; a missing string field in any
            // element ends the loop, and only the flights completed before it are returned.
            for (int outerIndex = 0; outerIndex < flightObj.getJSONArray("flights").length(); outerIndex++) {
                JSONObject flightObjInner = flightObj.getJSONArray("flights").getJSONObject(outerIndex);
                Flight flight = new Flight();
                flight.setFlightNumber(flightObjInner.getString("flightNumber"));
                flight.setArrivalTime(flightObjInner.getString("arriveTime"));
                flight.setDepartureTime(flightObjInner.getString("departTime"));
                flight.setAircraftName(flightObjInner.getString("aircraftName"));
                flight.setArrivalDate(flightObjInner.getString("arriveDate"));
                flight.setDepartureDate(flightObjInner.getString("departDate"));
                flight.setMarketAirline(createMarketAirline(flightObjInner));
                flight.setOperatingAirline(createOperatingAirline(flightObjInner));
                flight.setOrigin(createOrigin(flightObjInner));
                flight.setDestination(createDestination(flightObjInner));
                flight.setLinks(createFlightBookingLinks(flightObjInner));
                flightList.add(flight);
            }
        } catch (JSONException exception) {
            Logger2.error(TAG, exception);
        }
        return flightList;
    }

    /**
     * If the name is missing, the code is already set and the Origin is returned with only that
     * field.
     */
    private static Origin createOrigin(JSONObject flightObj) {
        Origin origin = new Origin();
        try {
            origin.setAirportCode(flightObj.getJSONObject("origin").getString("code"));
            origin.setAirportName(flightObj.getJSONObject("origin").getString("name"));
        } catch (JSONException exception) {
            Logger2.error(TAG, exception);
        }
        return origin;
    }

    private static Destination createDestination(JSONObject flightObj) {
        Destination destination = new Destination();
        try {
            destination.setAirportCode(flightObj.getJSONObject("destination").getString("code"));
            destination.setAirportName(flightObj.getJSONObject("destination").getString("name"));
        } catch (JSONException exception) {
            Logger2.error(TAG, exception);
        }
        return destination;
    }

    private static List<Link> createFlightBookingLinks(@NonNull JSONObject flightObj) {
        List<Link> links = new ArrayList<>();
        try {
            // A missing links key throws here and yields an empty list; each element is turned
            // back into a string and mapped to Link by Gson.
            JSONArray linkArray = flightObj.getJSONArray("links");
            for (int linkIndex = 0; linkIndex < linkArray.length(); linkIndex++) {
                JSONObject linkObject = linkArray.getJSONObject(linkIndex);
                links.add(GsonProvider.getGson().fromJson(linkObject.toString(), Link.class));
            }
        } catch (JSONException exception) {
            Logger2.error(TAG, exception);
        }
        return links;
    }

    private static Carrier createMarketAirline(JSONObject flightObj) {
        // Stays null when marketAirline or its code or name is missing, so callers get a null
        // carrier rather than a partial one.
        Carrier airline = null;
        try {
            airline = new Carrier(flightObj.getJSONObject("marketAirline").getString("code"), flightObj.getJSONObject("marketAirline").getString("name"));
        } catch (JSONException exception) {
            Logger2.error(TAG, exception);
        }
        return airline;
    }

    private static Carrier createOperatingAirline(JSONObject flightObj) {
        Carrier airline = null;
        try {
            airline = new Carrier(flightObj.getJSONObject("operatingAirline").getString("code"), flightObj.getJSONObject("operatingAirline").getString("name"));
        } catch (JSONException exception) {
            Logger2.error(TAG, exception);
        }
        return airline;
    }
}
