package com.cynorix.mobile.android.generated.callback;

/** After-text-changed callback of the app's data-binding layouts, tagged with a fixed source id. */
public class AfterTextChanged implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged {
    final Listener mListener;

    final int mSourceId;

    public AfterTextChanged(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void afterTextChanged(android.text.Editable callbackArg_0) {
        mListener._internalCallbackAfterTextChanged(mSourceId, callbackArg_0);
    }

    /** The bindings implement one of the two method names; each one forwards to the other. */
    public interface Listener {
        default void _internalCallbackAfterTextChanged(int sourceId, android.text.Editable callbackArg_0) {
            handleTextChanged(sourceId, callbackArg_0);
        }

        default void handleTextChanged(int sourceId, android.text.Editable callbackArg_0) {
            _internalCallbackAfterTextChanged(sourceId, callbackArg_0);
        }
    }
}
