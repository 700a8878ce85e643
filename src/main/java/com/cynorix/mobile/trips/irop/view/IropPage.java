/*
 * Holds a tab title and the Fragment shown under it; IropPagerAdapter reads both for each pager
 * position.
 */
package com.cynorix.mobile.trips.irop.view;

import androidx.fragment.app.Fragment;

public class IropPage {
    private final String title;
    private final Fragment fragment;

    public IropPage(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
