package com.cynorix.mobile.services.bean.ssrs;

import com.cynorix.mobile.services.bean.itineraries.Flight;

import json.GsonProvider;

import org.codehaus.jackson.JsonNode;

/** Reads the available special services of a trip. */
public final class AvailableSSRResponseHelper {

    private AvailableSSRResponseHelper() {
    }

    /**
     * The services the node describes, read by their JSON names. The services send one flight as
     * an object rather than a list of one; both give the flight list.
     */
    public static AvailableSSRResponse parseAvailableSSRResponseObject(JsonNode node) {
        JsonNode flights = node.get("flights");
        if (flights != null && !flights.isArray()) {
            AvailableSSRResponse response = new AvailableSSRResponse();
            response.getFlights().add(GsonProvider.getGson().fromJson(flights.toString(), Flight.class));
            return response;
        }
        AvailableSSRResponse response = GsonProvider.getGson().fromJson(node.toString(), AvailableSSRResponse.class);
        return response != null ? response : new AvailableSSRResponse();
    }
}
