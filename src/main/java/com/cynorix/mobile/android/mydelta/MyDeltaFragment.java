/*
 * Shows a tabbed pager of SkyMiles, wallet and profile pages and keeps the profile data behind
 * them refreshed. onCreateView inflates the layout, and onViewCreated builds the pager. The pager
 * reuses child fragments the child fragment manager already holds, creates any that are missing,
 * picks one SkyMiles variant from feature toggles, and may jump to a tab passed as an argument. It
 * then builds a ProfileRefresher over those fragments and starts a refresh. The wallet and profile
 * pages get this fragment as their listener so they can ask for more refreshes, and nested results
 * go to the page currently on screen.
 */
package com.cynorix.mobile.android.mydelta;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.SlidingTabViewPager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mydelta.profile.ProfileFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.DaldaRaFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.NextGenSkyMilesComposeFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.SkyMilesAccountComposeFragment;
import com.cynorix.mobile.android.mydelta.skymiles.activity.SkyMilesErrorFragment;
import com.cynorix.mobile.android.mydelta.wallet.MyWalletFragment;
import com.cynorix.mobile.android.profile.MyProfileFragment;
import com.cynorix.mobile.services.manager.ProfileManager;

import profile.refresh.ProfileRefresher;
import resources.LayoutIds;
import resources.ViewIds;

public class MyDeltaFragment extends Hilt_MyDeltaFragment implements ProfileRequestListener {
    /**
     * Marks that no tab was requested; setViewPager moves the pager only when the argument differs
     * from this value.
     */
    public static final int SELECT_TAB_DEFAULT = 1000;
    /**
     * Assigned in onCreateView, so it stays null until the view exists, which is why
     * onNestedFragmentResult checks it.
     */
    private SlidingTabViewPager slidingTabViewPager;
    /**
     * Only the SkyMiles variant picked by the toggles is created; the other variant fields stay
     * null unless an existing child of that class is found.
     */
    private DaldaRaFragment daldaRaFragment;
    private SkyMilesAccountComposeFragment skyMilesAccountComposeFragment;
    private SkyMilesErrorFragment skyMilesErrorFragment;
    private NextGenSkyMilesComposeFragment nextGenSkyMilesComposeFragment;
    private MyProfileFragment myProfileFragment;
    private ProfileFragment profileFragment;
    private MyWalletFragment myWalletFragment;
    /**
     * Built in setupViewModel, so executeProfileRequest can only be used after setViewPager has
     * run.
     */
    private ProfileRefresher viewModel;
    /**
     * Stored in onAttach and later passed to ProfileRefresher and ProfileManager.create.
     */
    private Context context;

    UserSessionManager sessionManager;

