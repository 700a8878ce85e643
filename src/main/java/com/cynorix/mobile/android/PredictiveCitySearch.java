/*
 * Activity for picking an airport or city. Typed text of three or more characters queries the
 * airport database for predictive matches, while shorter text shows up to three nearby airports
 * under a header when location access is allowed. Access needs both the app's own location setting
 * saved as "true" and the runtime location permission; without them, a link offers to request the
 * permission. onResume sets up the location manager and registers for updates, and onPause and
 * onDestroy remove them. Tapping a row returns the airport's code, name, country and city type as
 * the result and finishes.
 */
package com.cynorix.mobile.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.AppPermissionChecker;
import com.cynorix.mobile.android.basemodule.uikit.runtimepermission.RunTimePermission;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import java.util.List;

import resources.ColorResources;

public class PredictiveCitySearch extends BaseActivity implements LocationListener
{
    public static final String IS_FILTER_CITY_CODES = "isFilterCityCodes";
    public static final int CITY_LEVEL_CODE_SORT_ORDER = 1;
    public static final int PREDICTIVE_SEARCH_DONE = 1;
    public static final String TRIP_ID_EXTRA = "tripId";
    public static final String SHOW_CONNECTION_AIRPORT_HELP_TEXT_EXTRA = "com.cynorix.mobile.android.showConnectionInfo";
    /**
     * Minimum length for a predictive query: "ATL" (3) searches, while "AT" (2) shows nearby
     * airports instead.
     */
    private static final int PREDICTIVE_CITIES_TEXT_LENGTH = 3;
    public static final int DEPARTURE_CITY_CODE_DONE = 1;
    public static final int ARRIVAL_CITY_CODE_DONE = 2;

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 23;

    /**
     * Both stay 0.0 until a fix arrives, and showNearByCities queries with whatever is stored.
     */
    private double lastLongitude;
    private double lastLatitude;
    private LocationManager locationManager;
    private String bestProvider;
    private PredictiveCitySearchCityListAdapter predictiveCitySearchCityListAdapter;
    private LocationNotificationPrefs settingsRepository;

