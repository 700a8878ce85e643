package entrypoint;

import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

/** Looks up a Hilt entry point of the application's component. */
public final class EntryPointAccessor {

    private EntryPointAccessor() {
    }

    public static <T> T get(Context context, Class<T> entryPoint) {
        return EntryPointAccessors.fromApplication(context, entryPoint);
    }
}
