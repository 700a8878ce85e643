/*
 * Binds a recent baggage search row to a RecentlySearchedBagViewModel, putting its last name and
 * tracking id into two TextViews. setViewModel stores the model, sets bit 0x1 and asks for a
 * rebind, and executeBindings then reads both getters once and writes them. The model is never
 * registered as an observable, so changes inside it show only after setViewModel or invalidateAll
 * runs again.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class RecentTrackBagBindingImpl extends RecentTrackBagBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 and 4 hold the arrow image and the separator found by id; they go to the
        // superclass and are never written.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.right_arrow_recent_search, 3);
        sViewsWithIds.put(R.id.transparent_line_separator, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RecentTrackBagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 and 2 are the bound TextViews, and 3 and 4 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecentTrackBagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recentSearchLastName.setTag(null);
        this.recentSearchTagNbr.setTag(null);
        setRootTag(root);
        // Flags become 0x2 so the first pass writes both views even when no model is set.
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
        // Accepts only id 729; any other id returns false and changes nothing.
        if (729 == variableId) {
            setViewModel((com.cynorix.mobile.android.baggage.viewmodel.RecentlySearchedBagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.baggage.viewmodel.RecentlySearchedBagViewModel ViewModel) {
        // The model is only stored, with no updateRegistration call, so onFieldChange never hears
        // from it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(729);
        super.requestRebind();
    }

    /**
     * Always false, because nothing is registered and there is no field to watch.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a setter called during binding schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.baggage.viewmodel.RecentlySearchedBagViewModel viewModel = mViewModel;
        java.lang.String viewModelLastName = null;
        java.lang.String viewModelTrackingId = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both strings null, which clears the two TextViews.
                if (viewModel != null) {
                    // read ViewModel.lastName
                    viewModelLastName = viewModel.getLastName();
                    // read ViewModel.trackingId
                    viewModelTrackingId = viewModel.getTrackingId();
                }
        }
        // Passes for the model bit 0x1 or the full refresh bit 0x2, and either one rewrites both
        // views.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentSearchLastName, viewModelLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recentSearchTagNbr, viewModelTrackingId);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
