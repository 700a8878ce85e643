/*
 * Binds an e-document title view model to a title TextView in a layout that also holds a
 * RecyclerView and a button. Construction maps five views, three of them found by id, and then
 * schedules a full rebind. setViewModel registers the model in observer slot 0, so a whole-object
 * change reported for it (field id 0) sets flag 0x1 and triggers a rebind. executeBindings then
 * asks the model for its title using the root view's context and writes the result to
 * edocTitleText.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class DralavikBinding extends DralavikBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids have no binding expressions, so they are mapped straight to array slots 2, 3
        // and 4, after slots 0 and 1, which mapBindings fills from binding tags.
        sViewsWithIds.put(R.id.edocTitleText, 2);
        sViewsWithIds.put(R.id.edocTravelDocument, 3);
        sViewsWithIds.put(R.id.shareAllEdocumentsButton, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DralavikBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DralavikBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which is the single slot the view model
        // occupies.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.edocTitleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit; together with 0x1 it forms the 0x3 mask tested in
                // executeBindings.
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
        if (728 == variableId) {
            setViewModel((com.cynorix.mobile.android.dralavik.viewmodel.EdocTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.dralavik.viewmodel.EdocTitleViewModel ViewModel) {
        // Moves the slot-0 observer from any previous model to this one before storing it, so only
        // the current model's notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.cynorix.mobile.android.dralavik.viewmodel.EdocTitleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.cynorix.mobile.android.dralavik.viewmodel.EdocTitleViewModel ViewModel, int fieldId) {
        // Only field id 0 is handled, so a change reported for a single named property returns
        // false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetTitleGetRoot = null;
        com.cynorix.mobile.android.dralavik.viewmodel.EdocTitleViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.getTitle(getRoot().getContext())
                viewModelGetTitleGetRoot = ViewModel != null ? ViewModel.getTitle(getRoot().getContext()) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edocTitleText, viewModelGetTitleGetRoot);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
