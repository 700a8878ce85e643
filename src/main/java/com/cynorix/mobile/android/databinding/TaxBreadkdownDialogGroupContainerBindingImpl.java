/*
 * Binds a tax breakdown group container: an int visibility goes to the root LinearLayout and a
 * title string to its TextView. Each setter stores its value, sets its own bit and requests a
 * rebind, and executeBindings then writes only the views whose bits are set. No observable object
 * is registered, so values arrive only through the setters.
 */
package com.cynorix.mobile.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

public class TaxBreadkdownDialogGroupContainerBindingImpl extends TaxBreadkdownDialogGroupContainerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The line items container has an id but no expression; it takes slot 2 and is only handed
        // to the superclass.
        sViewsWithIds.put(R.id.line_items_container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public TaxBreadkdownDialogGroupContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TaxBreadkdownDialogGroupContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 means no observable fields are registered, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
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
                // 0x4 appears in no flag mapping but is part of both masks, 0x5 and 0x6, so a full
                // invalidation rewrites both the visibility and the title.
                mDirtyFlags = 0x4L;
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
        if (373 == variableId) {
            // The value must be a non-null Integer, because the cast unboxes it.
            setGroupVisibility((int) variable);
        }
        else if (372 == variableId) {
            setGroupTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroupVisibility(int GroupVisibility) {
        this.mGroupVisibility = GroupVisibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(373);
        super.requestRebind();
    }
    @Override
    public void setGroupTitle(@Nullable java.lang.String GroupTitle) {
        this.mGroupTitle = GroupTitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(372);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and cleared under the lock, while the values are read from the
            // fields, so the latest setter value is the one written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int groupVisibility = mGroupVisibility;
        java.lang.String groupTitle = mGroupTitle;

        if ((dirtyFlags & 0x5L) != 0) {

            // The int goes to setVisibility unchanged. Setting only the title sets bit 0x2, which
            // fails this 0x5 test and leaves visibility as it was.
            this.mboundView0.setVisibility(groupVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, groupTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): groupVisibility
        flag 1 (0x2L): groupTitle
    flag mapping end*/
}
