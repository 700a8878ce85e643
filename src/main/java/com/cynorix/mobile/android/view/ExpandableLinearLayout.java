package com.cynorix.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A section that opens and closes: its content is the child tagged with the expandableContentTag
 * string, shown while expanded and GONE while collapsed. It starts expanded. A listener set with
 * {@link #onExpandedStateChanged} hears every change of state made through this class.
 */
public class ExpandableLinearLayout extends LinearLayout {

    /** Told the new state after each change. */
    public interface OnExpandedStateChangedListener {
        void onExpandedStateChanged(boolean isExpanded);
    }

    private boolean expanded = true;
    private OnExpandedStateChangedListener listener;

    public ExpandableLinearLayout(Context context) {
        super(context);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Expands or collapses the section; the content follows and the listener is told. */
    public void changeState(boolean expand) {
        expanded = expand;
        View content = findViewWithTag(getContext().getString(com.vaa.runway.R.string.expandableContentTag));
        if (content != null) {
            content.setVisibility(expand ? View.VISIBLE : View.GONE);
        }
        if (listener != null) {
            listener.onExpandedStateChanged(expand);
        }
    }

    public void toggleExpandedState() {
        changeState(!expanded);
    }

    public void onExpandedStateChanged(OnExpandedStateChangedListener listener) {
        this.listener = listener;
    }
}
