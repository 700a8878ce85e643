package json;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** A list of strings to a JSON array and back, with the app's shared Gson. */
public final class JsonListUtils {

    private JsonListUtils() {
    }

    /** The list as a JSON array; null gives "null" and an empty list "[]". */
    public static String toJson(List<String> list) {
        return GsonProvider.getGson().toJson(list);
    }

    /** The strings of a JSON array, as an ArrayList. */
    public static List<String> toList(String json) {
        return GsonProvider.getGson().fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}
