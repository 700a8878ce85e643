package jsonparsing;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

/** The app's shared Gson, and one with extra type adapters; see {@link json.GsonProvider}. */
public final class GsonProvider {

    private GsonProvider() {
    }

    public static Gson create() {
        return json.GsonProvider.getGson();
    }

    public static Gson getGson() {
        return json.GsonProvider.getGson();
    }

    public static Gson createWithAdapters(Map<Type, Object> typeAdapters) {
        return json.GsonProvider.getGsonWithAdapters(typeAdapters);
    }
}
