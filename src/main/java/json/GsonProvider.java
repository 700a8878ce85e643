package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;

/** The app's shared Gson instance, and Gson instances with extra type adapters. */
public final class GsonProvider {

    private static final Gson GSON = new GsonBuilder().create();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }

    /** A Gson that also uses the given type adapters (serializers, deserializers, adapters), by type. */
    public static Gson getGsonWithAdapters(Map<Type, Object> typeAdapters) {
        GsonBuilder builder = new GsonBuilder();
        if (typeAdapters != null) {
            for (Map.Entry<Type, Object> adapter : typeAdapters.entrySet()) {
                builder.registerTypeAdapter(adapter.getKey(), adapter.getValue());
            }
        }
        return builder.create();
    }

    /** A Gson that reads and writes dates in the pattern, for example "MMM dd, yyyy". */
    public static Gson withDateFormat(String pattern) {
        return new GsonBuilder().setDateFormat(pattern).create();
    }
}
