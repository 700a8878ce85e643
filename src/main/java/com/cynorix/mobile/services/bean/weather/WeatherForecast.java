/*
 * Holds one day's forecast for a location as strings, filled through the setters by
 * WeatherResponseHelper.parseForecasts and read back through the getters. Temperatures are kept in
 * both Celsius and Fahrenheit, and the unit-aware getters compare the given TemperatureUnit with
 * FAHRENHEIT, so a null or any other unit falls back to Celsius. getHighTemperature also reads a
 * WeatherObservation, which ties a forecast to the current observation for the same place.
 */
package com.cynorix.mobile.services.bean.weather;

import com.cynorix.mobile.android.citydetail.TemperatureUnit;

/**
 * Weather Data of an airport, including weather, temperature, etc.
 */
public class WeatherForecast {

    private String countryCode;
    private String forecastValidDay;
    private String fullPhraseDay;
    private String fullPhraseNight;
    private String highTemperatureC;
    private String highTemperatureF;
    private String locationId;
    private String lowTemperatureC;
    private String lowTemperatureF;
    private String iconDay;
    private String iconNight;

    public String getCountryCode() {
        return countryCode;
    }

    public String getForecastValidDay() {
        return forecastValidDay;
    }

    /**
     * Compares timeOfDay, ignoring case, with the stored day phrase itself: a match returns the
     * night phrase and anything else returns the day phrase. A null timeOfDay throws
     * NullPointerException. When the response has no day phrase the parser stores "*", so a
     * timeOfDay of "*" then yields the night phrase.
     */
    public String getFullPhrase(String timeOfDay) {
        if (timeOfDay.equalsIgnoreCase(fullPhraseDay)) {
            return fullPhraseNight;
        }
        return fullPhraseDay;
    }

    /**
     * When timeOfDay equals the stored high for the chosen unit, ignoring case, the observation's
     * wind chill in that unit is returned instead. For example, with unit FAHRENHEIT,
     * highTemperatureF "75" and timeOfDay "75", the result is getWindChillF(). timeOfDay must not
     * be null, and weatherObservation is dereferenced only on a match.
     */
    public String getHighTemperature(WeatherObservation weatherObservation,
            TemperatureUnit unit, String timeOfDay) {
        if (TemperatureUnit.FAHRENHEIT.equals(unit)) {
            return timeOfDay.equalsIgnoreCase(highTemperatureF) ? weatherObservation.getWindChillF() :
                    highTemperatureF;
        }
        return timeOfDay.equalsIgnoreCase(highTemperatureC) ? weatherObservation.getWindChillC() :
                highTemperatureC;
    }

    public String getHighTemperatureC() {
        return highTemperatureC;
    }

    public String getHighTemperatureF() {
        return highTemperatureF;
    }

    public String getIconDay() {
        return iconDay;
    }

    public String getIconNight() {
        return iconNight;
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * Fahrenheit only when unit equals FAHRENHEIT; otherwise, including null, the Celsius value.
     */
    public String getLowTemperature(TemperatureUnit unit) {
        if (TemperatureUnit.FAHRENHEIT.equals(unit)) {
            return lowTemperatureF;
        }
        return lowTemperatureC;
    }

    public String getLowTemperatureC() {
        return lowTemperatureC;
    }

    public String getLowTemperatureF() {
        return lowTemperatureF;
    }

    public void setCountryCode(final String countryCode) {
        this.countryCode = countryCode;
    }

    public void setForecastValidDay(final String forecastValidDay) {
        this.forecastValidDay = forecastValidDay;
    }

    public void setFullPhraseDay(final String fullPhraseDay) {
        this.fullPhraseDay = fullPhraseDay;
    }

    public void setFullPhraseNight(final String fullPhraseNight) {
        this.fullPhraseNight = fullPhraseNight;
    }

    public void setHighTemperatureC(final String highTemperatureC) {
        this.highTemperatureC = highTemperatureC;
    }

    public void setHighTemperatureF(final String highTemperatureF) {
        this.highTemperatureF = highTemperatureF;
    }

    public void setIconDay(final String iconDay) {
        this.iconDay = iconDay;
    }

    public void setIconNight(final String iconNight) {
        this.iconNight = iconNight;
    }

    public void setLocationId(final String locationId) {
        this.locationId = locationId;
    }

    public void setLowTemperatureC(final String lowTemperatureC) {
        this.lowTemperatureC = lowTemperatureC;
    }

    public void setLowTemperatureF(final String lowTemperatureF) {
        this.lowTemperatureF = lowTemperatureF;
    }
}
