package com.cynorix.apiclient;

import android.app.Activity;

import com.cynorix.mobile.android.CurrentActivityProvider;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the services which screen a Retrofit request comes from, as the legacy clients do
 * (HttpUtil, ServiceRequestClient): the "Tlaosloc" header carries the simple class name of the
 * activity in front, or "" when none is. A header the request already carries is kept.
 */
public class ApiClientInterceptor implements Interceptor {

    static final String SCREEN_LOCATION_HEADER = "Tlaosloc";

    private final CurrentActivityProvider currentActivityProvider;

    public ApiClientInterceptor(CurrentActivityProvider currentActivityProvider) {
        this.currentActivityProvider = currentActivityProvider;
    }

    private String screenLocation() {
        Optional<Activity> activity = currentActivityProvider.getCurrentActivity();
        return activity != null && activity.isPresent() ? activity.get().getClass().getSimpleName() : "";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header(SCREEN_LOCATION_HEADER) != null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().header(SCREEN_LOCATION_HEADER, screenLocation()).build());
    }
}
