package com.cynorix.mobile.android.baggage;

/**
 * Hilt_SpecialItemsActivity casts the activity component to this type to inject SpecialItemsActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface SpecialItemsActivity_GeneratedInjector {
    void injectSpecialItemsActivity(SpecialItemsActivity instance);
}
