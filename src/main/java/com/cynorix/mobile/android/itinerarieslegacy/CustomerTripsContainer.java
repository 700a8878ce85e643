/*
 * Fragment for the My Trips tab. renderInfo shows either the cached trip list or a find-trip form,
 * depending on how many trips TripsStore holds. A PnrRefreshController is built in onCreateView,
 * started in onStart and stopped in onStop, and its completion callback redraws through
 * renderInfo. Redraws also follow a local GET_PNR broadcast whose refreshed flag is false, and
 * activity results 2345 or 5000. The refresh entries in both the options menu and the top bar
 * funnel into refresh(). When global_messaging is enabled, every render also requests a banner
 * built from the first cached trip.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.ZaltaFenManager;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenFlightModel;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel;
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType;
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions;
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindTripFormParams;
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.util.ZaltaFenObserver;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibilityListener;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.gms.GmsBannerLoader;
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.MyTripsDetailsActivity;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;
import com.cynorix.mobile.android.mirivik.DrawableResources;
import com.cynorix.mobile.android.view.CustomerFindTripView;
import com.cynorix.mobile.android.view.DeltaPromoCarousel;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.trips.domain.TripInfo;

import app.analytics.AnalyticsFacade;
import app.messaging.flight.FlightModelFactory;
import app.trips.actions.TripNavigator;
import app.trips.cache.TripsStore;
import logging.Logger;
import mytrips.tracking.MyTripsTracker;
import com.cynorix.mobile.util.UpgradePromoOmniture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * CustomerTripsContainer: Customer trips page, showing the trips or the find trip form.
 */
public class CustomerTripsContainer extends TopAppBarFragment implements PageVisibilityListener, TripSearchCallback, FindTripView {

	/**
	 * Argument key; when true, the first onResume after the view is created skips trackMyTripType.
	 */
	public static final String NO_TRACK_ON_RESUME = "noTrackOnResume";
	private static final String TAG = CustomerTripsContainer.class.getSimpleName();
	private View fragmentRootView;
	private View findTripsView;
	private FrameLayout container;
	/**
	 * Created in onCreateView and then used by onStart, onStop, onResume and refresh, so those
	 * calls rely on the view having been created.
	 */
	private PnrRefreshController itineraryPage;
	/**
	 * Set true on every onCreateView and cleared only by the onResume that skips tracking because
	 * of NO_TRACK_ON_RESUME.
	 */
	private boolean isFirstTimeLaunch;
	/**
	 * Set true each time the trip list is rendered; it is read and cleared only in onViewCreated.
	 */
	private boolean forceRender = false;
	private AnalyticsFacade tracker;
	/**
	 * Replaced with a new instance every time renderInfo shows the find form; rendering the list
	 * leaves the previous instance in place.
	 */
	private CustomerFindTripView customerFindTripView;

	UserSessionManager sessionManager;
	NameValidator nameFieldValidator;

