/*
 * Shows the on-time performance screen. Each time the activity is created, it first records a
 * page-render tracking event. It then inflates a data-bound layout and attaches a view model built
 * from a header drawable. The activity is set as lifecycle owner so the binding can observe
 * lifecycle-aware data. The action bar shows a title and an up arrow, and the up arrow is routed
 * to ordinary back navigation.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch;

import deviceinfo.AppInfoProvider;
import deviceinfo.DeviceInfoProvider;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;

import app.databinding.ActivityOnTimePerformanceBinding;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.DrawableIds;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.booking.flightdetails.tracking.FlightDetailsOmniture;
import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.OnTimePerformanceViewModel;

import w2.StringIds;

public class OnTimePerformanceActivity extends BaseActivity {

    @Override
    protected void applyTheme() {
        // The theme is taken from the application's theme manager instead of being fixed in the
        // manifest.
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new tracker is built on every creation, so a recreated activity, for example after
        // rotation, records the render event again.
        new FlightDetailsOmniture(DeltaApplication.getInstance(), new TrackingConfig(),
                new OmnitureTracker(DeltaApplication.getInstance(), DeviceInfoProvider.get(), AppInfoProvider.get(this))).trackOnTimePerformancePageRendering();

        ActivityOnTimePerformanceBinding binding = DataBindingUtil.<ActivityOnTimePerformanceBinding>setContentView(this,
                LayoutIds.activity_on_time_performance);

        binding.setViewModel( new OnTimePerformanceViewModel(DrawableIds.on_time_performance_header));
        // Without a lifecycle owner, LiveData values in the view model would not refresh the bound
        // views.
        binding.setLifecycleOwner(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            // The home id is the up arrow enabled in setUpActionBar; it behaves like back, and
            // returning true consumes the event.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void setUpActionBar() {
        super.setUpActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so each call is
        // guarded.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringIds.on_time_performance_title);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
