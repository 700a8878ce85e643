package com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs;

/** A page of a tabbed pager that wants to know when it becomes the visible page. */
public interface PageVisibilityListener {

    void onPageVisible(int position);
}
