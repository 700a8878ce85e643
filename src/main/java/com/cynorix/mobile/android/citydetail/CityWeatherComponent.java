/*
 * Contract that CityWeatherBaseActivity.inject calls to inject a CityWeather.
 */
package com.cynorix.mobile.android.citydetail;

public interface CityWeatherComponent {
    void injectCityWeather(CityWeather cityWeather);
}
