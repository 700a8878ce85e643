package com.cynorix.mobile.trips.irop.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.trips.irop.domain.IropAlternateSearches;
import com.vaa.runway.R;

/**
 * Other flights for a passenger whose flight was cancelled or changed (IROP). One page lists the
 * flights the airline suggests for the trip, the other searches other airports, dates and times;
 * a search's flights show on the first page. The callers hand in the lead passenger, the record
 * locator, the route and the IROP state under the EXTRA_ keys below.
 */
public class IropAlternateItinerariesActivity extends BaseActivity {

    private static final String EXTRA = "com.cynorix.mobile.trips.irop.view.IropAlternateFlightsActivity.";
    public static final String EXTRA_FIRST_NAME = EXTRA + "firstName";
    public static final String EXTRA_LAST_NAME = EXTRA + "lastName";
    public static final String EXTRA_RECORD_LOCATOR = EXTRA + "recordLocator";
    public static final String EXTRA_ORIGIN_CODE = EXTRA + "originCode";
    public static final String EXTRA_DESTINATION_CODE = EXTRA + "destinationCode";
    public static final String EXTRA_FARE_BASIS_CODE = EXTRA + "fareBasisCode";
    public static final String EXTRA_IROP_MESSAGE = EXTRA + "iropMessage";

    private ViewPager pager;
    private IropSuggestedResultsFragment suggestedResultsFragment;
    private IropAlternateSearchFragment alternateSearchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.irop_alternate_itineraries);

        String iropMessage = getIntent().getStringExtra(EXTRA_IROP_MESSAGE);
        if (!TextUtils.isEmpty(iropMessage)) {
            TextView messageView = findViewById(R.id.irop_alternate_itineraries_message);
            messageView.setText(iropMessage);
            messageView.setVisibility(TextView.VISIBLE);
        }

        Bundle arguments = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        suggestedResultsFragment = new IropSuggestedResultsFragment();
        suggestedResultsFragment.setArguments(arguments);
        alternateSearchFragment = new IropAlternateSearchFragment();
        alternateSearchFragment.setArguments(arguments);

        pager = findViewById(R.id.irop_alternate_itineraries_pager);
        pager.setAdapter(new IropPagerAdapter(getSupportFragmentManager(),
                new IropPage(getString(R.string.irop_suggested_flights_tab), suggestedResultsFragment),
                new IropPage(getString(R.string.irop_search_flights_tab), alternateSearchFragment)));
    }

    /** The suggested flights came with the airports, dates and times the search may offer. */
    void onAlternateSearchesLoaded(IropAlternateSearches alternateSearches) {
        shown(IropAlternateSearchFragment.class, alternateSearchFragment).setAlternateSearches(alternateSearches);
    }

    /** A search of the second page: its flights replace the suggested ones on the first page. */
    void searchFlights(String origin, String destination, String departureDate, String departureTime) {
        shown(IropSuggestedResultsFragment.class, suggestedResultsFragment)
                .fetchItineraries(origin, destination, departureDate, departureTime);
        pager.setCurrentItem(0);
    }

    /** After a re-creation the pager shows the fragments it restored, not the ones built in onCreate. */
    private <T extends Fragment> T shown(Class<T> type, T built) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return built;
    }
}
