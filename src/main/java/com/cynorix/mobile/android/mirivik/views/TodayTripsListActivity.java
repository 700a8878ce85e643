/*
 * Lists today's trips and returns the one picked to the caller. onCreate injects the service,
 * analytics and environment dependencies. When the launching intent has extras, it builds a
 * TodayTripsListPresenter from the MULTI_TRIPS_CACHE_KEY key and the 5_0_redesign flag, and the
 * presenter renders into a data-bound view model. The presenter reports a pick through
 * onTripSelected.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.MiriVikOmniture;
import com.cynorix.mobile.android.mirivik.databinding.TodayTripsListBinding;
import com.cynorix.mobile.android.mirivik.models.AirportModeKey;
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.presenters.TodayTripsListPresenter;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;
import com.cynorix.mobile.android.mirivik.viewmodels.TodayTripsListViewModel;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import javax.inject.Inject;

public class TodayTripsListActivity extends AppCompatActivity implements TodayTripListViewCallback{

    public static final int TODAY_TRIPS_REQUEST_CODE = 101;
    /**
     * Result code 102 goes with the AIRPORT_MODE_KEY extra set in onTripSelected.
     */
    public static final int TODAY_TRIPS_RESULT_CODE = 102;
    public static final String MULTI_TRIPS_CACHE_KEY = "MULTI_TRIPS_CACHE_KEY";
    public static final String AIRPORT_MODE_KEY = "AIRPORT_MODE_KEY";

    @Inject
    MiriVikService miriVikService;
    @Inject
    MiriVikOmniture omniture;
    @Inject
    EnvironmentsManager environmentsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((TodayTripsListActivity_GeneratedInjector) new ActivityComponentManager(this).generatedComponent()).injectTodayTripsListActivity(this);
        super.onCreate(savedInstanceState);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        TodayTripsListBinding todayTripsListBinding = DataBindingUtil.setContentView(this, R.layout.today_trips_list_fragment);
        Bundle extras = getIntent().getExtras();
        // Without extras no presenter or view model is bound, so the layout stays unbound.
        if(extras != null) {
            MultiTripsKey cacheKey = extras.getParcelable(MULTI_TRIPS_CACHE_KEY);
            TodayTripsListPresenter todayTripsListPresenter = new TodayTripsListPresenter(cacheKey, miriVikService, this, omniture, environmentsManager.isFeatureEnabled("5_0_redesign"));
            TodayTripsListViewModel todayTripsListViewModel = new TodayTripsListViewModel();
            todayTripsListBinding.setViewModel(todayTripsListViewModel);
            todayTripsListBinding.setPresenter(todayTripsListPresenter);
            todayTripsListPresenter.render(todayTripsListViewModel);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == android.R.id.home) {
            // The home button acts like back, finishing without the trip result.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onTripSelected(AirportModeKey airportModeKey)
    {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(AIRPORT_MODE_KEY, airportModeKey);
        // The caller reads the chosen AirportModeKey from this intent under AIRPORT_MODE_KEY, then
        // the list closes.
        setResult(TODAY_TRIPS_RESULT_CODE, returnIntent);
        finish();
    }

}
