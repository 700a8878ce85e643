package com.cynorix.mobile.services.bean.weather;

/**
 * What a weather lookup asks for: the code of the city (airport) whose weather is wanted.
 */
public class WeatherInfoRequestDTO {
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
