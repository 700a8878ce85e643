package com.cynorix.mobile.android.basemodule.commons.serialization;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * Reads a collection field whether the service sent a JSON array or, for a single entry, the entry
 * itself (which becomes a one-element collection). Writes as Gson normally does.
 */
public class CollectionTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class<? super T> rawType = typeToken.getRawType();
        if (!Collection.class.isAssignableFrom(rawType)) {
            return null;
        }
        Type elementType = $Gson$Types.getCollectionElementType(typeToken.getType(), rawType);
        // Field-level @JsonAdapter factories are not registered: getDelegateAdapter would skip Gson's collection adapter.
        TypeAdapter<T> delegate = gson.getAdapter(typeToken);
        TypeAdapter<?> elementAdapter = gson.getAdapter(TypeToken.get(elementType));
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T read(JsonReader in) throws IOException {
                JsonToken token = in.peek();
                if (token == JsonToken.BEGIN_ARRAY || token == JsonToken.NULL) {
                    return delegate.read(in);
                }
                // One entry sent on its own: read it and hand back a collection holding it.
                T collection = delegate.fromJson("[]");
                ((Collection<Object>) collection).add(elementAdapter.read(in));
                return collection;
            }
        };
    }
}
