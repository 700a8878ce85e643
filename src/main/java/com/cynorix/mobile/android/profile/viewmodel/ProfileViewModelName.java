package com.cynorix.mobile.android.profile.viewmodel;

/**
 * A fixed string, so renaming the named class does not update it.
 */
public final class ProfileViewModelName {
    public static String getClassName() {
        return "com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel";
    }
}
