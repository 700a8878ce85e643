package gson;

import com.google.gson.Gson;

/** The app's shared Gson; see {@link json.GsonProvider}. */
public final class GsonProvider {

    private GsonProvider() {
    }

    public static Gson getGson() {
        return json.GsonProvider.getGson();
    }
}
