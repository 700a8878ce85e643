package com.cynorix.mobile.android.generated.callback;

/** Checked-change callback of the app's data-binding layouts, tagged with a fixed source id. */
public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;

    final int mSourceId;

    public OnCheckedChangeListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        mListener._internalCallbackOnCheckedChanged(mSourceId, callbackArg_0, callbackArg_1);
    }

    /** The bindings implement one of the two method names; each one forwards to the other. */
    public interface Listener {
        default void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
            handleCheckedChanged(sourceId, callbackArg_0, callbackArg_1);
        }

        default void handleCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
            _internalCallbackOnCheckedChanged(sourceId, callbackArg_0, callbackArg_1);
        }
    }

    /** Name of {@link Listener} used by some bindings. */
    public interface CheckedChangeHandler extends Listener {
    }
}
