/*
 * Draws the route of a bag's events on a Google map. onCreate reads the serialized BagStatus list
 * sent as "baggageEventDetails" and hands it to BagStatusPresenter, which calls render back with a
 * BagStatusListViewModel. render builds map options from that model, puts a new SupportMapFragment
 * in the container and draws the route once the map is ready.
 */
package com.cynorix.mobile.android.baggage;

import android.os.Bundle;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.baggage.model.BagStatus;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.SupportMapFragment;

import java.util.List;

import app.baggage2.BagStatusPresenter;
import app.baggage3.BagStatusListViewModel;
import app.maps.route.MarkerIconFactory;
import app.maps.route.RouteMapRenderer;

public class BaggageTrackingOnMapActivity extends BaseActivity implements BagTrackingMapView {

    private BagStatusPresenter presenter;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.activity_fragment_container);
        presenter = new BagStatusPresenter(this, new BaggageTracker(getApplication()));
        @SuppressWarnings("unchecked")
        List<BagStatus> bagStatuses = (List<BagStatus>) getIntent().getSerializableExtra(
                "baggageEventDetails");
        presenter.renderStatus(bagStatuses);
    }

    @Override
    public void render(BagStatusListViewModel viewModel) {
        // The renderer also receives the presenter along with the marker icon factory.
        RouteMapRenderer renderer = new RouteMapRenderer(new MarkerIconFactory(), this, presenter);
        GoogleMapOptions options = renderer.createMapOptions(viewModel);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance(options);

        // replace rather than add, so a second render call swaps the map instead of stacking
        // another one.
        getSupportFragmentManager().
                beginTransaction().
                replace(AppResourceIds.fragment_container, mapFragment).
                commit();

        // The route can be drawn only once getMapAsync delivers the map, which happens after the
        // fragment has loaded it.
        mapFragment.getMapAsync(googleMap -> renderer.drawRoute(googleMap, viewModel));
    }
}
