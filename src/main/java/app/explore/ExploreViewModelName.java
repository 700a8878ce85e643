package app.explore;

/**
 * Exposes the ExploreViewModel class name.
 */
public final class ExploreViewModelName {
    public static String getClassName() {
        return "com.cynorix.mobile.android.explore.viewmodel.ExploreViewModel";
    }
}
