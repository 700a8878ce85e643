/*
 * Shows a static on-time performance screen. It records a page-render tracking event, then binds a
 * view model built from a string resource into the layout. The action bar shows the booking title
 * with an up arrow. Tapping the arrow goes through onBackPressed, so it acts like back rather than
 * opening a parent screen.
 */
package com.cynorix.mobile.android.booking.flightsearch;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityOnTimePerformanceBinding;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.AppInfo;
import com.cynorix.mobile.android.basemodule.commons.core.DeviceInfo;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.booking.flightdetails.tracking.FlightDetailsOmniture;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.OnTimePerformanceViewModel;

public class OnTimePerformanceActivity extends BaseActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no savedInstanceState check, so the render event is sent on every onCreate,
        // including recreation after a configuration change.
        new FlightDetailsOmniture(DeltaApplication.getInstance(), new AppAnalytics(),
                new TrackerUtils(DeltaApplication.getInstance(), DeviceInfo.get(), AppInfo.get(this))).trackOnTimePerformancePageRendering();
        ActivityOnTimePerformanceBinding activityOnTimePerformanceBinding = DataBindingUtil.setContentView(this, R.layout.activity_on_time_performance);
        activityOnTimePerformanceBinding.setViewModel(new OnTimePerformanceViewModel(R.string.on_time_performance_data));
        // Without a lifecycle owner, LiveData expressions in the layout do not observe their
        // values and are not updated.
        activityOnTimePerformanceBinding.setLifecycleOwner(this);
    }

    @Override
    protected void setUpActionBar() {
        super.setUpActionBar();
        // getSupportActionBar returns null when the theme has no action bar; the guard then skips
        // the title and up arrow setup.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.book_a_flight);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void applyTheme() {
        // Uses the default style from the application's theme manager, not the theme declared for
        // the activity.
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // android.R.id.home is the up arrow's id. Returning true marks the tap as handled, so the
        // base class does not also act on it.
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
