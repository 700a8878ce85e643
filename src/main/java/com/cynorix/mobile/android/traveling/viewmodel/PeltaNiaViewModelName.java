package com.cynorix.mobile.android.traveling.viewmodel;

/**
 * Returns the fully qualified class name for the {@link com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel}.
 */

public final class PeltaNiaViewModelName {
    /**
     * @return The fully qualified class name of the view model.
     */
    public static String getClassName() {
        // Literal string rather than a class reference, so renaming or moving PeltaNiaViewModel
        // must update it by hand.
        return "com.cynorix.mobile.android.traveling.viewmodel.PeltaNiaViewModel";
    }
}
