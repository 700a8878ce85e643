package com.cynorix.mobile.services.bean.weather;

import com.cynorix.mobile.services.bean.JSONResponseFactory;

import java.util.ArrayList;

import org.codehaus.jackson.JsonNode;

/**
 * Holds only static parsers; the private constructor keeps it from being instantiated.
 */
public class WeatherResponseHelper {

    private WeatherResponseHelper() {
    }

    /**
     * Builds one WeatherForecast per array element, in array order. An empty array gives an empty
     * list. A null node throws NullPointerException from the for-each.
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
            // Unlike every other key, a missing fullPhraseDay becomes "*", the same marker
            // WeatherIcons treats as "use the default code". The other missing keys become null.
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
     * Never returns null. A null node yields a freshly constructed WeatherObservation on which no
     * setter has been called.
     */
    public static WeatherObservation parseWeatherObservation(final JsonNode weatherObservationNode) {
        final WeatherObservation weatherObservation = new WeatherObservation();

        if (weatherObservationNode != null && !weatherObservationNode.isArray()) {
            weatherObservation.setRelativeHumidity(weatherObservationNode.get("relativeHumidity").asText());
            weatherObservation.setSunrise(weatherObservationNode.get("sunrise").asText());
            weatherObservation.setUvIndex(weatherObservationNode.get("uvIndex").asText());
            weatherObservation.setUvIndexDescription(weatherObservationNode.get("uvIndexDescription").asText());
            weatherObservation.setVisiblityM(weatherObservationNode.get("visibilityM").asText());
            weatherObservation.setWindChillC(weatherObservationNode.get("windChillC").asText());
            weatherObservation.setWindChillF(weatherObservationNode.get("windChillF").asText());
            weatherObservation.setWindDirectionASCII(weatherObservationNode.get("windDirectionASCII").asText());
            weatherObservation.setWindGustMPH(weatherObservationNode.get("windGustMPH").asText());
        }

        return weatherObservation;
    }
}
