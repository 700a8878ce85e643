package com.cynorix.apiclient;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * A JSON object answer as a map: nested objects are maps, arrays are lists.
 */
public class Response extends LinkedHashMap<String, Object> {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /** The JSON object in the text. */
    public static Response fromString(String json) throws IOException {
        return MAPPER.readValue(json, Response.class);
    }

    /** This map as JSON text. */
    public String mapToString() {
        try {
            return MAPPER.writeValueAsString(this);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
