/*
 * Turns a JSON array of date strings into a list of Date objects. Jackson first reads the whole
 * array as strings through a shared type token, then each string is parsed with the yyyy-MM-dd
 * pattern.
 */
package com.cynorix.mobile.trips.irop.apiclient;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.util.DeltaAndroidDateTimeUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.DeserializationContext;
import org.codehaus.jackson.map.JsonDeserializer;
import org.codehaus.jackson.type.TypeReference;

/**
 * Custom deserializer for departureDates text array. We're converting it to array of {@link Date} objects
 */
public class DepartureDatesDeserializer extends JsonDeserializer<List<Date>>
        implements ProguardJsonMappable {
    /**
     * The anonymous subclass keeps the generic element type at runtime so Jackson can build a List
     * of String. It holds no state, so one static instance serves every call.
     */
    static final TypeReference<List<String>> listType = new TypeReference<List<String>>() {
    };

    @Override
    public List<Date> deserialize(JsonParser jsonParser, DeserializationContext deserializationContext) throws IOException {
        List<String> dates = jsonParser.readValueAs(listType);
        List<Date> departureDates = new ArrayList<>();
        for (String rawDate : dates) {
            // Produces one Date per string in array order, so the result has as many entries as
            // the JSON array.
            departureDates.add(DeltaAndroidDateTimeUtils.getDateFromFormattedDate(rawDate, "yyyy-MM-dd"));
        }
        return departureDates;
    }
}
