package com.cynorix.mobile.android.citydetail;

import com.cynorix.mobile.services.bean.weather.RetrieveWeatherInfoResponse;

/**
 * The view model that allows the user to view the weather info.
 *
 **/
public class WeatherViewModel extends WeatherBaseViewModel
{

	public WeatherViewModel(RetrieveWeatherInfoResponse weatherInfoResponse)
	{
        super(weatherInfoResponse);
        // Every weather view starts in Celsius. The unit is set only after the base constructor
        // has received the response.
        setCurrentTemperatureUnit(TemperatureUnit.CELSIUS);
	}

}
