package com.cynorix.mobile.android.citydetail;

import com.cynorix.mobile.services.bean.weather.RetrieveWeatherInfoResponse;

/**
 * WeatherSummaryViewModel extends WeatherSummaryBase.  WeatherSummaryViewModel calls the base class
 * constructor and starts with Celsius as the temperature unit
 */
public class WeatherSummaryViewModel extends WeatherSummaryBase {
    /**
     * Legacy path starts in Celsius, unlike the Fahrenheit start in CityWeather.fetchWeatherInfo.
     */
    public WeatherSummaryViewModel(RetrieveWeatherInfoResponse retrieveWeatherResponse) {
        super(retrieveWeatherResponse);
        setTemperatureUnit(TemperatureUnit.CELSIUS);
    }
}
