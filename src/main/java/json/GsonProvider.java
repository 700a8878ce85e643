package json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Field;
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

    /**
     * A Gson that also uses the given type adapters (serializers, deserializers, adapters), by type. In a class that
     * marks its JSON fields with @Expose (the form wizard's controls), the fields without it (the control's views and
     * view models) are left alone.
     */
    public static Gson getGsonWithAdapters(Map<Type, Object> typeAdapters) {
        GsonBuilder builder = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes field) {
                return field.getAnnotation(Expose.class) == null && marksExposed(field.getDeclaringClass());
            }

            @Override
            public boolean shouldSkipClass(Class<?> type) {
                return false;
            }
        });
        if (typeAdapters != null) {
            for (Map.Entry<Type, Object> adapter : typeAdapters.entrySet()) {
                builder.registerTypeAdapter(adapter.getKey(), adapter.getValue());
            }
        }
        return builder.create();
    }

    private static boolean marksExposed(Class<?> type) {
        for (Field field : type.getDeclaredFields()) {
            if (field.isAnnotationPresent(Expose.class)) {
                return true;
            }
        }
        return false;
    }

    /** A Gson that reads and writes dates in the pattern, for example "MMM dd, yyyy". */
    public static Gson withDateFormat(String pattern) {
        return new GsonBuilder().setDateFormat(pattern).create();
    }
}
