package com.cynorix.mobile.services.bean.ssrs;

import json.GsonProvider;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.JsonNodeFactory;
import org.codehaus.jackson.node.ObjectNode;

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
            ObjectNode copy = JsonNodeFactory.instance.objectNode();
            copy.putAll((ObjectNode) node);
            ArrayNode list = copy.putArray("flights");
            list.add(flights);
            node = copy;
        }
        AvailableSSRResponse response = GsonProvider.getGson().fromJson(node.toString(), AvailableSSRResponse.class);
        return response != null ? response : new AvailableSSRResponse();
    }
}
