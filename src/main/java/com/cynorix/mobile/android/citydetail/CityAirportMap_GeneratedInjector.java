package com.cynorix.mobile.android.citydetail;

/**
 * Hilt_CityAirportMap casts the activity component to this type to inject CityAirportMap; the component
 * (FragmentInjectors) implements it.
 */
public interface CityAirportMap_GeneratedInjector {
    void injectCityAirportMap(CityAirportMap instance);
}
