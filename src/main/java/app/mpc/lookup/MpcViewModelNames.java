/*
 * Returns one fixed, fully qualified view model class name.
 */
package app.mpc.lookup;

public final class MpcViewModelNames {

    public static String viewModelName() {
        return "com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel";
    }
}
