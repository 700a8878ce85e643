/*
 * Reads the addressFields JSON object into DynamicAddressData. The whole node is parsed into a
 * tree, each member whose name starts with addressLine becomes an AddressField tagged with that
 * name, and the residentAlert member becomes a ResidentAlert. The write side emits nothing.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.parser;

import androidx.annotation.NonNull;

import enrollmentdata.DynamicAddressData;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.skyMilesEnrollment.model.AddressField;
import com.cynorix.mobile.android.skyMilesEnrollment.model.ResidentAlert;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import json.GsonProvider;

public class AddressFieldAdapter extends TypeAdapter<DynamicAddressData> {
    @Override
    public void write(JsonWriter out, DynamicAddressData value) {

    }

    @Override
    public DynamicAddressData read(JsonReader in) {
        JsonParser parser = new JsonParser();
        // The node must be a JSON object; getAsJsonObject throws IllegalStateException for an
        // array or primitive.
        JsonElement rootObject = parser.parse(in);

        return new DynamicAddressData(getAddressFields(rootObject), getResidentAlert(rootObject));
    }

    @NonNull
    private List<AddressField> getAddressFields(JsonElement rootObject) {
        List<AddressField> addressFieldList = new ArrayList<>();

        // Fields come out in the JSON object's member order, since Gson's JsonObject keeps
        // insertion order.
        for (Map.Entry<String, JsonElement> addressFieldEntry : filterAddressFields(rootObject)) {
            AddressField addressField = GsonProvider.getGson().fromJson(addressFieldEntry.getValue(), AddressField.class);
            addressField.setAddressLine(addressFieldEntry.getKey());
            addressFieldList.add(addressField);
        }
        return addressFieldList;
    }

    private List<Map.Entry<String, JsonElement>> filterAddressFields(JsonElement rootObject) {
        Set<Map.Entry<String, JsonElement>> entryList = rootObject.getAsJsonObject().entrySet();
        // Case-sensitive prefix match: for members addressLine1, addressLine2 and residentAlert,
        // two entries pass and residentAlert is left to getResidentAlert.
        return CollectionUtils2.filterIterable((singleEntry -> singleEntry.getKey().startsWith("addressLine")), entryList);
    }

    @NonNull
    private ResidentAlert getResidentAlert(JsonElement rootObject) {
        JsonElement residentAlertNode = rootObject.getAsJsonObject().get("residentAlert");
        return GsonProvider.getGson().fromJson(residentAlertNode, ResidentAlert.class);
    }
}
