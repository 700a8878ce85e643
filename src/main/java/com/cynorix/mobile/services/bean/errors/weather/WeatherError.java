package com.cynorix.mobile.services.bean.errors.weather;

import android.content.Context;

import com.cynorix.mobile.services.bean.errors.ErrorBase;

/**
 * The error of a weather answer (see ErrorBase).
 */
public class WeatherError extends ErrorBase {

    public WeatherError(Context context, Object response, boolean hasIOException) {
        super(context, response, hasIOException);
    }
}
