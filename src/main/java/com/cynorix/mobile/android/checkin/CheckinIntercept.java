/*
 * Shows check-in upgrade promotions as a swipeable banner pager that advances itself every few
 * seconds, with the bound text and prices following the current banner. A presenter built from the
 * cached reservation supplies the promo view models and banner URLs and calls back through the
 * view interface to open seat map flows or continue to check-in. Continuing sets result
 * CONTINUE_TO_CHECKIN and finishes, either on the presenter's request or when a local
 * "purchase_confirmation" broadcast arrives. The handler, the self-reposting runnable and
 * currentScreen are shared between the auto-scroll timer and the page listener, so onDestroy must
 * cancel the runnable and release the receiver.
 */
package com.cynorix.mobile.android.checkin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.AppInfo;
import com.cynorix.mobile.android.basemodule.commons.core.DeviceInfo;
import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.checkin.handler.InterceptHandler;
import com.cynorix.mobile.android.checkin.presenter.CheckinInterceptPresenter;
import com.cynorix.mobile.android.checkin.ui.adapter.PeekingBannerAdapter;
import com.cynorix.mobile.android.checkin.ui.listener.BannerChangeListener;
import com.cynorix.mobile.android.checkin.view.CheckinInterceptView;
import com.cynorix.mobile.android.checkin.viewmodel.CheckinPromoViewModel;
import app.trips.cache.TripsStore;
import com.cynorix.mobile.android.databinding.CheckinFlightInfoBinding;
import com.cynorix.mobile.android.databinding.CheckinInterceptBinding;
import com.cynorix.mobile.android.payment.PaymentModel;
import com.cynorix.mobile.android.payment.upsell.PurchaseSummaryLauncher;
import com.cynorix.mobile.android.payment.upsell.SeatMapLauncher;
import com.cynorix.mobile.android.payment.upsell.constants.PaymentMode;
import com.cynorix.mobile.android.seatmap.SeatMapChannel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.util.UpgradePromoOmniture;

import java.util.List;

public class CheckinIntercept extends BaseActivity implements CheckinInterceptView {

    private static final String PAGE_NAME = "upgrade promo";
    private static final String CHANNEL = "checkin";
    /**
     * Despite the name this value is in milliseconds, since it is passed straight to postDelayed;
     * 5000 gives a five-second interval.
     */
    private static final int DELAY_SECONDS = 5000; //5 seconds
    public static final int CONTINUE_TO_CHECKIN = 100;
    public static final String PURCHASE_CONFIRMATION = "purchase_confirmation";

