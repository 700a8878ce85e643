/*
 * Binds one AccessValueType model to a LinearLayout whose single TextView shows the model's value.
 * setModel stores the model, marks it dirty and requests a rebind. executeBindings later copies
 * the dirty bits out under the lock and writes the text, and invalidateAll forces the same path.
 */
package com.cynorix.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AccessValueTypeBindingImpl extends AccessValueTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Bit 0x1 means the model changed and bit 0x2 means a full refresh; the starting -1 is
     * replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * This constructor is auto generated and should not be modified by developers.
     *
     * @param bindingComponent The {@link DataBindingComponent} for the Android Data Binding
     * @param root             The root view from which to inflate the binding
     */
    public AccessValueTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The view count of 2 gives slot 0 to the root layout and slot 1 to the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AccessValueTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 460 is routed to setModel; any other id leaves the binding untouched and returns
        // false.
        if (460 == variableId) {
            setModel((com.cynorix.mobile.android.peltania.model.AccessValueType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.cynorix.mobile.android.peltania.model.AccessValueType Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(460);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock means a setModel arriving mid-bind sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mModelValue = null;
        com.cynorix.mobile.android.peltania.model.AccessValueType mModel = this.mModel;

        // Mask 0x3 covers both the model bit and the refresh bit, so either one re-reads the
        // value.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mModel != null) {
                    // read Model.value
                    mModelValue = mModel.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves the value null, so the text view is set to null rather than
            // keeping stale text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mModelValue);
        }
    }

}
