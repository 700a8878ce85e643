/*
 * Turns a View click into a call on OnClickCallback, passing the source id fixed at construction
 * along with the clicked view, so one callback can tell several views apart.
 */
package com.cynorix.mobile.android.login.generated.callback;

import android.view.View;

public final class OnClickListener implements android.view.View.OnClickListener {
    final OnClickCallback mListener;
    final int mSourceId;

    public OnClickListener(OnClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        mListener.call(mSourceId, v);
    }

    public interface OnClickCallback {
        void call(int sourceId, View childView);
    }
}