    private CheckinInterceptPresenter checkinInterceptPresenter;
    private GetPNRResponse pnrResponse;
    private CheckinInterceptBinding binding;
    private final BroadcastReceiver receiver = new PurchaseConfirmationBroadcastReceiver();
    /**
     * Index of the banner shown; starts at 0 so setupUI binds the first view model, then the
     * runnable reloads it from the pager before each advance.
     */
    private int currentScreen = 0;
    private ViewPager viewPager;
    private Handler delayHandler;
    private final Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            // wrap back to the first banner after the last one
            currentScreen = viewPager.getCurrentItem();
            // Wraps to the first page after the last; with 3 banners, count - 1 is 2, so item 2
            // goes to 0 while item 0 goes to 1.
            currentScreen = (currentScreen >= viewPager.getAdapter().getCount() - 1) ? 0 : ++currentScreen;
            viewPager.setCurrentItem(currentScreen, true);
            // Reposting itself keeps the carousel running indefinitely until removeCallbacks is
            // called.
            delayHandler.postDelayed(this, DELAY_SECONDS);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.checkin_intercept);
        // Created before setupUI because setupViewPager posts the runnable through it and
        // onDestroy always removes callbacks from it.
        delayHandler = new Handler();
        Intent intent = getIntent();

        final String recordLocator = intent.getStringExtra("confirmationNumber");
        // The reservation is looked up by the "confirmationNumber" extra from the trips cache, and
        // the same object is later handed to both seat map launch paths.
        pnrResponse = TripsStore.create(this).getCachedPnr(recordLocator);

        TrackerUtils trackerUtils = new TrackerUtils(DeltaApplication.getInstance(), DeviceInfo.get(),
            AppInfo.get(getApplicationContext()));
        UpgradePromoOmniture upgradePromoOmniture = new UpgradePromoOmniture(getApplication(),
            PAGE_NAME, CHANNEL, new AppAnalytics(), trackerUtils);

        checkinInterceptPresenter = new CheckinInterceptPresenter(pnrResponse,
            this, upgradePromoOmniture, new PurchaseSummaryLauncher(TripsStore.create(this), getRhinoService()));

        setupUI();
        setConfirmationListener();

    }

    private void setupUI() {

        InterceptHandler handler = new InterceptHandler(checkinInterceptPresenter);
        final List<CheckinPromoViewModel> checkinPromoViewModelList = checkinInterceptPresenter.checkinInterceptInfo()
            .getCheckinPromoViewModels();

        // With no promos nothing is bound, the pager is never set up and the timer is never
        // started, so the runnable cannot touch the still-null viewPager.
        if (!checkinPromoViewModelList.isEmpty()) {
            binding.setCheckinPromoViewModel(checkinPromoViewModelList.get(currentScreen));
            binding.setHandler(handler);
            setupViewPager(checkinPromoViewModelList);
        }

    }

    private void setupViewPager(final List<CheckinPromoViewModel> checkinPromoViewModels) {

        PeekingBannerAdapter peekingBannerAdapter = new PeekingBannerAdapter(this,
            checkinInterceptPresenter.getBannersUrl(checkinPromoViewModels));
        viewPager = binding.peekingBannerViewPager;
        viewPager.setAdapter(peekingBannerAdapter);
        // A 6 dp gap between banners, converted to pixels for the current screen density.
        viewPager.setPageMargin(DeltaAndroidUIUtils.convertDpToPixels(this, 6));
        // Keeps up to three pages on each side of the current one alive, so nearby banners need
        // not be rebuilt while scrolling.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new BannerChangeListener() {
            @Override
            public int getCurrentItemPosition() {
                return viewPager.getCurrentItem();
            }

            @Override
            public void setBindingViewModel(final int position) {
                // The position index is shared by the banner list and the view model list, since
                // the banner URLs were derived from the same list in order.
                binding.setCheckinPromoViewModel(checkinPromoViewModels.get(position));
            }

            @Override
            public void setViewAlpha(final float viewAlpha) {
                // Fades the cabin type and the three price and trip text views together, so the
                // bound details stay in step with the banner transition.
                binding.cabinTypeLayout.setAlpha(viewAlpha);
                CheckinFlightInfoBinding flightInfoBinding = binding.priceDescription;
                flightInfoBinding.tripDescription.setAlpha(viewAlpha);
                flightInfoBinding.interceptPricePerPax.setAlpha(viewAlpha);
                flightInfoBinding.interceptPriceAllPax.setAlpha(viewAlpha);
            }

            @Override
            public void resetScroll() {
                // Removing the pending advance before reposting means at most one is queued, and
                // the next automatic move comes a full interval after this call.
                delayHandler.removeCallbacks(delayRunnable);
                delayHandler.postDelayed(delayRunnable, DELAY_SECONDS);
            }
        });
        // Starts the first automatic advance once the pager and listener are in place.
        delayHandler.postDelayed(delayRunnable, DELAY_SECONDS);
    }

    @Override
    public void launchSeatMap(final SeatMapChannel channel) {
        //Sets to true to identify the flow as a separate Point of Origin
        PaymentModel.getInstance().setPointOfOriginCheckIn(true);
        final SeatMapLauncher seatMapLauncher = new SeatMapLauncher(TripsStore.create(this));
        seatMapLauncher.launchSeatMapFlow(this, pnrResponse, channel);
    }

    @Override
    public void launchSeatMap(final SeatMapChannel channel, final AlaCarteUpsellFare alaCarteUpsellFare) {
        //Sets to true to identify the flow as a separate Point of Origin
        PaymentModel.getInstance().setPointOfOriginCheckIn(true);
        final SeatMapLauncher seatMapLauncher = new SeatMapLauncher(TripsStore.create(this));
        // The upsell seat flow always uses the default payment mode here, unlike the plain seat
        // map launch above.
        String paymentMode = PaymentMode.getDefaultPaymentMode();
        seatMapLauncher.launchSeatMapFlowForUpsell(this , pnrResponse, channel, alaCarteUpsellFare, paymentMode);
    }

    @Override
    protected void onDestroy() {
        // The point-of-origin flag is cleared only when the activity is really finishing, not when
        // it is recreated. The receiver is always released.
        if(isFinishing()){
            PaymentModel.getInstance().setPointOfOriginCheckIn(false);
        }
        // The receiver may already have unregistered itself after a broadcast; it is released here
        // as well in case no broadcast ever arrived.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        // Without this the runnable would keep reposting itself and driving the pager after the
        // activity is gone.
        delayHandler.removeCallbacks(delayRunnable);
        super.onDestroy();
    }

    @Override
    public void continueToCheckin() {
        // Result code 100 tells the launching screen to go on with check-in rather than treat the
        // promo as cancelled.
        setResult(CONTINUE_TO_CHECKIN);
        finish();
    }

    private void setConfirmationListener() {
        final IntentFilter intentFilter = new IntentFilter(PURCHASE_CONFIRMATION);
        final Context context = getApplicationContext();
        // Registered on the application context's LocalBroadcastManager; onDestroy and the
        // receiver both unregister through that same context.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    private RhinoService getRhinoService() {
        DeltaApplication application = (DeltaApplication) getApplicationContext();
        // The service is initialized before it is fetched, so the purchase summary launcher
        // receives a ready instance.
        application.initializeRhino(this);
        return application.getRhino(this);
    }

    private class PurchaseConfirmationBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The filter only admits this action, so this check holds for every delivery.
            if (intent.getAction().equals(PURCHASE_CONFIRMATION)) {
                continueToCheckin();
            }
            // Unregistering after the first delivery means only one purchase confirmation is ever
            // acted on.
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(this);
        }

    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }
}
