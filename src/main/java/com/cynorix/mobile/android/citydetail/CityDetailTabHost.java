package com.cynorix.mobile.android.citydetail;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.cynorix.mobile.android.R;

import java.util.Arrays;
import java.util.List;

/**
 * The airport detail tabs: the airport (its location and terminal map, {@link CityDetailActivity})
 * and the terminal map alone ({@link CityAirportMap}). The starter names the airport under
 * "com.cynorix.mobile.android.airportCode" (its full name under
 * "com.cynorix.mobile.andorid.airportFullName" is the title) and may pick the tab by its position
 * under "com.cynorix.mobile.android.whichTab" (2 is the airport). The tabs read the airport code
 * from this host.
 */
@SuppressWarnings("deprecation")
public class CityDetailTabHost extends TabActivity {

    private static final String EXTRA_AIRPORT_CODE = "com.cynorix.mobile.android.airportCode";
    private static final String EXTRA_AIRPORT_NAME = "com.cynorix.mobile.andorid.airportFullName";
    private static final String EXTRA_TAB = "com.cynorix.mobile.android.whichTab";

    private static final List<TabDescriptor> TABS = Arrays.asList(
            new TabDescriptor("airportMap", R.string.airport_maps, CityAirportMap.class, 1, 0),
            new TabDescriptor("airport", R.string.airport_info, CityDetailActivity.class, 2, 0));

    private String airportCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        airportCode = intent.getStringExtra(EXTRA_AIRPORT_CODE);
        String airportName = intent.getStringExtra(EXTRA_AIRPORT_NAME);
        if (airportName != null) {
            setTitle(airportName);
        }

        TabHost tabHost = getTabHost();
        int wantedPosition = intent.getIntExtra(EXTRA_TAB, TABS.get(0).getPosition());
        int current = 0;
        for (int i = 0; i < TABS.size(); i++) {
            TabDescriptor tab = TABS.get(i);
            Intent content = new Intent(this, tab.getTargetClass())
                    .putExtra(EXTRA_AIRPORT_CODE, airportCode)
                    .putExtra(EXTRA_AIRPORT_NAME, airportName);
            tabHost.addTab(tabHost.newTabSpec(tab.getName())
                    .setIndicator(getString(tab.getLabelResId()))
                    .setContent(content));
            if (tab.getPosition() == wantedPosition) {
                current = i;
            }
        }
        tabHost.setCurrentTab(current);
    }

    /** The airport the tabs show. */
    public String getAirportCode() {
        return airportCode;
    }
}
