package com.cynorix.mobile.android.citydetail;

/**
 * Hilt_CityAirportMapKey casts the activity component to this type to inject CityAirportMapKey; the component
 * (FragmentInjectors) implements it.
 */
public interface CityAirportMapKey_GeneratedInjector {
    void injectCityAirportMapKey(CityAirportMapKey instance);
}
