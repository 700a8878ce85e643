/*
 * Static providers used by AirportDatabaseFactory, MiriVikLocationFactory and
 * MiriVikAnalyticsFactory, each returning a new object on every call.
 */
package app.mirivik.di;

import android.app.Application;

import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.mirivik.di.impl.AirportInfoProvider;
import com.cynorix.mobile.android.mirivik.di.impl.PnrRequestRegistrar;

import app.mirivik.MiriVikAvailability;
import app.mirivik.MiriVikScreenLauncher;

public class MiriVikProviders {

    public static MiriVikAvailability provideAirportDatabase(
            Application application
    ) {
        // Wraps the airport database instance for the application context, not the Application
        // itself.
        return new AirportInfoProvider(
                IAirportDatabaseManager.getAirportDatabaseInstance(application.getApplicationContext()));
    }

    public static MiriVikScreenLauncher provideLocationProvider() {
        return new PnrRequestRegistrar();
    }

    public static app.mirivik.MiriVikNavigator provideAnalyticsProvider() {
        // The unqualified MiriVikNavigator resolves to the class in this package and is returned
        // as its app.mirivik supertype.
        return new MiriVikNavigator();
    }
}
