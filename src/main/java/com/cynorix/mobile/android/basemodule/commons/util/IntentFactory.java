package com.cynorix.mobile.android.basemodule.commons.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 *         Builds various kinds of <code>Intent</code> objects.
 *
 */
public class IntentFactory {

    /**
     * Builds a broadcast event key to be used with <code>Intent.setAction(String)</code> and <code>Intent.getAction()</code>.
     *
     * @param context The context of the current component.
     * @return A broadcast event key. Never <code>null</code>.
     */
    @NonNull
    public static String broadcastActionName(@NonNull Context context) {
        // Locale.US keeps the format independent of the device language. The result is "<package
        // name>.BROADCAST", so the action name is specific to each app.
        return String.format(Locale.US, "%s.BROADCAST", context.getPackageName());
    }

    /**
     * @return An <code>Intent</code> already set with the correct package.
     */
    @NonNull
    public static Intent packageIntent(@NonNull String action, @NonNull Context context) {
        // setPackage limits resolution to components of this app.
        return new Intent(action).setPackage(context.getPackageName());
    }

    /**
     * @return An <code>Intent</code> already set with the correct class.
     */
    @NonNull
    public static Intent classIntent(@NonNull String action, @NonNull Class cls, @NonNull Context context) {
        // setClass makes the intent explicit; the action is still set so the receiver can check
        // it.
        return new Intent(action).setClass(context, cls);
    }
}
