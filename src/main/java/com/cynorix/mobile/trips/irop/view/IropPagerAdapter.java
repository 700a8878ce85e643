/*
 * Supplies IropPage entries to a ViewPager through FragmentStatePagerAdapter, taking each page's
 * fragment and title by position. removePage drops a page and calls notifyDataSetChanged, and
 * getItemPosition then tells the pager where the remaining fragments now sit.
 */
package com.cynorix.mobile.trips.irop.view;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IropPagerAdapter extends FragmentStatePagerAdapter {

    private final List<IropPage> pages;

    public IropPagerAdapter(FragmentManager fm, IropPage... pages) {
        super(fm);
        // Copies the varargs into an ArrayList, because the fixed-size list from Arrays.asList
        // would throw when removePage removes from it.
        this.pages = Collections.list(Collections.enumeration(Arrays.asList(pages)));
    }

    public void removePage(int index) {
        pages.remove(index);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof IropAlternateSearchFragment) {
            // With two pages the alternate search fragment is second, and with any other count it
            // is first. Any fragment not matched here gets POSITION_NONE, so the pager destroys
            // it.
            return pages.size() == 2 ? 1 : 0;
        } else if (object instanceof IropSuggestedResultsFragment && pages.size() == 2) {
            return 0;
        } else {
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
