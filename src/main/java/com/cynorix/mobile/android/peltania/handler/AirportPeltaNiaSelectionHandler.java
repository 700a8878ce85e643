package com.cynorix.mobile.android.peltania.handler;

import com.cynorix.mobile.android.airportmaps.utils.MapManager;

/**
 * Handler bound to the airport lounge list and its rows; holds the map manager that opens a
 * lounge's location on the airport map.
 */
public class AirportPeltaNiaSelectionHandler {

    private final MapManager mapManager;

    public AirportPeltaNiaSelectionHandler(MapManager mapManager) {
        this.mapManager = mapManager;
    }
}
