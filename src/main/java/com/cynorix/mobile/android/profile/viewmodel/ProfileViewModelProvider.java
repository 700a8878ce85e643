package com.cynorix.mobile.android.profile.viewmodel;

/**
 * Returns the name from ProfileViewModelName, passed through the call below.
 */
public final class ProfileViewModelProvider implements wn.a_2 {
    public static String getClassName() {
        return dagger.internal.b_2.e(ProfileViewModelName.getClassName());
    }
}
