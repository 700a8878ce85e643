package com.cynorix.mobile.android.citydetail;

/**
 * Hilt_CityDetailActivity casts the activity component to this type to inject CityDetailActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CityDetailActivity_GeneratedInjector {
    void injectCityDetailActivity(CityDetailActivity instance);
}
