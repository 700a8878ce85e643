package app.explore;

import inject.Provider;

/**
 * Provides the ExploreViewModel class name as a key.
 */
public final class ExploreViewModelKeyProvider implements Provider {

    public static String getKey() {
        return dagger.internal.b_2.e(ExploreViewModelName.getClassName());
    }
}
