package startupinit;

import android.content.Context;

import app.analytics.AnalyticsFacade;

import com.cynorix.mobile.android.database.AirportDatabaseCopyOpenHelper;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.util.AirlineCodeUtil;

import startup.AppInitializer2;

/**
 * The app's own start-up work in the set that AppModule.appInitializers builds: copies the bundled
 * airports database to airports.db (first run or a raised version), then sets up the analytics
 * trackers once, before the first screen tracks anything. CustomerSettingsFragment does the
 * analytics set-up again when the environment is changed. Last, AirlineCodeUtil gets the
 * preferences it reads the airline code from.
 */
public class StartupInitializer implements AppInitializer2 {

    private final Context context;

    public StartupInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void initialize() {
        AirportDatabaseCopyOpenHelper airportDatabase = new AirportDatabaseCopyOpenHelper(context);
        airportDatabase.handleDatabase(airportDatabase.getWritableDatabase());
        new AnalyticsFacade(context).initialize();
        AirlineCodeUtil.initialize(new SharedPreferenceManager(context));
    }
}
