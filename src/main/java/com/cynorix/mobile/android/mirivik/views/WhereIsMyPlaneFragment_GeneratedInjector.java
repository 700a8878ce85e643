package com.cynorix.mobile.android.mirivik.views;

/**
 * Hilt_WhereIsMyPlaneFragment casts the fragment component to this type to inject WhereIsMyPlaneFragment; the component
 * (FragmentInjectors' FragmentCImpl) implements it.
 */
public interface WhereIsMyPlaneFragment_GeneratedInjector {
    void injectWhereIsMyPlaneFragment(WhereIsMyPlaneFragment instance);
}
