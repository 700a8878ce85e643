package com.cynorix.mobile.android.citydetail;

/**
 * Hilt_CityAirportMapDetail casts the activity component to this type to inject CityAirportMapDetail; the component
 * (FragmentInjectors) implements it.
 */
public interface CityAirportMapDetail_GeneratedInjector {
    void injectCityAirportMapDetail(CityAirportMapDetail instance);
}
