/*
 * Declares the callbacks for airport map actions: open a location in a map, show a map image from
 * a URL, or report an error.
 */
package com.cynorix.mobile.android.citydetail;

import com.cynorix.mobile.android.core.commons.database.airport.AirportLocation;

public interface AirportMapCallbacks {
    void showGoogleMaps(AirportLocation airportLocation);
    void viewFullScreenMap(String url);
    void showAirportMapImage(String url);
    void showErrorDialog();
}
