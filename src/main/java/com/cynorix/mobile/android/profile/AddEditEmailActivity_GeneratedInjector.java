package com.cynorix.mobile.android.profile;

/**
 * Hilt_AddEditEmailActivity casts the activity component to this type to inject AddEditEmailActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface AddEditEmailActivity_GeneratedInjector {
    void injectAddEditEmailActivity(AddEditEmailActivity instance);
}
