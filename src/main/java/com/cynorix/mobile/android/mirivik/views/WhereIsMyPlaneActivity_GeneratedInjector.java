package com.cynorix.mobile.android.mirivik.views;

/**
 * Hilt_WhereIsMyPlaneActivity casts the activity component to this type to inject
 * WhereIsMyPlaneActivity; the component (FragmentInjectors) implements it.
 */
public interface WhereIsMyPlaneActivity_GeneratedInjector {
    void injectWhereIsMyPlaneActivity(WhereIsMyPlaneActivity instance);
}
