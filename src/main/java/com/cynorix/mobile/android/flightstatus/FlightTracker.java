package com.cynorix.mobile.android.flightstatus;

import android.os.Bundle;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.services.bean.flightstatus.FlightStatus;
import com.cynorix.mobile.services.bean.flightstatus.Fpos;
import com.cynorix.mobile.services.bean.flightstatus.GetFlightStatusResponse;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Follows a flight in the air: a map centred on where the plane is now, with a marker naming the
 * flight and its route. The flight status screens start it with the status response (extra
 * "com.cynorix.mobile.andorid.flightStatusParcel", whose position they checked) and the flight's
 * departure date ("com.cynorix.mobile.android.flightDate").
 */
public class FlightTracker extends BaseActivity {

    private static final String EXTRA_RESPONSE = "com.cynorix.mobile.andorid.flightStatusParcel";
    private static final float ZOOM = 5.0F;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_fragment_container);

        GetFlightStatusResponse response = (GetFlightStatusResponse) getIntent().getSerializableExtra(EXTRA_RESPONSE);
        Fpos fpos = response == null ? null : response.getFpos();
        if (fpos == null || fpos.getCurrent() == null) {
            finish();
            return;
        }
        LatLng position = new LatLng(fpos.getCurrent().getLatitude(), fpos.getCurrent().getLongitude());
        MarkerOptions marker = new MarkerOptions()
                .position(position)
                .title(flightTitle(response))
                .snippet(fpos.getOriginAirportCode() + " - " + fpos.getDestinationAirportCode());

        SupportMapFragment mapFragment = SupportMapFragment.newInstance(
                new GoogleMapOptions().camera(CameraPosition.fromLatLngZoom(position, ZOOM)));
        getSupportFragmentManager()
                .beginTransaction()
                .replace(AppResourceIds.fragment_container, mapFragment)
                .commit();
        mapFragment.getMapAsync(googleMap -> googleMap.addMarker(marker).showInfoWindow());
    }

    private static String flightTitle(GetFlightStatusResponse response) {
        if (response.getFlightStatus() == null || response.getFlightStatus().isEmpty()) {
            return "";
        }
        FlightStatus flightStatus = response.getFlightStatus().get(0);
        return flightStatus.getFlightNumber();
    }
}
