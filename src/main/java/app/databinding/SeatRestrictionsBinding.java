/*
 * Binds a seat-restrictions adapter view model to a single TextView whose text the model builds
 * from a Context. Construction maps two views, the root ConstraintLayout and the text, clears
 * their binding tags and schedules a full rebind. setViewModel stores the model and marks 0x1
 * without registering an observer, and onFieldChange handles no fields. As a result, the text is
 * refreshed only when a model is set again or the binding is invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SeatRestrictionsBinding extends SeatRestrictionsBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SeatRestrictionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two tagged slots: 0 is the root and 1 the restrictions TextView; there are no includes
        // and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SeatRestrictionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means there are no observable slots, which matches the empty switch
        // in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seatRestrictionsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit; with 0x1 it makes up the 0x3 mask used by both blocks
                // in executeBindings.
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
        // 617 is the only accepted variable id; any other id returns false and leaves the model
        // alone.
        if (617 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatRestrictionsAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatRestrictionsAdapterViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(617);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared inside the lock, so a setViewModel call made during
            // this pass marks 0x1 again for a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetSeatRestrictionsItemTextGetRoot = null;
        com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.SeatRestrictionsAdapterViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.getSeatRestrictionsItemText(getRoot().getContext())
                viewModelGetSeatRestrictionsItemTextGetRoot = ViewModel != null ? ViewModel.getSeatRestrictionsItemText(getRoot().getContext()) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seatRestrictionsText, viewModelGetSeatRestrictionsItemTextGetRoot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