	/**
	 * Acts only on the GET_PNR action. It reloads when the refreshed extra is absent or false and
	 * the fragment still has an activity. For example, GET_PNR with the extra set to true is
	 * ignored.
	 */
	private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction() != null && intent.getAction().equals("GET_PNR")) {
				if (!intent.getBooleanExtra("com.cynorix.android.itinerariesRefreshed", false)
						&& getActivity() != null) {
					refresh();
				}
			}
		}
	};

	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		fragmentRootView = inflater.inflate(R.layout.tfy_myflights, container, false);
		this.container = fragmentRootView.findViewById(R.id.mytrips_container);

		// The completion handler hides the refresh indicator before re-rendering, so the list or
		// form is redrawn from the store the refresh just updated.
		itineraryPage = new PnrRefreshController(getActivity(), fragmentRootView, R.id.mytrips_refresh_progress,
				responseData -> {
					itineraryPage.hideRefreshIndicator();
					renderInfo();
				});

		isFirstTimeLaunch = true;
		tracker = new AnalyticsFacade(getContext());

		if (getContext() != null) {
			// Unregistering first keeps this single receiver instance registered once when
			// onCreateView runs again for a recreated view.
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
			LocalBroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, new IntentFilter("GET_PNR"));
		}

		return fragmentRootView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This condition only clears forceRender; renderInfo below runs in every case.
		if (isMyTripsVisible() && (forceRender || ((DeltaApplication) getActivity().getApplication()).getItineraryManager().isRefreshNeeded())) {
			forceRender = false;
		}

		renderInfo();
	}

	@Override
	public void goToTripOverview() {
		customerFindTripView.goToTripOverview();
	}

	@Override
	public void launchMyTripsPage() {
		// Only logs at level 6; this fragment does not open My Trips from here.
		Logger.log(TAG, "This method is not implemented", 6);
	}

	/**
	 * Marks itinerary details as due for a refresh.
	 */
	private void setItinerariesToBeRefreshed() {
		SharedPreferenceManager sharedPreferenceManager = new SharedPreferenceManager(getActivity().getApplicationContext());
		// Marks the ITIN_DETAIL refresh stamp as false, and commit2 then persists the change.
		sharedPreferenceManager.updateRefreshStamp(SharedPreferenceManager.RefreshInterval.ITIN_DETAIL, false);
		sharedPreferenceManager.commit2();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// The request code is ignored; only results 2345 or 5000 trigger a redraw. Nested
		// fragments forward their results here through onNestedFragmentResult.
		if (resultCode == 2345 || resultCode == 5000) {
			renderInfo();
		}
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
		// Redraws the find-trip view in place, whereas the activity version navigates back
		// instead.
		customerFindTripView.refreshSelf();
	}

	@Override
	public void showFindTripHelpView() {
		startActivity(new Intent(getActivity(), FindMyTripHelpActivity.class));
	}

	@Override
	public void onFindTripSuccessfulResult(final List<TripInfo> tripInfo) {
		// A fresh navigator is built for each result with the flag fixed at false, unlike the
		// activity, which reads FROM_TODAY_MODE.
		TripNavigator findTripPresenter = new TripNavigator(false);
		findTripPresenter.handleTripsLoaded(new AnalyticsFacade(getActivity().getApplication()), tripInfo);
		findTripPresenter.routeTrips(this, this, tripInfo);
	}

	@Override
	public void onPageVisible(final int position) {
		// Each time the tab becomes visible, page tracking and the top-bar actions are refreshed.
		trackMyTripType();
		updateTopBar();
	}

	private void renderInfo() {
		// The flag is read before the activity check and is passed to whichever view gets built.
		boolean isCollapsingLayout = DeltaApplication.environmentsManager.isFeatureEnabled("5_0_redesign");
		if (getActivity() == null) {
			return;
		}
		// A count of zero shows the find form; any other count, for example 3, shows the trip
		// list.
		if (getPnrCount() == 0) {
			if (DeltaApplication.environmentsManager.isFeatureEnabled("my_trips_ui_v6")) {
				findTripsView = getActivity().getLayoutInflater().inflate(R.layout.find_trip_compose, container, false);
				// Clearing the container before adding keeps the find layout as its only child.
				container.removeAllViews();
				container.addView(findTripsView);
				FindTripFormParams formParams = new FindTripFormParams(
						getString(R.string.trip_detail_find_trip_from_my_trips_title),
						getString(R.string.trip_detail_find_trip_from_my_trips_title),
						"",
						getString(R.string.find_trip_search_button_label),
						FindByOptions.values(),
						nameFieldValidator);
				customerFindTripView = new CustomerFindTripView(getActivity(), container, this, isCollapsingLayout, sessionManager);
				// The Compose host is looked up from fragmentRootView; it is reachable because the
				// find layout was just added to container inside that root.
				ComposeView composeView = fragmentRootView.findViewById(R.id.composeView);
				FindMyTripInflater inflater = new FindMyTripInflater(customerFindTripView, this);
				inflater.inflate(composeView, formParams);
				MyTripsTracker mytripsTracker = new MyTripsTracker(getActivity());
				mytripsTracker.trackMyTripsFindPage();
			} else {

				findTripsView = getActivity().getLayoutInflater().inflate(R.layout.find_trip, container, false);
				container.removeAllViews();
				container.addView(findTripsView);
				customerFindTripView = new CustomerFindTripView(getActivity(), container, this, isCollapsingLayout, sessionManager);
			}
		} else {
			// A non-null findTripsView means a form was shown earlier, so its error is cleared and
			// the form is removed before the list is drawn.
			if (findTripsView != null) {
				customerFindTripView.setItineraryError(null);
				container.removeView(findTripsView);
			}
			forceRender = true;
			// Tapping a trip passes its PNR string to navigateToTripDetails. Unit.INSTANCE is
			// returned because the callback is a Kotlin function type.
			new MyTripsViewFactory().showMyTrips(getActivity(), container, isCollapsingLayout, sessionManager, pnr -> {
				navigateToTripDetails(pnr);
				return Unit.INSTANCE;
			});
		}

		if (DeltaApplication.environmentsManager.isFeatureEnabled("global_messaging")) {
			getProfileParametersForZaltaFen(getActivity());
		}
	}

	private void navigateToTripDetails(String pnr) {
		Bundle extras = new Bundle();
		extras.putString("com.cynorix.mobile.android.pnr", pnr);
		Intent tripsActivityIntent = new Intent(requireContext(), MyTripsDetailsActivity.class);
		tripsActivityIntent.putExtras(extras);
		startActivity(tripsActivityIntent);
	}

	private void trackMyTripType() {
		// While the find form is attached, the find-trip page is tracked. Otherwise the first
		// cached itinerary drives upgrade-promo tracking, and nothing is tracked when the cache is
		// empty.
		if (findTripsView != null && findTripsView.isAttachedToWindow()) {
			tracker.trackFindTripPage();
		} else {
			List<GetPNRResponse> itineraries = TripsStore.create(getActivity().getApplicationContext()).getAllCached();
			Optional<GetPNRResponse> getPNRResponse = CollectionUtils2.firstOptional(itineraries);
			if (getPNRResponse.isPresent()) {
				PnrDTO pnr = getPNRResponse.get().getTripsResponse().getPnrDTO();
				// Upsell is reported only for a trip that is not a vacation and whose PNR has
				// upsell fares.
				boolean haUpSell = !getPNRResponse.get().getTripsResponse().isVacation() && pnr.hasUpsellFares();
				UpgradePromoOmniture helper = new UpgradePromoOmniture(DeltaApplication.getInstance());
				List<TripInfo> tripsInfo = TripInfo.createTripInfos(itineraries);
				helper.trackUpgradePromo(pnr, haUpSell, TripInfo.anyVacation(tripsInfo), TripInfo.anyNotVacation(tripsInfo));
			}
		}
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Adds menu item id 25, which onOptionsItemSelected handles, when the list is visible or a
		// user session exists.
		if (isMyTripsVisible() || sessionManager.isUserSessionAvailable()) {
			MenuItem refreshMenu = menu.add(0, 25, 0, R.string.mytrips_menu_refresh);
			refreshMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			refreshMenu.setIcon(DrawableResources.drawableBoardingStatusIconP);
		}
	}

	private void updateTopBar() {
		// The list is passed to the top bar even when empty, so the bar is updated with no actions
		// when neither condition holds.
		List actions = new ArrayList<>();
		if (isMyTripsVisible() || sessionManager.isUserSessionAvailable()) {
			actions.add(TopBarActionUtils.INSTANCE.getTopBarRefreshAction(requireContext(), () -> {
				refresh();
				return Unit.INSTANCE;
			}));
		}
		updateTopAppBarState(R.string.my_trips_top_bar_title, actions);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case 25:
				refresh();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Refreshes the trips when online, otherwise shows the no connection dialog.
	 */
	private void refresh() {
		// When offline, the refresh stamp is left untouched and only the no-connection dialog is
		// shown.
		if (DeltaApplication.isConnectedToInternet()) {
			setItinerariesToBeRefreshed();
			itineraryPage.refreshTrips(true);
		} else {
			DialogHelper.showNoInternetDialog(getActivity());
		}
	}

	private boolean isMyTripsVisible() {
		// True when the refresh layout exists in the root view or the store holds at least one
		// trip.
		return fragmentRootView.findViewById(R.id.mytrips_refresh_layout) != null || getPnrCount() > 0;
	}

	private int getPnrCount() {
		// Queries the store on every call and needs an attached activity, since getActivity()
		// supplies the context.
		return TripsStore.create(getActivity()).countAllTrips();
	}

	@Override
	public void onResume() {
		super.onResume();
		setHasOptionsMenu(true);
		itineraryPage.updateRefreshIndicator();
		if (isMyTripsVisible()) {
			refreshDeltaPromoCarousel();
		}
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
		// Only the first resume after onCreateView, with the argument set, skips trip tracking;
		// every later resume tracks, and trackOnResume runs on every resume.
		if (getArguments() != null && getArguments().getBoolean(NO_TRACK_ON_RESUME, false) && isFirstTimeLaunch) {
			isFirstTimeLaunch = false;
		} else {
			trackMyTripType();
		}
		tracker.trackOnResume();
	}

	private void refreshDeltaPromoCarousel() {
		DeltaPromoCarousel deltaPromoCarousel = fragmentRootView.findViewById(R.id.mytrips_promo_carousel);
		if (deltaPromoCarousel != null) {
			deltaPromoCarousel.refresh();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		itineraryPage.start();
		// A forced trip refresh starts on every start unless a CustomProgress dialog is already
		// showing.
		if (!CustomProgress.isShowing()) {
			itineraryPage.refreshTrips(true);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		itineraryPage.stop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Pairs with the registration made in onCreateView.
		if (getContext() != null) {
			LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver);
		}
	}

	@Override
	public void onNestedFragmentResult(int requestCode, int resultCode, Intent intent) {
		onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * Loads the signed-in user's global messaging parameters and makes a call to manageBanner
	 * within ZaltaFenManager to check for an active global banner.
	 */
	private void getProfileParametersForZaltaFen(@NonNull Context context) {

		if (sessionManager.isUserSessionAvailable()) {
			// For a signed-in user, the banner call waits for the loader's onNext; on an error it
			// is only logged and no banner is requested. Signed-out users get the call right away
			// with a null user.
			GmsBannerLoader.create(context).loadBanner().subscribe(new ZaltaFenObserver<ZaltaFenUserRequestModel>() {

				@Override
				public void onError(@NonNull Throwable e) {
					Logger.error(TAG, e);
				}

				@Override
				public void onNext(@NonNull ZaltaFenUserRequestModel user) {
					makeGlobalMessageCall(context, user);
				}
			});
		} else {
			makeGlobalMessageCall(context, null);
		}
	}

	private void makeGlobalMessageCall(@NonNull Context context, ZaltaFenUserRequestModel user) {

		// Only the first cached trip feeds the banner; with no cached trips nothing is requested.
		Optional<GetPNRResponse> firstPnr = CollectionUtils2.firstOptional(TripsStore.create(getActivity()).getAllCached());

		if (firstPnr.isPresent()) {
			ZaltaFenFlightModel flightModel = FlightModelFactory.createFlightModel(firstPnr.get(), context);
			ZaltaFenManager zaltaFenManager = new ZaltaFenManager();
			ComposeView composeView = fragmentRootView.findViewById(R.id.global_messaging_banner);
			// Requests slim and alert banners for the fda-mytrips-list placement into the
			// global_messaging_banner view. A tapped link opens the embedded web container.
			zaltaFenManager.manageBanner(context, "fda-mytrips-list", flightModel, user, DeltaApplication.environmentsManager, Arrays.asList(BannerType.SLIM, BannerType.ALERT), composeView, true, (Link link) -> {
				Intent intent = DeltaEmbeddedWeb.getZaltaFenWebContainer(context, link);
				startActivity(intent);
				return null;
			});
		}
	}
}
