/*
 * Shows a paged tour. onCreate injects the theme and environment managers and fills a ViewPager
 * with TourPageAdapter pages, passing the 5_0_redesign flag. It then links a CirclePageIndicator
 * to the pager, and selecting a page makes the adapter reload that page.
 */
package com.cynorix.mobile.android.mirivik.views;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.basemodule.uikit.AppThemeManager;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.viewpagerindicator.CirclePageIndicator;
import com.cynorix.mobile.android.mirivik.R;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class TourActivity extends BaseActivity
{

    ViewPager tourPager;
    @Inject
    AppThemeManager appThemeManager;
    @Inject
    EnvironmentsManager environmentsManager;

    @Override protected void applyTheme() {
        setTheme(appThemeManager.getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Injected before super.onCreate so appThemeManager and environmentsManager are set before
        // the base activity's onCreate runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.today_tour);
        tourPager = (ViewPager) findViewById(R.id.today_tour);
        final TourPageAdapter tourPageFrames = new TourPageAdapter(getSupportFragmentManager(), environmentsManager.isFeatureEnabled("5_0_redesign"));
        tourPager.setAdapter(tourPageFrames);
        CirclePageIndicator mCirclePageIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
        // The listener is set on the indicator, which is bound to the pager at the end of
        // onCreate.
        mCirclePageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                // Reloads the newly selected page each time it is selected.
                tourPageFrames.reloadPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });

        // Binding with 0 starts the tour on the first page.
        mCirclePageIndicator.setViewPager(tourPager, 0);
    }
}
