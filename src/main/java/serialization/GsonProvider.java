package serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** The app's shared Gson, and one with a date format; see {@link json.GsonProvider}. */
public final class GsonProvider {

    private GsonProvider() {
    }

    public static Gson get() {
        return json.GsonProvider.getGson();
    }

    public static Gson getGson() {
        return json.GsonProvider.getGson();
    }

    public static Gson gson() {
        return json.GsonProvider.getGson();
    }

    /** A Gson that reads and writes dates in the pattern, for example "MMM dd, yyyy". */
    public static Gson withDateFormat(String pattern) {
        return new GsonBuilder().setDateFormat(pattern).create();
    }
}
