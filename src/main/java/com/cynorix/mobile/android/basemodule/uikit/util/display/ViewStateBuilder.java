package com.cynorix.mobile.android.basemodule.uikit.util.display;

/** Builds a {@link ViewState}; visible unless told otherwise. */
public class ViewStateBuilder {

    private boolean visible = true;

    public ViewStateBuilder visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public ViewState build() {
        return new ViewState(visible);
    }
}
