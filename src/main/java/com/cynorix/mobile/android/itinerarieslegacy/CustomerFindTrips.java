/*
 * Hosts the standalone find-trip screen. onCreate uses a feature flag to choose between a Compose
 * form and the classic layout, wraps either one in a CustomerFindTripView, and builds a
 * TripNavigator from the intent's FROM_TODAY_MODE flag. A successful search arrives in
 * onFindTripSuccessfulResult, which records it and hands routing to the navigator, with this
 * activity serving as both callback and FindTripView. The FindTripView methods delegate to
 * customerFindTripView. shouldRefreshPNR stores its answer in isRegisteredForRefresh, and that
 * flag later decides whether onStop and menu item 0 stop itineraryPage.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.compose.ui.platform.ComposeView;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions;
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindTripFormParams;
import com.cynorix.mobile.android.view.CustomerFindTripView;
import com.cynorix.mobile.trips.domain.TripInfo;

import app.analytics.AnalyticsFacade;
import app.trips.actions.TripNavigator;
import mytrips.tracking.MyTripsTracker;

import java.util.List;

/**
 * Custom Class for Customer Find Trip Drill ins
 */
public class CustomerFindTrips extends InjectedItineraryRefreshActivity implements TripSearchCallback, FindTripView {

	/**
	 * Intent extra key that onCreate reads as a boolean, defaulting to false when absent, and
	 * passes to the TripNavigator constructor.
	 */
	public static final String FROM_TODAY_MODE = "com.cynorix.mobile.android.itinerarieslegacy.CustomerFindTrips.fromMiriVik";

	/**
	 * Not assigned in this class; whatever value it holds when onCreate runs is passed unchanged
	 * into FindTripFormParams in the Compose branch.
	 */
	NameValidator nameFieldValidator;

	private TripNavigator findTripPresenter;
	private CustomerFindTripView customerFindTripView;

	/**
	 * Written only by shouldRefreshPNR, so it stays false unless that method has run.
	 */
	private boolean isRegisteredForRefresh;

	@Override
	protected void applyTheme() {
	        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both branches create customerFindTripView over R.id.findTripContainer, so the delegating
		// FindTripView methods below work with either layout. Only the Compose branch builds the
		// form params and fires the My Trips find-page tracking.
		if (DeltaApplication.environmentsManager.isFeatureEnabled("my_trips_ui_v6")) {
			setContentView(R.layout.find_trip_compose);

			// The same title string fills the first two parameters, the third is empty, and every
			// FindByOptions value is offered.
			FindTripFormParams formParams = new FindTripFormParams(
					getString(R.string.trip_detail_find_trip_from_my_trips_title),
					getString(R.string.trip_detail_find_trip_from_my_trips_title),
					"",
					getString(R.string.find_trip_search_button_label),
					FindByOptions.values(),
					nameFieldValidator
			);
			ComposeView composeView = findViewById(R.id.composeView);
			customerFindTripView = new CustomerFindTripView(this,
					findViewById(R.id.findTripContainer), this, DeltaApplication.environmentsManager.isFeatureEnabled("5_0_redesign"), sessionManager);

			FindMyTripInflater inflater = new FindMyTripInflater(customerFindTripView, this);
			inflater.inflate(composeView, formParams);

			MyTripsTracker mytripsTracker = new MyTripsTracker(this);
			mytripsTracker.trackMyTripsFindPage();
		} else {
			setContentView(R.layout.find_trip);
			customerFindTripView = new CustomerFindTripView(this,
					findViewById(R.id.findTripContainer), this, DeltaApplication.environmentsManager.isFeatureEnabled("5_0_redesign"), sessionManager);
		}

		// A missing extra yields false, so a plain launch builds the navigator with false.
		boolean miriVikEntry = getIntent().getBooleanExtra(FROM_TODAY_MODE, false);
		findTripPresenter = new TripNavigator(miriVikEntry);
		AnalyticsFacade analyticsFacade = new AnalyticsFacade(this);
		analyticsFacade.trackFindTripPage();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Without a user session no menu is shown; the short-circuit also means
		// super.onCreateOptionsMenu is never called in that case.
		return sessionManager.isUserSessionAvailable() && super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onFindTripSuccessfulResult(final List<TripInfo> tripInfo) {
		// Analytics for the loaded trips is recorded first, then routing receives this activity in
		// both the callback and view roles.
		findTripPresenter.handleTripsLoaded(new AnalyticsFacade(getApplication()), tripInfo);
		findTripPresenter.routeTrips(this, this, tripInfo);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A pending refresh is cancelled for item id 0 only when shouldRefreshPNR registered
		// this screen. Default handling runs either way.
		if (item.getItemId() == 0 && isRegisteredForRefresh) {
			itineraryPage.stop();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPNRRefreshComplete(boolean itinsRefreshed, String refreshFailureErrorMessage) {
		// Closes the screen on every completion, whether or not itineraries refreshed and whatever
		// error message arrives.
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only the exact pair of request 1234 and result 2345 is forwarded. setResult runs before
		// finish so the caller receives 2345.
		if (requestCode == 1234 && resultCode == 2345) {
			setResult(2345);
			finish();
		}
	}

	/**
	 * Unregister for notifications of PNR refreshes.
	 */
	@Override
	protected void onStop() {
		// Uses the same guard as the menu handler, so itineraryPage is stopped only when
		// shouldRefreshPNR reported true.
		if (isRegisteredForRefresh) {
			itineraryPage.stop();
		}
		super.onStop();
	}

	@Override
	public void goToTripOverview() {
		customerFindTripView.goToTripOverview();
	}

	@Override
	public void launchMyTripsPage() {
		customerFindTripView.launchMyTrips();
	}

	/**
	 * Registers trip for an arrival notification
	 */
	@Override
	public void registerTripForArrivalNotification() {
		customerFindTripView.registerTripForArrivalNotification();
	}

	@Override
	public void renderTrip() {
		// In this activity, rendering a trip means returning to the My Trips page; the fragment
		// version refreshes the view in place instead.
		customerFindTripView.goBackToMyTripsPage();
	}

	@Override
	public void setHasIOException(boolean hasIOException) {
		customerFindTripView.setIsHasIOException(hasIOException);
	}

	@Override
	protected boolean shouldRefreshPNR() {
		// Casts the application to DeltaApplication to reach its itinerary manager. The answer is
		// also stored so later stop calls follow the same decision.
		isRegisteredForRefresh = findTripPresenter.isNotCanceled(((DeltaApplication) getApplication()).getItineraryManager());
		return isRegisteredForRefresh;
	}

	@Override
	public void showFindTripHelpView() {
		startActivity(new Intent(this, FindMyTripHelpActivity.class));
	}
}
