/*
 * Carries a weather lookup result as a BaseResponse. The nested RetrieveWeatherInfoResponse holds
 * the data and stays null until set, as in the default-error response WeatherRunnable builds.
 */
package com.cynorix.mobile.services.bean.weather;

import com.cynorix.mobile.services.bean.BaseResponse;

public class WeatherInfoResponse extends BaseResponse {
    private String status;
    private RetrieveWeatherInfoResponse retrieveWeatherInfoResponse;

    public RetrieveWeatherInfoResponse getRetrieveWeatherInfoResponse() {
        return this.retrieveWeatherInfoResponse;
    }

    public void setRetrieveWeatherInfoResponse(
            final RetrieveWeatherInfoResponse retrieveWeatherInfoResponse
    ) {
        this.retrieveWeatherInfoResponse = retrieveWeatherInfoResponse;
    }
}
