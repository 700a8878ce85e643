package com.cynorix.mobile.android.airportmaps;

/**
 * Injects the airport map screen; the fragment component implements it.
 */
public interface AirportMapsFragmentInjector {
    void injectLocusLabMapFragment(LocusLabMapFragment locusLabMapFragment);
}
