/*
 * Shows the fare and cabin details of one flight and returns the user's cabin choice to the screen
 * that opened it. onCreate reads the flight model from the launching intent, builds the view
 * model, records a page-render tracking event and wires the tab strip to the pager. It then asks a
 * presenter for on-time performance data, with a feature flag choosing between two calls. The
 * presenter is given this activity as its view, so renderViewPager and the progress-dialog methods
 * are its callbacks. Pressing back puts the selected cabin's brand and fare type code into the
 * result intent and finishes.
 */
package com.cynorix.mobile.android.booking.flightdetails;

import static com.cynorix.mobile.android.booking.flightdetails.FlightDetailsConstants.BUNDLE_FLIGHT_DETAILS_MODEL;
import static com.cynorix.mobile.android.booking.flightdetails.FlightDetailsConstants.EXTRA_FLIGHT_DETAILS_FLIGHT_CABIN_TYPE;
import static com.cynorix.mobile.android.booking.flightdetails.FlightDetailsConstants.EXTRA_FLIGHT_DETAILS_FLIGHT_FARE_TYPE_CODE;
import static com.cynorix.mobile.android.booking.flightdetails.FlightDetailsConstants.EXTRA_FLIGHT_DETAILS_MODEL;
import static com.cynorix.mobile.android.booking.flightdetails.FlightDetailsConstants.IS_RE_SHOP_FLOW;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.cynorix.mobile.android.databinding.ActivityFlightDetailsBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.flightdetails.adapters.FareDetailsViewPagerAdapter;
import com.cynorix.mobile.android.booking.flightdetails.interfaces.FlightDetailsActivityView;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FareDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FareTypeModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails;
import com.cynorix.mobile.android.booking.flightdetails.service.OnTimePerformanceService;
import com.cynorix.mobile.android.booking.flightdetails.tracking.FlightDetailsOmniture;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import strings.StringIds;

public class FlightDetailsActivity extends Hilt_FlightDetailsActivity implements FlightDetailsActivityView {
    private ActivityFlightDetailsBinding activityFlightDetailsBinding;
    private FlightDetails flightDetails;
    private FlightDetailsOmniture flightDetailsOmniture;
    private FlightDetailsViewModel flightDetailsViewModel;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Comes from the IS_RE_SHOP_FLOW boolean extra, false when absent, and is passed only to the
     * presenter; the action bar title follows the view model's isReshop instead.
     */
    private boolean isReShopFlow;
    /**
     * Display fare type of the most recently selected tab, or null when that tab's tag is null; it
     * becomes the result only when the view model has no cabin models.
     */
    private String selectedBrandId;

    /**
     * Each pager page has its own tab at the same position, so this index also picks the entry
     * from the view model's cabin list.
     */
    private int getUserSelectedCabinIndex() {
        return viewPager.getCurrentItem();
    }

    private void initTabLayoutView() {
        tabLayout = activityFlightDetailsBinding.getRoot().findViewById(AppResourceIds.tab_layout);
        // Needs viewPager to be set already, because the tabs are built from the pager's pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // The tag is cast without a type check, so every tab tag must be a
                    // FareDetailModel or null.
                    FareDetailModel fd = (FareDetailModel) tab.getTag();
                    selectedBrandId = fd != null ? fd.getSelectedDisplayFareType() : null;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }


            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Outside reshop, or when there is no support action bar, the title is left as it is.
     */
    private void renderReshopTitle(boolean isReshop) {
        if (isReshop) {
            final ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setTitle(StringIds.reshop_title);
            }
        }
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void hideOnTimePerformanceProgressDialog() {
        CustomProgress.dismiss();
    }

    @Override
    public void showOnTimePerformanceProgressDialog() {
        // Shown with an empty message and removed again by hideOnTimePerformanceProgressDialog.
        CustomProgress.show(this, "", false);
    }

