package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.weather.WeatherInfoDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetWeatherInfoDataSourceFactory implements Provider {

    @Override
    public WeatherInfoDataSource get() {
        return getWeatherInfoDataSource();
    }

    public static DomainModule_GetWeatherInfoDataSourceFactory create() {
        return InstanceHolder.instance();
    }

    public static WeatherInfoDataSource getWeatherInfoDataSource() {
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getWeatherInfoDataSource());
    }

    private static final class InstanceHolder {

        private static final DomainModule_GetWeatherInfoDataSourceFactory INSTANCE =
            new DomainModule_GetWeatherInfoDataSourceFactory();

        static DomainModule_GetWeatherInfoDataSourceFactory instance() {
            return INSTANCE;
        }
    }
}
