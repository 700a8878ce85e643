/*
 * Binds a meal option, made of a check box plus name and description texts, to a meal-menu view
 * model. mapBindings finds all four views without an id map; their tags are cleared and a full
 * bind is scheduled. Setting a model sets bit 0x1, and executeBindings copies the checked state,
 * the enabled state and both texts onto the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PreSelectMealBinding extends PreSelectMealFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view here is looked up by resource id; all four slots are filled without an
     * id lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Allocates four slots, indices 0 to 3.
     */
    public PreSelectMealBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PreSelectMealBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags of all four views, root included.
        this.rootLayout.setTag(null);
        this.mealCheckBox.setTag(null);
        this.mealDescriptionView.setTag(null);
        this.mealNameView.setTag(null);
        setRootTag(root);
        // Schedules the first bind with bit 0x2, so the views take their defaults even with no
        // model.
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

    /**
     * Accepts only id 549; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (549 == variableId) {
            setViewModel((com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealMenuViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies property 549 and schedules a rebind; a null model is allowed.
     */
    public void setViewModel(@Nullable com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealMenuViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(549);
        super.requestRebind();
    }

    /**
     * No fields are observed, so changes inside the model appear only after setViewModel or
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock before reading the model.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMealDescription = null;
        java.lang.String viewModelMealName = null;
        // With a null model both booleans stay false, leaving the box unchecked and disabled and
        // both texts empty.
        boolean viewModelIsMealCheckBoxEnabled = false;
        boolean viewModelChecked = false;
        com.cynorix.mobile.android.preselectmeal.viewmodels.PreSelectMealMenuViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getMealDescription()
                    viewModelMealDescription = viewModel.getMealDescription();
                    // read viewModel.getMeal()
                    viewModelMealName = viewModel.getMeal();
                    // read viewModel.isMealCheckBoxEnabled()
                    viewModelIsMealCheckBoxEnabled = viewModel.isMealCheckBoxEnabled();
                    // read viewModel.isChecked()
                    viewModelChecked = viewModel.isChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This class attaches no change listener, so a tap that toggles the box is not sent
            // back to the model here, and the next pass overwrites it with the model's value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mealCheckBox, viewModelChecked);
            this.mealCheckBox.setEnabled(viewModelIsMealCheckBoxEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mealDescriptionView, viewModelMealDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mealNameView, viewModelMealName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
