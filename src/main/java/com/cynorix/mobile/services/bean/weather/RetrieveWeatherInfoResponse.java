package com.cynorix.mobile.services.bean.weather;

/**
 * The body of a weather answer: the airport asked about and its weather. The weather is null when
 * the answer carried no observation.
 */
public class RetrieveWeatherInfoResponse {
    private Airport airport;
    private Weather weather;

    public Airport getAirport() {
        return airport;
    }

    public void setAirport(Airport airport) {
        this.airport = airport;
    }

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }
}