    /**
     * Counts the header row too: ten nearby results become eleven rows, min(4, 11) is 4, so the
     * header and the first three airports are shown.
     */
    private static final int MAX_NEARBY_CITIES = 4;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_predictive_city_search_layout);
        initialize();
    }

    @Override
    public void onLocationChanged(final Location location)
    {
        updateLocation(location);
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras)
    {
    }

    @Override
    public void onProviderEnabled(final String provider)
    {
    }

    @Override
    public void onProviderDisabled(final String provider)
    {
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        deactivateRequestLocationUpdates();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        deactivateRequestLocationUpdates();
    }

    @Override
    protected void applyTheme()
    {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Runs first because it assigns locationManager and bestProvider, which the check below
        // reads.
        showCurrentLocationIfEnabled();

        if (isLocationAccessAllowed() && bestProvider != null && locationManager != null &&
                locationManager.isProviderEnabled(bestProvider))
        {
            activateRequestLocationUpdates();
        }
    }

    private void updateLocation(@Nullable Location location)
    {
        // A null fix, such as no last known location, leaves the previous coordinates untouched.
        if (location != null)
        {
            this.lastLongitude = location.getLongitude();
            this.lastLatitude = location.getLatitude();
            // Removing before requesting keeps a single registration for this listener; the list
            // is not refreshed here, so new coordinates show at the next nearby query.
            deactivateRequestLocationUpdates();
            activateRequestLocationUpdates();
        }
    }

    @SuppressLint("MissingPermission")
    private void activateRequestLocationUpdates()
    {
        if (locationManager != null)
        {
            // Zero time and distance thresholds deliver every update the provider reports. Callers
            // reach this only after the location checks, or from an update delivered to an
            // existing registration.
            locationManager.requestLocationUpdates(bestProvider, 0, 0f, this);
        }
    }

    private void deactivateRequestLocationUpdates()
    {
        if (locationManager != null)
        {
            locationManager.removeUpdates(this);
        }
    }

    private void initialize()
    {
        predictiveCitySearchCityListAdapter = new PredictiveCitySearchCityListAdapter(DeltaApplication.getEnvironmentsManager(), getApplicationContext());
        ListView list = (ListView) findViewById(R.id.cityList);
        list.setAdapter(predictiveCitySearchCityListAdapter);
        list.setOnItemClickListener((parent, view, item, id) -> findCityByItemClicked(view));

        EditTextControl searchTextView = (EditTextControl) findViewById(R.id.citySearchText);
        searchTextView.setOnEditTextListener(seq -> findAirport(seq.toString()));

        // The help text is shown only when the launching intent sets this extra to true.
        boolean shouldShowConnectionHelpText = getIntent() != null && getIntent().getBooleanExtra(SHOW_CONNECTION_AIRPORT_HELP_TEXT_EXTRA, false);
        findViewById(R.id.connectionHelpText).setVisibility(shouldShowConnectionHelpText ? View.VISIBLE : View.GONE);

        // Created here, before onResume, because isLocationAccessAllowed reads it.
        settingsRepository = new LocationNotificationPrefs(this);
    }

    @SuppressLint("MissingPermission")
    private void setupLocationManager()
    {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // With enabledOnly true, only enabled providers qualify, so bestProvider is null when none
        // is on and no last location is read.
        bestProvider = locationManager.getBestProvider(criteria, true);
        if (bestProvider != null)
        {
            Location location = locationManager.getLastKnownLocation(bestProvider);
            updateLocation(location);
        }
    }

    private void findCityByItemClicked(@NonNull View linearLayout)
    {
        AirportsItem airportsItem = getAirportsItemFromView(linearLayout);
        // Rows whose item is missing or lacks a city code are ignored, and the activity stays
        // open.
        if (airportsItem != null && !StringUtils2.isNullOrEmpty(airportsItem.getCityCode()))
        {
            finishPredictiveSearchActivity(airportsItem.getCode(),
                    airportsItem.getFullName(), airportsItem.getCountryCode(), airportsItem.getCityType());
        }
    }

    private void showCurrentLocationIfEnabled()
    {
        if (isLocationAccessAllowed())
        {
            setupLocationManager();
            showNearByCities();
            hidePermissionLink();
        }
        else
        {
            showPermissionLink();
        }
    }

    private boolean isLocationAccessAllowed()
    {
        // TextUtils.equals accepts a null setting, which counts as not allowed.
        return TextUtils.equals(settingsRepository.getLocationSetting(), "true")
                && appPermissionChecker.hasPermission(RunTimePermission.Permission.LOCATION.getPermissionName());
    }

    @Nullable
    private AirportsItem getAirportsItemFromView(@NonNull View linearLayout)
    {
        LinearLayout container = (LinearLayout) linearLayout;
        // Relies on the adapter tagging the row's text view with its AirportsItem, and on that
        // view being the container's last child; any other layout yields null.
        if (container.getChildCount() > 0 && container.getChildAt((container.getChildCount() - 1)).getTag() instanceof AirportsItem)
        {
            return (AirportsItem) container.getChildAt((container.getChildCount() - 1)).getTag();
        }
        return null;
    }

    private void findAirport(@NonNull String searchText)
    {
        if (doesValueMeetSearchSize(searchText))
        {
            // Clearing before each query makes results replace the list rather than append to it.
            clearCityArrayAdapter();
            hidePermissionLink();
            List<AirportsItem> airportDatabase = IAirportDatabaseManager.getAirportDatabaseInstance(this)
                    .getPredictiveTextResults(searchText);

            addAirportsToAdapter(airportDatabase, false);
        }
        else
        {
            // Show nearby cities while the search text is too short.
            showNearByCities();
        }
    }

    private boolean doesValueMeetSearchSize(@NonNull String searchText)
    {
        return searchText.length() >= PREDICTIVE_CITIES_TEXT_LENGTH;
    }

    private void showNearByCities()
    {
        clearCityArrayAdapter();
        if (isLocationAccessAllowed())
        {
            List<AirportsItem> airportDatabase = IAirportDatabaseManager.getAirportDatabaseInstance(this)
                    .getNearByAirportLocation(this, lastLatitude, lastLongitude);

            addAirportsToAdapter(airportDatabase, true);
        }
        else
        {
            showPermissionLink();
        }
    }

    private void addAirportsToAdapter(@Nullable List<AirportsItem> airportDatabase, boolean showCurrentLocation)
    {
        if (airportDatabase != null && !airportDatabase.isEmpty())
        {
            // The heading depends on the source: nearby results get the popular-airport heading,
            // typed searches the search-result heading.
            int resId = showCurrentLocation ? R.string.popular_airport : R.string.search_result;
            AirportsItem realAirport = createPlaceHolderRow(resId);
            // The heading is inserted into the list the database returned, so that list must
            // accept additions.
            airportDatabase.add(0, realAirport);

            final int maxAirport = showCurrentLocation ? Math.min(MAX_NEARBY_CITIES, airportDatabase.size()) :
                    airportDatabase.size();
            for (int i = 0; i < maxAirport; i++)
            {
                AirportsItem airportsItem = airportDatabase.get(i);
                predictiveCitySearchCityListAdapter.addAirportItem(airportsItem);
            }
        }
        else
        {
            // An empty or null result leaves the list empty, header included.
            predictiveCitySearchCityListAdapter.clear();
        }
        notifyAdapterChanged();
    }

    private AirportsItem createPlaceHolderRow(@StringRes int stringId) {
        // Placeholder row whose only non-blank text is the heading (the adapter shows the full
        // name); the adapter styles position 0 as a header and disables it.
        AirportsItem placeHolderRow = new AirportsItem();
        placeHolderRow.setFullName(getString(stringId));
        return placeHolderRow;
    }

    private void clearCityArrayAdapter()
    {
        predictiveCitySearchCityListAdapter.clear();
    }

    private void notifyAdapterChanged()
    {
        predictiveCitySearchCityListAdapter.notifyDataSetChanged();
    }

    private void finishPredictiveSearchActivity(@NonNull String currentSelectedAirportCode,
                                                @NonNull String fullAirportText, @NonNull String countryCode,
                                                @NonNull String cityType)
    {
        Intent data = new Intent();
        data.putExtra("com.cynorix.mobile.android.airportCode", currentSelectedAirportCode);
        data.putExtra("com.cynorix.mobile.andorid.airportFullName", fullAirportText);
        data.putExtra("com.cynorix.mobile.android.countryCode", countryCode);
        data.putExtra("com.cynorix.mobile.android.cityType", cityType);
        // These are echoed from the launching intent, -1 when absent, so the caller can tell which
        // trip and field the choice belongs to.
        data.putExtra(TRIP_ID_EXTRA, getIntent().getIntExtra(TRIP_ID_EXTRA, -1));
        data.putExtra("TEXT_FIELD_ID_EXTRA", getIntent().getIntExtra("TEXT_FIELD_ID_EXTRA", -1));
        // PREDICTIVE_SEARCH_DONE is 1, not RESULT_OK (-1), so callers must compare against this
        // constant.
        setResult(PREDICTIVE_SEARCH_DONE, data);
        finish();
    }

    private void showPermissionLink()
    {
        final View permissionLayout = findViewById(R.id.locationPermissionLayout);
        permissionLayout.setVisibility(View.VISIBLE);
        // Clearing and redrawing keeps stale nearby results from showing under the link.
        clearCityArrayAdapter();
        notifyAdapterChanged();

        TextView permissionText = findTextViewById(R.id.locationPermissionText);
        int locationColor = ColorResources.dl_accent;
        int rationaleColor = ColorResources.uikit_progress_spinner;

        // The redesign toggle only swaps the two link colours.
        if (DeltaApplication.getEnvironmentsManager().isToggleOn("5_0_redesign"))
        {
            locationColor = ColorResources.dl_accent_50;
            rationaleColor = ColorResources.dl_tertiary_50;
        }

        permissionText.setText(DeltaAndroidUIUtils.buildColoredLinkText(this,getString(R.string.location_permission_link_pre,
                        getString(R.string.post_your_location)), getString(R.string.post_your_location),
                 locationColor, rationaleColor));

        permissionLayout.setOnClickListener(view ->{
            // Request code 23 identifies this request; its outcome is also saved to the app's own
            // location setting, which isLocationAccessAllowed checks as well.
            appPermissionChecker.requestPermission(new RunTimePermission(RunTimePermission.Permission.LOCATION,
                    LOCATION_PERMISSION_REQUEST_CODE,getString(R.string.location_permission_rationale,getString(R.string.location_permission_feature)),
                    new AppPermissionChecker.PermissionResultCallback() {
                        @Override
                        public void permissionDenied() {
                            settingsRepository.setLocationAllowed(false);
                        }
                        @Override
                        public void permissionGranted() {
                            // Saved before setupLocationManager so the nearby query passes the
                            // access check; until a fix arrives, it uses the last known location
                            // or 0.0, 0.0.
                            settingsRepository.setLocationAllowed(true);
                            hidePermissionLink();
                            setupLocationManager();
                            showNearByCities();
                        }
                    },false));

        });
    }

    private void hidePermissionLink() {
        View permissionLayout = findViewById(R.id.locationPermissionLayout);
        if (permissionLayout != null) permissionLayout.setVisibility(View.GONE);
    }
}
