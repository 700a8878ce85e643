/*
 * Binds one passenger's row in a meal pre-selection list from a PreSelectMealPassengerViewModel:
 * the passenger's full name, the selected meal text and that text's visibility. The visibility
 * field, the view model and the selected-item field are registered as local fields 0, 1 and 2. A
 * change in any of them reaches onFieldChange, which sets the matching dirty bit. executeBindings
 * then reads only the values whose bits are set and pushes them to the views. It registers the
 * observable fields again on each relevant pass, so the listeners stay on whatever objects the
 * current view model returns.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PreSelectMealPassengerBinding extends BasePreSelectMealPassengerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views with ids but no bound values take slots 3 to 6. With the three bound views in
        // slots 0 to 2, that makes the 7 slots passed to mapBindings.
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.mealHeader, 3);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.mealSelectionLayout, 4);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.mealExpandIcon, 5);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.mealList, 6);
    }

    /**
     * Bit 0x1 is the visibility field, 0x2 the view model, 0x4 the selected-item field and 0x8 a
     * full invalidate.
     */
    private long mDirtyFlags = -1L;

    public PreSelectMealPassengerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PreSelectMealPassengerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields (ids 0, 1 and 2) this binding registers.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.cynorix.mobile.android.view.StateImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (com.cynorix.mobile.android.view.ExpandableLinearLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        this.selectedItemText.setTag(null);
        this.fullNameText.setTag(null);
        this.expandableLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            if (550 == variableId) {
                setViewModel((com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealPassengerViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealPassengerViewModel ViewModel) {
        // Moves the property listener from any previous view model to this one under local id 1.
        // Later property changes on it then call onViewModelChanged.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(550);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts match what executeBindings registers under each id: 0 is the
                // visibility field and 2 is the selected-item field.
                return onSelectedItemVisibilityChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onViewModelChanged((com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealPassengerViewModel) object, fieldId);
            case 2 :
                return onSelectedItemChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedItemVisibilityChanged(androidx.databinding.ObservableField<java.lang.Integer> SelectedItemVisibility, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChanged(com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealPassengerViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole view model changed, so bit 0x2 causes every value to be
            // read again. Id 641 sets only 0x1, which refreshes just the visibility.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 641: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSelectedItemChanged(androidx.databinding.ObservableField<java.lang.String> SelectedItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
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
        androidx.databinding.ObservableField<java.lang.String> viewModelSelectedItem = null;
        java.lang.String viewModelFullName = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelSelectedItemVisibility = null;
        com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealPassengerViewModel viewModel = this.viewModel;
        java.lang.String viewModelSelectedItemGet = null;
        int viewModelSelectedItemVisibilityGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb = 0x8|0x2|0x1: a full invalidate, a new view model or a visibility change. For
            // example, a change of the visibility field gives mask 0x1. That mask passes 0xb but
            // fails 0xe and 0xa, so only the visibility is read and applied.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.selectedItemVisibility
                        viewModelSelectedItemVisibility = viewModel.getSelectedItemVisibility();
                    }
                    // Registers the field even when it is null. This drops the listener on a field
                    // the previous view model returned.
                    updateRegistration(0, viewModelSelectedItemVisibility);
                    // read safeUnbox(ViewModel.selectedItemVisibility.get())
                    viewModelSelectedItemVisibilityGet = safeUnbox(viewModelSelectedItemVisibility != null ? viewModelSelectedItemVisibility.get() : null);
            }
            // 0xe = 0x8|0x4|0x2, so the selected item is read again on a full pass, on a new view
            // model or when the field itself changes.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.selectedItem
                        viewModelSelectedItem = viewModel.getSelectedItem();
                    }
                    updateRegistration(2, viewModelSelectedItem);
                    if (viewModelSelectedItem != null) {
                        // read ViewModel.selectedItem.get()
                        viewModelSelectedItemGet = viewModelSelectedItem.get();
                    }
            }
            // fullName comes from a plain getter with no observable, so only 0xa (a full pass or a
            // new view model) reads it again.
            if ((dirtyFlags & 0xaL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.fullName
                        viewModelFullName = viewModel.getFullName();
                    }
            }
        }
        // Text and visibility go to the same view under different masks, so a change to one leaves
        // the other untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectedItemText, viewModelSelectedItemGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.selectedItemText.setVisibility(viewModelSelectedItemVisibilityGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fullNameText, viewModelFullName);
        }
    }
}
