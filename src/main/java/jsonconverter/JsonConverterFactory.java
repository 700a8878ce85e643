package jsonconverter;

import json.GsonProvider;
import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** The JSON converter of the app's Retrofit clients: Gson, configured as everywhere in the app. */
public final class JsonConverterFactory {

    private JsonConverterFactory() {
    }

    public static Converter.Factory create() {
        return GsonConverterFactory.create(GsonProvider.getGson());
    }
}
