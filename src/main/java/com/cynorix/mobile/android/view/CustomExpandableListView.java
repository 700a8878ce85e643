/*
 * An ExpandableListView whose setIndicatorBounds forwards to setIndicatorBoundsRelative, so left
 * and right are read as start and end and follow right-to-left layouts.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomExpandableListView extends ExpandableListView {
    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setIndicatorBounds(int left, int right) {
        super.setIndicatorBoundsRelative(left, right);
    }
}
