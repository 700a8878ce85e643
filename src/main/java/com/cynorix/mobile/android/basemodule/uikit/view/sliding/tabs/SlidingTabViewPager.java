package com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * A row of tabs, one per page title of the adapter, over the pages themselves; swiping a page or
 * tapping a tab moves both. A page whose fragment is a PageVisibilityListener is told each time it
 * becomes the visible page (the first one once the pager has laid its pages out), provided the
 * fragment is attached by then.
 */
public class SlidingTabViewPager extends LinearLayout {

    private final TabLayout tabLayout;
    private final ViewPager viewPager;

    public SlidingTabViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new TabLayout(context);
        viewPager = new ViewPager(context);
        // A FragmentPagerAdapter places its fragments in the pager by the pager's id.
        viewPager.setId(View.generateViewId());
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                notifyPageVisible(position);
            }
        });
    }

    /**
     * Shows the adapter's pages. With the redesign the tabs share the width evenly; otherwise they
     * keep their own widths and scroll.
     */
    public void setAdapter(PagerAdapter adapter, boolean redesign) {
        tabLayout.setTabMode(redesign ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(redesign ? TabLayout.GRAVITY_FILL : TabLayout.GRAVITY_START);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.post(() -> notifyPageVisible(viewPager.getCurrentItem()));
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    private void notifyPageVisible(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof SlidingTabsPagerAdapter && position < adapter.getCount()) {
            Object page = ((SlidingTabsPagerAdapter) adapter).getItem(position);
            if (page instanceof PageVisibilityListener && page instanceof Fragment && ((Fragment) page).isAdded()) {
                ((PageVisibilityListener) page).onPageVisible(position);
            }
        }
    }
}
