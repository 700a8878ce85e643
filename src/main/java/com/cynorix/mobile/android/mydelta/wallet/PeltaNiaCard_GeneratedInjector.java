package com.cynorix.mobile.android.mydelta.wallet;

/**
 * Hilt_PeltaNiaCard casts the activity component to this type to inject PeltaNiaCard; the component
 * (FragmentInjectors) implements it.
 */
public interface PeltaNiaCard_GeneratedInjector {
    void injectPeltaNiaCard(PeltaNiaCard instance);
}
