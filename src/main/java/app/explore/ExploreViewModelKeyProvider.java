package app.explore;

import inject.Provider;

/**
 * Provides the ExploreViewModel class name as a key.
 */
public final class ExploreViewModelKeyProvider implements Provider {

    public static String getKey() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(ExploreViewModelName.getClassName());
    }
}
