/*
 * Supplies one pager page per cabin fare entry. The list size gives the page count, each page is a
 * FlightDetailsFragment built from the entry at that index plus the reshop flag, and the page
 * title is that entry's fare name. When a page is instantiated, the tab at the same index gets
 * that entry's fare detail model as its tag, so the list order must match the tab order.
 */
package com.cynorix.mobile.android.booking.flightdetails.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsFragment;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FareDetailModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class FareDetailsViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<CabinFareFlightModel> cabinFareFlightModelList;
    private final TabLayout tabLayout;
    private boolean isReShopFlow;

    public FareDetailsViewPagerAdapter(@NonNull FragmentManager fm, @NonNull List<CabinFareFlightModel> cabinFareFlightModelList, boolean isReShopFlow, TabLayout tabLayout) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state, while off-screen pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.cabinFareFlightModelList = cabinFareFlightModelList;
        this.tabLayout = tabLayout;
        this.isReShopFlow = isReShopFlow;
    }

    @Override
    public int getCount() {
        return cabinFareFlightModelList.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return FlightDetailsFragment.newInstance(cabinFareFlightModelList.get(position), isReShopFlow);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        Optional<FareDetailModel> fareDetailsModelOptional = Optional.fromNullable(cabinFareFlightModelList.get(position).getFareDetailsModel());
        // A null fare detail model gives an empty title rather than null.
        return fareDetailsModelOptional.isPresent() ? fareDetailsModelOptional.get().getFareName() : "";
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object object = super.instantiateItem(container, position);
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        // getTabAt returns null when the tab layout has fewer tabs than pages, so tagging is
        // skipped for those positions.
        if (tab != null) {
            tab.setTag(cabinFareFlightModelList.get(position).getFareDetailsModel());
        }
        return object;
    }
}
