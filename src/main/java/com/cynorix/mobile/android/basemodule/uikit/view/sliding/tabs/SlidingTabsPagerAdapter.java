package com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of a SlidingTabViewPager: one fragment and one tab title per position. Only the
 * visible page's fragment is resumed.
 */
public abstract class SlidingTabsPagerAdapter extends FragmentPagerAdapter {

    protected SlidingTabsPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }
}
