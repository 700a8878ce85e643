package presenter;

import com.cynorix.mobile.android.citydetail.AirportMapCallbacks;
import com.cynorix.mobile.android.citydetail.viewmodel.CityDetailViewModel;
import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation;
import com.cynorix.mobile.services.util.ServicesConstants;

import location.AirportDataSource;

/**
 * Loads an airport's details for the airport detail screen from the airport database: its city
 * and region, its location (shown on a Google map) and its terminal map image (downloaded from the
 * CDN). An airport the database doesn't know gives the error dialog.
 */
public class CityDetailPresenter {

    private final AirportDataSource dataSource;
    private final CityDetailViewModel viewModel;
    private final AirportMapCallbacks callbacks;
    private final String airportCode;

    public CityDetailPresenter(AirportDataSource dataSource, CityDetailViewModel viewModel,
                               AirportMapCallbacks callbacks, String airportCode) {
        this.dataSource = dataSource;
        this.viewModel = viewModel;
        this.callbacks = callbacks;
        this.airportCode = airportCode;
    }

    public void loadAirportLocation() {
        AirportLocation location = airportCode == null ? null : dataSource.getAirportLocation(airportCode);
        if (location == null) {
            viewModel.locationAvailable.set(false);
            callbacks.showErrorDialog();
            return;
        }
        viewModel.airportCode.set(airportCode);
        viewModel.cityName.set(dataSource.getAirportCity(airportCode));
        viewModel.regionName.set(dataSource.getAirportRegion(airportCode));
        viewModel.locationAvailable.set(true);
        callbacks.showGoogleMaps(location);

        String imagePath = dataSource.getAirportImageUrl(airportCode);
        if (imagePath == null || imagePath.isEmpty()) {
            onStaticMapUnavailable();
        } else {
            callbacks.showAirportMapImage(cdnUrl(imagePath));
        }
    }

    /** The terminal map image could not be had: the screen shows the Google map alone. */
    public void onStaticMapUnavailable() {
        viewModel.staticMapAvailable.set(false);
    }

    /** A tap on the terminal map opens it full screen. */
    public void onStaticMapClick() {
        callbacks.viewFullScreenMap(airportCode);
    }

    private static String cdnUrl(String imagePath) {
        String cdnServer = ServicesConstants.getInstance().getCdnServer();
        if (cdnServer == null) {
            cdnServer = "";
        }
        if (cdnServer.endsWith("/")) {
            cdnServer = cdnServer.substring(0, cdnServer.length() - 1);
        }
        return cdnServer + (imagePath.startsWith("/") ? imagePath : "/" + imagePath);
    }
}
