package com.cynorix.mobile.util.serialization.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

/**
 * For list fields the services send either as an array or, when there is one element, as a single
 * object: a single object is read as a list of one.
 */
public class DomainTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (!Collection.class.isAssignableFrom(type.getRawType())) {
            return null;
        }
        // Field-level @JsonAdapter factories are not registered: getDelegateAdapter would skip Gson's collection adapter.
        final TypeAdapter<T> delegate = gson.getAdapter(type);
        final TypeAdapter<JsonElement> elementAdapter = gson.getAdapter(JsonElement.class);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                JsonElement element = elementAdapter.read(in);
                if (!element.isJsonArray()) {
                    JsonArray array = new JsonArray();
                    array.add(element);
                    element = array;
                }
                return delegate.fromJsonTree(element);
            }
        };
    }
}
