/*
 * Shows gift card help in two tabs. A ViewPager's adapter creates a DralavikInformationFragment
 * for the how-to layout at position 0 and one for the FAQ layout at position 1. Tab titles are
 * read from string resources. A TabLayout is linked to the pager so tabs and pages stay in step.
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
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.dralavik.fragment.DralavikInformationFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the information about how to use the gift cards.
 */

public class GiftCardsInformationActivity extends BaseActivity {
    @Override
    protected void applyTheme(){
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(ResourceIds2.activity_gift_cards_information);
        ViewPager viewPager = findViewById(AppResourceIds.gift_card_info_pager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the other page stays at started.
        viewPager.setAdapter(new GiftCardsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        TabLayout tabLayout = findViewById(AppResourceIds.tab_layout);
        // Builds one tab for each adapter page, titled by getPageTitle, and keeps tab selection
        // and swipes in sync.
        tabLayout.setupWithViewPager(viewPager);
    }

    private class GiftCardsPagerAdapter extends FragmentPagerAdapter {

        public GiftCardsPagerAdapter(@NonNull FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            // Must match the cases in getItem and getPageTitle. Any other position falls back to
            // an empty Fragment and an empty title.
            return 2;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return DralavikInformationFragment.newInstance(ResourceIds2.activity_gift_cards_how_to_use);
                case 1:
                    return DralavikInformationFragment.newInstance(ResourceIds2.activity_gift_cards_faq);
            }
            return new Fragment();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(ResourceIds3.gift_card_how_to_title);
                case 1:
                    return getString(ResourceIds3.gift_card_FAQs);
            }
            return "";
        }
    }
}
