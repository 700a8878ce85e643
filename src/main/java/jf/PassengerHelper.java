package jf;

import com.cynorix.mobile.services.bean.itineraries.Passenger;

import json.GsonProvider;

import org.codehaus.jackson.JsonNode;

/** Reads one passenger of a legacy cart answer: the node's fields by their JSON names. */
public final class PassengerHelper {

    private PassengerHelper() {
    }

    public static Passenger parsePassenger(JsonNode node) {
        return node == null ? null : GsonProvider.getGson().fromJson(node.toString(), Passenger.class);
    }
}
