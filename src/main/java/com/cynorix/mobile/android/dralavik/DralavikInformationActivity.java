/*
 * Shows three information pages in a swipeable pager with a tab strip above it. The private
 * adapter maps each position to an information fragment built from a page layout and to a title
 * string. The tab layout reads those titles to label its tabs. Only the visible page is resumed,
 * while the others stay started.
 */
package com.cynorix.mobile.android.dralavik;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutResourceIds;
import com.cynorix.mobile.android.StringResourceIds;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.dralavik.fragment.DralavikInformationFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Activity for displaying infos about all types dralaVik.
 */
public class DralavikInformationActivity extends BaseActivity {

    @Override
    protected void applyTheme() {
        // Takes the application's default style from the theme manager.
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResourceIds.activity_dralavik_information);
        ViewPager viewPager = (ViewPager) findViewById(AppResourceIds.dralavik_information_pager);
        // With this behavior only the page on screen reaches the resumed state, and neighbouring
        // pages are held at started.
        viewPager.setAdapter(new DralavikPagerAdapter(getSupportFragmentManager(),
            FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        TabLayout tabLayout = (TabLayout) findViewById(AppResourceIds.dralavik_information_tabs);
        // Creates one tab per adapter page, labelled from getPageTitle, and keeps tab selection
        // and swipes in sync.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * An inner rather than static class, so getPageTitle can load strings through the enclosing
     * activity.
     */
    private class DralavikPagerAdapter extends FragmentPagerAdapter {

        public DralavikPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // This count must match the three branches in getItem and getPageTitle; the pager asks
            // only for positions below it, so the fallback branches are not reached.
            return 3;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return DralavikInformationFragment.newInstance(LayoutResourceIds.dralavik_information_first_page);
            } else if (position == 1) {
                return DralavikInformationFragment.newInstance(LayoutResourceIds.dralavik_information_second_page);
            } else if (position == 2) {
                return DralavikInformationFragment.newInstance(LayoutResourceIds.dralavik_information_third_page);
            } else {
                return new Fragment();
            }
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return DralavikInformationActivity.this.getString(StringResourceIds.dralavik_information_first_title);
            } else if (position == 1) {
                return DralavikInformationActivity.this.getString(StringResourceIds.dralavik_information_second_title);
            } else if (position == 2) {
                return DralavikInformationActivity.this.getString(StringResourceIds.dralavik_information_third_title);
            } else {
                return "";
            }
        }
    }
}
