package com.cynorix.mobile.services.bean.weather;

import java.util.ArrayList;

/**
 * The weather of one city: its name and state, the current observation and the daily forecasts
 * (the WeatherList node of the weather answer).
 */
public class Weather {
    private String cityName;
    private String stateCode;
    private WeatherObservation weatherObservation;
    private ArrayList<WeatherForecast> weatherForecasts;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public WeatherObservation getWeatherObservation() {
        return weatherObservation;
    }

    public void setWeatherObservation(WeatherObservation weatherObservation) {
        this.weatherObservation = weatherObservation;
    }

    public ArrayList<WeatherForecast> getWeatherForecasts() {
        return weatherForecasts;
    }

    public void setWeatherForecasts(ArrayList<WeatherForecast> weatherForecasts) {
        this.weatherForecasts = weatherForecasts;
    }
}
