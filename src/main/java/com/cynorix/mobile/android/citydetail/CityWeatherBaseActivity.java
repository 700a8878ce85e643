/*
 * Injects the fields of CityWeather once its context exists. The constructor registers a
 * context-available listener that calls inject. inject takes this activity's component as a
 * CityWeatherComponent and passes it the concrete CityWeather. The injected flag ensures injection
 * happens only once per instance.
 */
package com.cynorix.mobile.android.citydetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.weather.WeatherBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;

abstract class CityWeatherBaseActivity extends WeatherBaseActivity {
    private boolean injected = false;
    CityWeatherBaseActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    protected void inject() {
        if(!injected) {
            injected = true;
            ((CityWeatherComponent) ((GeneratedComponentManager<?>) dagger.hilt.internal.UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCityWeather((CityWeather) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
