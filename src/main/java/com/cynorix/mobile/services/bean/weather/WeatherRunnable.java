/*
 * Runs the weather request. The constructor records the request method, the callback and the
 * request DTO. runPrivate acts only for method 700: it serialises the DTO with RequestFactory,
 * then calls getWeather. getWeather reports progress, fetches from /getWeather and tells
 * AppComponentProvider the runnable has finished. It then hands a response to the requester,
 * substituting a WeatherInfoResponse with the default error when fetching or parsing yields
 * nothing.
 */
package com.cynorix.mobile.services.bean.weather;

import component.AppComponentProvider;

import com.cynorix.mobile.services.bean.BaseResponse;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.RequestFactory;
import com.cynorix.mobile.services.core.SSRResponseCallback;
import com.cynorix.mobile.services.core.ServiceRunnable;
import com.cynorix.mobile.services.util.ServiceRequestClient;

import logging.Logger2;

import java.io.IOException;

public class WeatherRunnable extends ServiceRunnable{

    private static final String WEATHER_URI = "/getWeather";
    private static final String TAG = WeatherRunnable.class.getSimpleName();
    private WeatherInfoRequestDTO weatherDTO;
    private String weatherRequest;

    public WeatherRunnable(final int method, final WeatherInfoRequestDTO weatherDTO, final SSRResponseCallback weatherRequester) {
        super();
        setMethod(method);
        setRequester(weatherRequester);
        this.weatherDTO = weatherDTO;
        setInterfaceUri(WEATHER_URI);
    }

    private void getWeather() {
        getRequester().onProgress();

        BaseResponse response = null;
        String result = null;

        // On IOException or InterruptedException the requester receives onError, but execution
        // continues. The requester therefore also receives onJSONComplete with the default-error
        // response built below.
        try {
            result = ServiceRequestClient.fetchUrl(getInterfaceUri(), weatherRequest, "", getConnectionTimeout(),
                    getSocketTimeout());
            Thread.sleep(150);
        } catch (IOException e) {
            Logger2.log(TAG, e, 6);
            getRequester().onError("IOException");
        } catch (InterruptedException e) {
            Logger2.log(TAG, e, 6);
            getRequester().onError("InterruptedException");
        }

        AppComponentProvider.getInstance().onRunnableFinished(this);

        if(result != null)
            response = JSONResponseFactory.parseWeather(result);
        if(response == null){
            response = new WeatherInfoResponse();
            response.setDefaultError();
        }

        getRequester().onJSONComplete(response);
    }

    @Override
    public void runPrivate() {

        // 700 is the weather request method
        if(getMethod() == 700){
            // weatherRequest must be built before getWeather runs, because getWeather passes it to
            // fetchUrl.
            weatherRequest = RequestFactory.createWeatherInfoRequest(weatherDTO);
            getWeather();
        }
    }
}
