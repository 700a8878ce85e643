/*
 * Turns Jackson JsonNode trees from the weather response into WeatherForecast and
 * WeatherObservation beans by copying named text fields through JSONResponseFactory.getTextValue.
 * It keeps no state, and its private constructor means it is used only through its two static
 * parsers.
 */
package com.cynorix.mobile.services.bean.weather;

import com.cynorix.mobile.services.bean.JSONResponseFactory;

import java.util.ArrayList;

import org.codehaus.jackson.JsonNode;

public class WeatherResponseHelper {

    private WeatherResponseHelper() {
    }

    /**
     * Builds one WeatherForecast per child of forecastsArrayNode, iterating in node order so the
     * list keeps the response's order. An empty array gives an empty list. A null node throws
     * NullPointerException in the for-each, because unlike parseWeatherObservation this method has
     * no null check.
     */
    public static ArrayList<WeatherForecast> parseForecasts(
            final JsonNode forecastsArrayNode
    ) {
        final ArrayList<WeatherForecast> forecasts = new ArrayList<WeatherForecast>();
        WeatherForecast weatherForecast;

        for (final JsonNode forecastNode : forecastsArrayNode) {
            weatherForecast = new WeatherForecast();
            weatherForecast.setCountryCode(JSONResponseFactory.getTextValue(forecastNode, "countryCode", null));
            weatherForecast.setForecastValidDay(JSONResponseFactory.getTextValue(forecastNode, "forecastValidDay", null));
            // Only fullPhraseDay gets "*" rather than null as the getTextValue fallback. That "*"
            // is the value WeatherForecast.getFullPhrase later compares timeOfDay against.
            weatherForecast.setFullPhraseDay(JSONResponseFactory.getTextValue(forecastNode, "fullPhraseDay", "*"));
            weatherForecast.setFullPhraseNight(JSONResponseFactory.getTextValue(forecastNode, "fullPhraseNight", null));
            weatherForecast.setHighTemperatureC(JSONResponseFactory.getTextValue(forecastNode, "highTemperatureC", null));
            weatherForecast.setHighTemperatureF(JSONResponseFactory.getTextValue(forecastNode, "highTemperatureF", null));
            weatherForecast.setLocationId(JSONResponseFactory.getTextValue(forecastNode, "locationId", null));
            weatherForecast.setLowTemperatureC(JSONResponseFactory.getTextValue(forecastNode, "lowTemperatureC", null));
            weatherForecast.setLowTemperatureF(JSONResponseFactory.getTextValue(forecastNode, "lowTemperatureF", null));
            weatherForecast.setIconDay(JSONResponseFactory.getTextValue(forecastNode, "iconDay", null));
            weatherForecast.setIconNight(JSONResponseFactory.getTextValue(forecastNode, "iconNight", null));
            forecasts.add(weatherForecast);
        }

        return forecasts;
    }

    /**
     * Always returns a new WeatherObservation, never null. A null node or an array node skips all
     * copying and leaves every field unset, so callers get an empty observation instead of a
     * failure.
     */
    public static WeatherObservation parseWeatherObservation(final JsonNode weatherObservationNode) {
        final WeatherObservation weatherObservation = new WeatherObservation();

        if (weatherObservationNode != null && !weatherObservationNode.isArray()) {
            weatherObservation.setRelativeHumidity(JSONResponseFactory.getTextValue(weatherObservationNode, "relativeHumidity", null));
            weatherObservation.setSunrise(JSONResponseFactory.getTextValue(weatherObservationNode, "sunrise", null));
            weatherObservation.setUvIndex(JSONResponseFactory.getTextValue(weatherObservationNode, "uvIndex", null));
            weatherObservation.setUvIndexDescription(JSONResponseFactory.getTextValue(weatherObservationNode, "uvIndexDescription", null));
            weatherObservation.setVisiblityM(JSONResponseFactory.getTextValue(weatherObservationNode, "visibilityM", null));
            weatherObservation.setWindChillC(JSONResponseFactory.getTextValue(weatherObservationNode, "windChillC", null));
            weatherObservation.setWindChillF(JSONResponseFactory.getTextValue(weatherObservationNode, "windChillF", null));
            weatherObservation.setWindDirectionASCII(JSONResponseFactory.getTextValue(weatherObservationNode, "windDirectionASCII", null));
            weatherObservation.setWindGustMPH(JSONResponseFactory.getTextValue(weatherObservationNode, "windGustMPH", null));
        }

        return weatherObservation;
    }
}
