package injection;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

/** Looks up a Hilt entry point of the application's component. */
public final class EntryPointAccessor {

    private EntryPointAccessor() {
    }

    public static <T> T get(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }

    public static <T> T fromContext(Context context, Class<T> entryPoint) {
        return get(context, entryPoint);
    }

    public static <T> T getEntryPoint(Context context, Class<T> entryPoint) {
        return get(context, entryPoint);
    }
}
