/*
 * Adapts Android's click callback to a `Listener`, passing along the integer source id fixed at
 * construction so that one `Listener` can tell which source fired.
 */
package com.cynorix.mobile.android.mirivik.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callerView) {
        // Each click goes to the shared `Listener` together with this instance's id and the
        // clicked view.
        mListener._internalCallbackOnClick(mSourceId, callerView);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callerView);
    }
}
