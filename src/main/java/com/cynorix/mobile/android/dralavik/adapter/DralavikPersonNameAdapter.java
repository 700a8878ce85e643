/*
 * Gson adapter that reads a person name given either as an object with firstName and lastName or
 * as an array whose first element is such an object. It always writes the name back as a single
 * object.
 */
package com.cynorix.mobile.android.dralavik.adapter;

import com.cynorix.mobile.android.core.domain.booking.request.EdocPersonName;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * This adapter is used for parsing first and last name from JSON payload in dralaVik response.
 */

public class DralavikPersonNameAdapter extends TypeAdapter<EdocPersonName> {

    public static final String FIRST_NAME = "firstName";
    public static final String LAST_NAME = "lastName";

    private EdocPersonName parsePersonName(JsonReader in) {
        // The whole value is parsed into a tree first, so its shape can be checked before any
        // field is read.
        JsonElement jsonElement = new JsonParser().parse(in);
        if(jsonElement.isJsonArray()) {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            // Only the first array element is used. An empty array, a missing key or a JSON null
            // name throws instead of giving a partial name.
            String firstName = jsonArray.get(0).getAsJsonObject().get(FIRST_NAME).getAsString();
            String lastName = jsonArray.get(0).getAsJsonObject().get(LAST_NAME).getAsString();
            return new EdocPersonName(firstName, lastName);
        } else {
            // Anything other than an array is read as an object; getAsJsonObject throws
            // IllegalStateException for a primitive or a JSON null.
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            String firstName = jsonObject.get(FIRST_NAME).getAsString();
            String lastName = jsonObject.get(LAST_NAME).getAsString();
            return new EdocPersonName(firstName, lastName);
        }
    }

    @Override
    public EdocPersonName read(JsonReader in) {
        return parsePersonName(in);
    }

    @Override
    public void write(JsonWriter out, EdocPersonName value) throws IOException {
        // value must not be null, because both getters are called on it.
        out.beginObject();
        out.name(FIRST_NAME).value(value.getFirstName());
        out.name(LAST_NAME).value(value.getLastName());
        out.endObject();
    }
}
