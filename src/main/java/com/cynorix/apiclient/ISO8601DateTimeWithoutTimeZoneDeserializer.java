package com.cynorix.apiclient;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;

/**
 * Reads an ISO 8601 date and time without a zone, e.g. "2024-05-01T13:45:00" (seconds optional),
 * as a time of the device's zone. An empty value gives null.
 */
public class ISO8601DateTimeWithoutTimeZoneDeserializer extends JsonDeserializer<Date> {

    private static final String WITH_SECONDS = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String WITHOUT_SECONDS = "yyyy-MM-dd'T'HH:mm";

    @Override
    public Date deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        String text = parser.getText();
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        String value = text.trim();
        try {
            return new SimpleDateFormat(WITH_SECONDS, Locale.US).parse(value);
        } catch (ParseException withSeconds) {
            try {
                return new SimpleDateFormat(WITHOUT_SECONDS, Locale.US).parse(value);
            } catch (ParseException withoutSeconds) {
                throw context.weirdStringException(Date.class, "not an ISO 8601 date and time: " + value);
            }
        }
    }
}