    ToggleManager environmentsManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The inflater is cloned with a theme wrapper, so the layout takes the app's default style
        // and not the container's theme.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(getActivity(),
                DeltaApplication.getAppThemeManager().getDefaultStyle()));
        View view = themedInflater.inflate(LayoutIds.myDeltaFragment, container, false);

        slidingTabViewPager = view.findViewById(ViewIds.slidingTabViewPager);

        return view;
    }

    @Override
    public void onNestedFragmentResult(int requestCode, int resultCode, Intent data) {
        super.onNestedFragmentResult(requestCode, resultCode, data);
        if (slidingTabViewPager != null) {
            int currentItem = slidingTabViewPager.getCurrentItem();
            // Only the page on screen receives the result; pages in other tabs never see it.
            getFragmentByPosition(currentItem).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setViewPager();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        appStateViewModel.setTopAppBarState(null);
    }

    private void createOrAssignFragments() {
        // Matches exact classes rather than using instanceof. Children the manager already holds
        // are picked up, so the adapter hands back those instances instead of new ones.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment.getClass() == SkyMilesErrorFragment.class) {
                skyMilesErrorFragment = (SkyMilesErrorFragment) fragment;
            }
            if (fragment.getClass() == NextGenSkyMilesComposeFragment.class) {
                nextGenSkyMilesComposeFragment = (NextGenSkyMilesComposeFragment) fragment;
            }
            if (fragment.getClass() == SkyMilesAccountComposeFragment.class) {
                skyMilesAccountComposeFragment = (SkyMilesAccountComposeFragment) fragment;
            }
            if (fragment.getClass() == DaldaRaFragment.class) {
                daldaRaFragment = (DaldaRaFragment) fragment;
            }
            if (fragment.getClass() == MyWalletFragment.class) {
                myWalletFragment = (MyWalletFragment) fragment;
            }
            if (fragment.getClass() == MyProfileFragment.class) {
                myProfileFragment = (MyProfileFragment) fragment;
            }
            if (fragment.getClass() == ProfileFragment.class) {
                profileFragment = (ProfileFragment) fragment;
            }
        }
        // Creates whichever pages are still missing and registers this fragment as their listener.
        setSkyMilesFragment();
        setMyWalletFragment();
        setMyProfileFragment();
    }

    private Fragment getFragmentByPosition(int position) {
        // Any position other than the SkyMiles or wallet index falls through to the profile page.
        if (position == MyDeltaTabsWithGlobalNav.SKYMILES_TAB.getIndex()) {
            return getSkyMilesFragment();
        } else if (position == MyDeltaTabsWithGlobalNav.MY_WALLET_TAB.getIndex()) {
            return myWalletFragment;
        } else {
            return profileFragment;
        }
    }

    private Fragment getSkyMilesFragment() {
        // Checks toggles in a fixed priority. For example, if both the error-page and next-gen
        // toggles are on, the error fragment wins. This order matches setSkyMilesFragment, so the
        // returned field is the one that was created.
        if (togglesManager.isFeatureEnabled("airline_ui_tracker_error_page")) {
            return skyMilesErrorFragment;
        }
        if (togglesManager.isFeatureEnabled("airline_ui_next_gen_skymiles_tracker")) {
            return nextGenSkyMilesComposeFragment;
        }
        if (togglesManager.isFeatureEnabled("airline_ui_skymiles_tracker")) {
            return skyMilesAccountComposeFragment;
        }
        return daldaRaFragment;
    }

    private void setMyProfileFragment() {
        if (profileFragment == null) {
            profileFragment = new ProfileFragment();
        }
        // Set on reused instances as well as new ones, so the profile page can call
        // executeProfileRequest.
        profileFragment.setProfileRequestExecutor(this);
    }

    private void setMyWalletFragment() {
        if (myWalletFragment == null) {
            myWalletFragment = new MyWalletFragment();
        }
        myWalletFragment.setProfileRequestExecutor(this);
    }

    private void setSkyMilesFragment() {
        // Creates only the variant that getSkyMilesFragment will return for the same toggle state.
        if (togglesManager.isFeatureEnabled("airline_ui_tracker_error_page")) {
            if (skyMilesErrorFragment == null) {
                skyMilesErrorFragment = new SkyMilesErrorFragment();
            }
        } else if (togglesManager.isFeatureEnabled("airline_ui_next_gen_skymiles_tracker")) {
            if (nextGenSkyMilesComposeFragment == null) {
                nextGenSkyMilesComposeFragment = new NextGenSkyMilesComposeFragment();
            }
        } else if (togglesManager.isFeatureEnabled("airline_ui_skymiles_tracker")) {
            if (skyMilesAccountComposeFragment == null) {
                skyMilesAccountComposeFragment = new SkyMilesAccountComposeFragment();
            }
        } else {
            if (daldaRaFragment == null) {
                daldaRaFragment = new DaldaRaFragment();
            }
        }
    }

    /**
     * Creates ViewPager which holds three different tabs: My SkyMiles, My Wallet and My Profile.
     */
    private void setViewPager() {
        createOrAssignFragments();
        // The second argument passes the redesign toggle through to the pager.
        slidingTabViewPager.setAdapter(new TabAdapter(getChildFragmentManager()), togglesManager.isFeatureEnabled("5_0_redesign"));

        // For example, an argument of 1 selects index 1. With no argument the default of 1000
        // comes back, and the pager keeps its own starting page.
        int selectedTab = appStateViewModel.getIntArgument("com.cynorix.mobile.android.selectTabInMyDelta", SELECT_TAB_DEFAULT);
        if (selectedTab != SELECT_TAB_DEFAULT) {
            slidingTabViewPager.setCurrentItem(selectedTab);
        }
        // Must run after createOrAssignFragments, because the refresher takes the fragment fields
        // as they stand at this point.
        setupViewModel();
        executeProfileRequest(false);
    }

    private void setupViewModel() {
        // Only the account-compose and DaldaRa SkyMiles variants are passed here. Whichever of
        // them the toggles did not pick is null unless it was found among existing children.
        viewModel = new ProfileRefresher(context, ProfileManager.create(context), skyMilesAccountComposeFragment,
                daldaRaFragment, myWalletFragment, myProfileFragment,
                profileFragment, sessionManager);
    }

    @Override
    public void executeProfileRequest(boolean waitTillWebCallEnds) {
        // Runs once from setViewPager and again whenever a child page calls through this listener.
        viewModel.refreshProfile(waitTillWebCallEnds);
    }

    private class TabAdapter extends com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.SlidingTabsPagerAdapter {

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The tab count equals the number of MyDeltaTabsWithGlobalNav constants, so adding a
            // constant adds a page.
            return MyDeltaTabsWithGlobalNav.values().length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return getFragmentByPosition(position);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index checks as getFragmentByPosition, so titles line up with pages.
            // The SkyMiles title is the same whichever variant is shown.
            if (position == MyDeltaTabsWithGlobalNav.SKYMILES_TAB.getIndex()) {
                return getString(ResourceIds3.daldaRaTabTitle);
            } else if (position == MyDeltaTabsWithGlobalNav.MY_WALLET_TAB.getIndex()) {
                return getString(ResourceIds3.myWalletTabTitle);
            } else {
                return getString(ResourceIds3.myProfileTabTitle);
            }
        }
    }
}
