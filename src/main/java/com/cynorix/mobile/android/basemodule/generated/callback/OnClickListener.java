/*
 * Adapts Android view clicks to one ClickHandler: each instance holds a fixed source id and
 * forwards every onClick, along with the clicked view, to onSourceClicked so a shared handler can
 * tell which source fired.
 */
package com.cynorix.mobile.android.basemodule.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final ClickHandler mListener;

    final int mSourceId;

    public OnClickListener(ClickHandler listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onSourceClicked(mSourceId, callbackArg_0);
    }

    // callback contract
    public interface ClickHandler {

        void onSourceClicked(int sourceId, android.view.View callbackArg_0);
    }
}
