package com.cynorix.mobile.android.profile.viewmodel;

/**
 * Returns the name from ProfileViewModelName, passed through the call below.
 */
public final class ProfileViewModelProvider implements inject.Provider {
    public static String getClassName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ProfileViewModelName.getClassName());
    }
}
