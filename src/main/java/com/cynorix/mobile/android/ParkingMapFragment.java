/*
 * Map fragment that hands the loaded GoogleMap to a callback set by its host.
 */
package com.cynorix.mobile.android;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

public class ParkingMapFragment extends SupportMapFragment
{
    public interface MapReadyCallback
    {
        void onMapReady(GoogleMap googleMap);
    }

    private MapReadyCallback callback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The callback must be set before this runs; with none set at this point, no map is
        // requested.
        if (callback != null)
        {
            getMapAsync(callback::onMapReady);
        }
    }

    public void setCallback(MapReadyCallback callback)
    {
        this.callback = callback;
    }

}
