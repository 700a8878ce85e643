/*
 * Answers the MiriVikAvailability queries for an airport code, sending each one to a different
 * source: a weather icon lookup, an airport detail record, the airport database and a feature
 * flag. Only isUpgradeOffered uses the injected database manager. The other methods build or call
 * their helpers directly.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import android.app.Activity;
import android.content.Context;

import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.database.airport.AirportPeltaNiaFetcher;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.services.bean.weather.WeatherIcons;

import app.mirivik.MiriVikAvailability;
import features.FeatureFlags;

public class AirportInfoProvider implements MiriVikAvailability {

    private final IAirportDatabaseManager airportDatabaseManager;

    public AirportInfoProvider(IAirportDatabaseManager airportDatabaseManager) {
        this.airportDatabaseManager = airportDatabaseManager;
    }

    @Override
    public int getCountForConfirmation(String airportCode) {
        // Returns the int that WeatherIcons gives for the airport code. No count is computed here.
        return WeatherIcons.getWhiteWeatherIconWithShadow(airportCode);
    }

    @Override
    public boolean isEligibleForCheckIn(String airportCode, Context context) {
        // A null context gives false before any lookup. Otherwise the context is resolved to its
        // hosting Activity through Hilt's FragmentComponentManager, and the airport record is
        // fetched with true as the second argument.
        return context != null
                && new AirportPeltaNiaFetcher((Activity) dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(context))
                .getAirportDetailRecord(airportCode, true).isHasPeltaNia();
    }

    @Override
    public boolean isUpgradeOffered(Context context, String airportCode) {
        // True only when at least one ground transportation option is recorded for the airport.
        return airportDatabaseManager.getNumberOfGroundTransportationOptionsFor(context, airportCode) > 0;
    }

    @Override
    public boolean isMiriVikEnabled() {
        // Builds a new FeatureFlags on each call, so nothing is cached here.
        return new FeatureFlags().isEnabled(Feature.SKY_CLUB);
    }
}