    /**
     * The default back handling is not called; setDetailsActivityResult sets the result and calls
     * finish itself.
     */
    @Override
    public void onBackPressed() {
        setDetailsActivityResult();
    }
    private void setDetailsActivityResult() {
        List<CabinFareFlightModel> fareFlightDetailsModels = flightDetailsViewModel.getCabinFareFlightDetailsModels();
        Intent intent = new Intent();
        // With cabin models present, the result comes from the model on the current page;
        // otherwise it falls back to the brand id saved by the tab listener.
        if (fareFlightDetailsModels != null && !fareFlightDetailsModels.isEmpty()) {
            CabinFareFlightModel cabinFareFlightModel = fareFlightDetailsModels.get(getUserSelectedCabinIndex());
            FareDetailModel fareDetailsModel = cabinFareFlightModel != null ? cabinFareFlightModel.getFareDetailsModel() : null;
            // Finds the first fare type whose code matches the page's type code ignoring case, so
            // "abc" matches "ABC"; if fareDetailsModel is null, equalsIgnoreCase(null) is false
            // for every entry and the result is null.
            FareTypeModel fareTypeModel = flightDetailsViewModel.getFareTypes().stream().filter(fareType -> fareType.getTypeCode().equalsIgnoreCase(fareDetailsModel != null ? fareDetailsModel.getTypeCode() : null)).findFirst().orElse(null);
            // When the flight details type is 3 and a matching fare type exists, the extra holds
            // that fare type's brand id; otherwise it holds the page's selected display fare type,
            // or an empty string when the page has no fare details.
            intent.putExtra(EXTRA_FLIGHT_DETAILS_FLIGHT_CABIN_TYPE, flightDetails.getFlightDetailsType() == 3 && fareTypeModel != null ? fareTypeModel.getDlBrandId() : fareDetailsModel != null ? fareDetailsModel.getSelectedDisplayFareType() : "");
            intent.putExtra(EXTRA_FLIGHT_DETAILS_FLIGHT_FARE_TYPE_CODE, fareDetailsModel != null ? fareDetailsModel.getTypeCode() : "");
        } else if(selectedBrandId != null && !selectedBrandId.isEmpty()) {
            intent.putExtra(EXTRA_FLIGHT_DETAILS_FLIGHT_CABIN_TYPE, selectedBrandId);
            intent.putExtra(EXTRA_FLIGHT_DETAILS_FLIGHT_FARE_TYPE_CODE, selectedBrandId);
        }

        // The code is RESULT_CANCELED on every path; the choice travels only in the extras.
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityFlightDetailsBinding = DataBindingUtil.setContentView(this, ResourceIds2.activity_flight_details);

        if (getIntent() != null) {
            // A nested bundle under EXTRA_FLIGHT_DETAILS_MODEL is tried first; without one, the
            // same key is read as a direct parcelable extra.
            Bundle bundle = getIntent().getBundleExtra(EXTRA_FLIGHT_DETAILS_MODEL);
            if (bundle != null) {
                flightDetails = bundle.getParcelable(BUNDLE_FLIGHT_DETAILS_MODEL);
            } else {
                flightDetails = getIntent().getParcelableExtra(EXTRA_FLIGHT_DETAILS_MODEL);
            }
            isReShopFlow = getIntent().getBooleanExtra(IS_RE_SHOP_FLOW, false);

            // The second argument is the state of a named feature flag, read once when the view
            // model is built.
            flightDetailsViewModel = new FlightDetailsViewModel(flightDetails, DeltaApplication.getEnvironmentsManager().isFeatureEnabled("shop_merch_2"));
            flightDetailsOmniture = new FlightDetailsOmniture(DeltaApplication.getInstance(), new TrackingConfig(), new OmnitureTracker(DeltaApplication.getInstance(), DeviceInfoProvider.getDeviceInfo(), AppInfo2.getAppInfo(this)), flightDetails);
            flightDetailsOmniture.trackFlightDetailsPageRendering();
            // Looked up before initTabLayoutView, which attaches the tab strip to this pager.
            viewPager = activityFlightDetailsBinding.getRoot().findViewById(AppResourceIds.view_pager);
            initTabLayoutView();
            activityFlightDetailsBinding.setFlightDetailsViewModel(flightDetailsViewModel);
            activityFlightDetailsBinding.flightDetailsItinerary.setViewModel(flightDetailsViewModel.getFlightHeaderInfoViewModel());

            renderReshopTitle(flightDetailsViewModel.isReshop());

            com.cynorix.mobile.android.booking.flightdetails.presenter.FlightCabinPresenter presenter =
                    new com.cynorix.mobile.android.booking.flightdetails.presenter.FlightCabinPresenter(flightDetailsViewModel, this,
                            OnTimePerformanceService.create(getApplicationContext()), getApplicationContext(), isReShopFlow);

            // The flag decides which of the presenter's two on-time performance requests runs, and
            // only one is made; the first is also handed this activity.
            if (DeltaApplication.getEnvironmentsManager().isFeatureEnabled("zulu_search_for_a_flight_fast_followers")) {
                presenter.getPerformanceStatsAWSApi(this);
            } else {
                presenter.getOnTimePerformanceDetails();
            }
        }
    }

    /**
     * Replaces the pager's adapter with one built from the given cabins, so each call drops the
     * pages of the previous one.
     */
    @Override
    public void renderViewPager(List<CabinFareFlightModel> cabinInfo, boolean isRenderStarRatingProgramLogo) {
        FareDetailsViewPagerAdapter fareDetailsViewPagerAdapter = new FareDetailsViewPagerAdapter(getSupportFragmentManager(), cabinInfo, isRenderStarRatingProgramLogo, tabLayout);
        viewPager.setAdapter(fareDetailsViewPagerAdapter);
        // Opens on the view model's initial cabin, and getUserSelectedCabinIndex reports that
        // index until the user changes page.
        viewPager.setCurrentItem(flightDetailsViewModel.getInitialCabinIndex());
        // Attached again so the tab strip is rebuilt from the new adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }
}
