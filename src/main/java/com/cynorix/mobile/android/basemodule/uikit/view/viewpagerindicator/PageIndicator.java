package com.cynorix.mobile.android.basemodule.uikit.view.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

/**
 * A PageIndicator is responsible to show a visual indicator on the total views number and the current
 * visible view.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view the ViewPager to bind to
     */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view            the ViewPager to bind to
     * @param initialPosition the initially selected position
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     *
     * <p>This <strong>must</strong> be used if you need to set the page before the views are drawn on screen
     * (e.g., default start page).</p>
     *
     * @param item the page to select
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener the listener to forward events to
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();
}
