package com.cynorix.mobile.android.basemodule.uikit.util.display;

import android.view.View;

/** Whether a view shows. Built by {@link ViewStateBuilder}. */
public class ViewState {

    private final boolean visible;

    ViewState(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /** View.VISIBLE or View.GONE. */
    public int getVisibility() {
        return visible ? View.VISIBLE : View.GONE;
    }

    /** Shows the state on the view. */
    public void applyTo(View view) {
        if (view != null) {
            view.setVisibility(getVisibility());
        }
    }
}
