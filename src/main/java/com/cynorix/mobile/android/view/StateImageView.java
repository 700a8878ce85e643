/*
 * ImageView that adds the expanded drawable state while refreshState(true) is in effect, so a
 * state-list drawable can pick separate images for expanded and collapsed.
 */
package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class StateImageView extends ImageView {

    private boolean isExpanded;
    private static final int[] EXPANDED = {android.R.attr.state_expanded};

    public StateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for the expanded state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isExpanded) {
            View.mergeDrawableStates(drawableState, EXPANDED);
        }
        return drawableState;
    }

    public void refreshState(boolean isExpanded) {
        this.isExpanded = isExpanded;
        // The flag is stored first because refreshDrawableState leads to onCreateDrawableState,
        // which reads it.
        refreshDrawableState();

    }
}
