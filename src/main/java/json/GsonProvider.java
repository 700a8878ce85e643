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

    public static Gson get() {
        return GSON;
    }

    public static Gson gson() {
        return GSON;
    }

    public static Gson provide() {
        return GSON;
    }

    public static Gson create() {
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
}
