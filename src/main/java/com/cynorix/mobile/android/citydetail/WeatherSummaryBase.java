package com.cynorix.mobile.android.citydetail;

import com.cynorix.mobile.services.bean.weather.Airport;
import com.cynorix.mobile.services.bean.weather.RetrieveWeatherInfoResponse;
import com.cynorix.mobile.services.bean.weather.WeatherForecast;
import com.cynorix.mobile.services.bean.weather.WeatherObservation;

import java.util.List;

/**
 * Holds the weather forecasts and the weather observation taken from a
 * weather response. The weather forecast objects are returned whenever
 * the client calls getForecasts ().
 */
public abstract class WeatherSummaryBase {

    /**
     * The full list from the response, never trimmed; callers iterate up to forecastCount, not
     * size().
     */
    private List<WeatherForecast> forecasts;
    /**
     * Stays 0 when the response or its weather is null, so no rows render.
     */
    private int forecastCount;
    /**
     * Null until a subclass or caller sets it.
     */
    private TemperatureUnit temperatureUnit;
    private WeatherObservation observation;

    public WeatherSummaryBase(RetrieveWeatherInfoResponse retrieveWeatherResponse) {
        // Without weather data, forecasts and observation stay null and the airport is never read.
        if (retrieveWeatherResponse != null && retrieveWeatherResponse.getWeather() != null) {
            forecasts = retrieveWeatherResponse.getWeather().getWeatherForecasts();
            observation = retrieveWeatherResponse.getWeather().getWeatherObservation();
            limitForecastCount(retrieveWeatherResponse.getAirport());
        }
    }

    /**
     * US airports get a five-day forecast, all other airports a three-day forecast.
     * @param airport airport information
     * @return configured max forecast/day value
     */
    private int getMaxForecastCount(Airport airport) {
        // The country code is compared ignoring case, so "us" also gets five days.
        return "US".equalsIgnoreCase(airport.getAddress().getCountry().getCode()) ? 5 : 3;
    }

    /**
     * Limits the number of forecasts to 5 (USA) or 3 (non-USA)
     * @param airport airport
     */
    private void limitForecastCount(Airport airport) {
        // Examples: 7 forecasts at a US airport give 5, elsewhere 3; 2 forecasts give 2 either
        // way.
        int maxForecastCount = getMaxForecastCount(airport);
        forecastCount = forecasts.size();
        if(forecastCount > maxForecastCount) {
            forecastCount = maxForecastCount;
        }
    }

    public TemperatureUnit getTemperatureUnit() {
        return temperatureUnit;
    }

    public int getForecastCount() {
        return forecastCount;
    }

    public List<WeatherForecast> getForecasts() {
        return forecasts;
    }

    public WeatherObservation getObservation() {
        return observation;
    }
    public void setTemperatureUnit(TemperatureUnit temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }
}
