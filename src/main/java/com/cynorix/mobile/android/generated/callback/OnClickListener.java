package com.cynorix.mobile.android.generated.callback;

/**
 * Click callback of the app's data-binding layouts: forwards each click with the fixed source id
 * given by the binding, so one binding can serve several views.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;

    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /** The bindings implement one of the two method names; each one forwards to the other. */
    public interface Listener {
        default void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
            handleClick(sourceId, callbackArg_0);
        }

        default void handleClick(int sourceId, android.view.View callbackArg_0) {
            _internalCallbackOnClick(sourceId, callbackArg_0);
        }
    }

    /** Name of {@link Listener} used by some bindings. */
    public interface ClickHandler extends Listener {
    }

    /** Name of {@link Listener} used by some bindings. */
    public interface ViewClickCallback extends Listener {
    }
}
