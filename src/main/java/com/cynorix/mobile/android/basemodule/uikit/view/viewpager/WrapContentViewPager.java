package com.cynorix.mobile.android.basemodule.uikit.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager as tall as its current page (a plain ViewPager fills its parent). The page is found
 * by the tag the {@link WrapContentAdapter} gives for the current position; the pager measures
 * again whenever another page is selected.
 */
public class WrapContentViewPager extends ViewPager {

    @Nullable
    private WrapContentAdapter wrapContentAdapter;

    public WrapContentViewPager(@NonNull Context context) {
        this(context, null);
    }

    public WrapContentViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    public void setWrapContentAdapter(@Nullable WrapContentAdapter wrapContentAdapter) {
        this.wrapContentAdapter = wrapContentAdapter;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pager adds its pages while it measures, so the first pass creates the current page.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View page = wrapContentAdapter == null ? null : findViewWithTag(wrapContentAdapter.getTag(getCurrentItem()));
        if (page != null) {
            // The page is measured at the pager's width with no height limit; its height is the pager's.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(page.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
