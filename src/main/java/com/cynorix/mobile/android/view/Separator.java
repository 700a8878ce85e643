/*
 * View whose measured height is always 1dp converted to pixels, whatever height the parent offers.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class Separator extends View {

    /**
     * Constructor.
     *
     * @param context
     */
    public Separator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Converts 1dp to pixels, for example 1 at density 2.0 gives 2.0, which intValue truncates
        // to 2.
        final Float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        setMeasuredDimension(widthMeasureSpec, height.intValue());
    }
}
