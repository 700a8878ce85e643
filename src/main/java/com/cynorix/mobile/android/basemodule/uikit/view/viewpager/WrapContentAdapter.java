package com.cynorix.mobile.android.basemodule.uikit.view.viewpager;

/**
 * Provides the tag of the view shown at a given ViewPager position.
 */
public interface WrapContentAdapter {
    /**
     * Returns the tag for a corresponding ViewPager position.
     *
     * @param position the position in the ViewPager
     * @return the tag of the corresponding ViewPager position
     */
    Object getTag(int position);
}
