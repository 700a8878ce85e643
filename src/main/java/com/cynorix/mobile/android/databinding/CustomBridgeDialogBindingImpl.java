/*
 * Binds a simple dialog: a title, a message, two button labels and one click listener. Each setter
 * sets its own bit and requests a rebind, and executeBindings writes only the views whose bits are
 * set. The dialog has no observable fields, so onFieldChange always returns false and only the
 * setters mark changes. Both buttons share one wrapped listener, which receives the clicked button
 * as its argument.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding.CustomBridgeDialogBinding;

public class CustomBridgeDialogBindingImpl extends CustomBridgeDialogBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Starts fully set; the constructor's invalidateAll narrows this to the full-bind bit 0x20.
     */
    private long mDirtyFlags = -1L;

    public CustomBridgeDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomBridgeDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; all state comes through the five setters.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.messageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings (0x21, 0x22, 0x24, 0x28, 0x30), so a
            // full invalidate rewrites every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (228 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (86 == variableId) {
            setPositiveLabel((java.lang.String) variable);
        }
        else if (432 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (229 == variableId) {
            setMessage((java.lang.String) variable);
        }
        else if (148 == variableId) {
            setNegativeLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(228);
        super.requestRebind();
    }
    @Override
    public void setPositiveLabel(@Nullable java.lang.String PositiveLabel) {
        this.mPositiveLabel = PositiveLabel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Override
    public void setNegativeLabel(@Nullable java.lang.String NegativeLabel) {
        this.mNegativeLabel = NegativeLabel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(432);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable java.lang.String Message) {
        this.mMessage = Message;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(229);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and zeroed under the lock, so a setter called during binding
            // queues another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String positiveLabel = mPositiveLabel;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.String message = mMessage;
        java.lang.String negativeLabel = mNegativeLabel;
        OnClickListenerImpl clickListenerOnClickAndroidViewViewOnClickListener = null;

        // The wrapper is reused across passes. With a null listener it is never filled in, so both
        // buttons have their click listeners cleared.
        if ((dirtyFlags & 0x24L) != 0 && clickListener != null) {
            OnClickListenerImpl listenerImpl = mClickListenerOnClickAndroidViewViewOnClickListener;
            if (listenerImpl == null) {
                listenerImpl = new OnClickListenerImpl();
                mClickListenerOnClickAndroidViewViewOnClickListener = listenerImpl;
            }
            clickListenerOnClickAndroidViewViewOnClickListener = listenerImpl.setValue(clickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.positiveButton.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.negativeButton.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
        // The labels are written onto the buttons themselves, so the button text comes from these
        // variables.
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.positiveButton, positiveLabel);
        }
        // For example, setNegativeLabel sets 0x10. 0x10 & 0x30 is nonzero and every other mask
        // gives zero, so only the negative button's text is rewritten.
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.negativeButton, negativeLabel);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, message);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The caller's listener; onClick hands it the clicked view unchanged.
         */
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
