package com.cynorix.mobile.android.recentsearches;

/**
 * Hilt_RecentSearches casts the activity component to this type to inject RecentSearches; the component
 * (FragmentInjectors) implements it.
 */
public interface RecentSearches_GeneratedInjector {
    void injectRecentSearches(RecentSearches instance);
}
