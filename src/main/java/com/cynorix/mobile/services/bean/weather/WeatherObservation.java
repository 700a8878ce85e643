package com.cynorix.mobile.services.bean.weather;

/**
 * The current conditions at a weather station, each value as the raw text of the weather
 * answer's weatherObservation node (WeatherResponseHelper.parseWeatherObservation fills it).
 */
public class WeatherObservation {
    private String relativeHumidity;
    private String sunrise;
    private String uvIndex;
    private String uvIndexDescription;
    private String visiblityM;
    private String windChillC;
    private String windChillF;
    private String windDirectionASCII;
    private String windGustMPH;

    public String getRelativeHumidity() {
        return relativeHumidity;
    }

    public void setRelativeHumidity(String relativeHumidity) {
        this.relativeHumidity = relativeHumidity;
    }

    public String getSunrise() {
        return sunrise;
    }

    public void setSunrise(String sunrise) {
        this.sunrise = sunrise;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getUvIndexDescription() {
        return uvIndexDescription;
    }

    public void setUvIndexDescription(String uvIndexDescription) {
        this.uvIndexDescription = uvIndexDescription;
    }

    public String getVisiblityM() {
        return visiblityM;
    }

    public void setVisiblityM(String visiblityM) {
        this.visiblityM = visiblityM;
    }

    public String getWindChillC() {
        return windChillC;
    }

    public void setWindChillC(String windChillC) {
        this.windChillC = windChillC;
    }

    public String getWindChillF() {
        return windChillF;
    }

    public void setWindChillF(String windChillF) {
        this.windChillF = windChillF;
    }

    public String getWindDirectionASCII() {
        return windDirectionASCII;
    }

    public void setWindDirectionASCII(String windDirectionASCII) {
        this.windDirectionASCII = windDirectionASCII;
    }

    public String getWindGustMPH() {
        return windGustMPH;
    }

    public void setWindGustMPH(String windGustMPH) {
        this.windGustMPH = windGustMPH;
    }
}
