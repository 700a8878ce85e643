/*
 * Fills a form field layout from a CustomDataInputViewModel: the view model's hint becomes the
 * EditText's hint and its label becomes the text of errorText. The view model is not observed.
 * Values are read only when setFormViewModel sets bit 0x1 or invalidateAll sets 0x2 and
 * executeBindings runs, so later changes inside the same view model show only after one of those
 * is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.form.builder.viewModel.CustomDataInputViewModel;
import com.cynorix.mobile.android.R;

public class FormFieldBinding3 extends FormFieldBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 3 is found by view id; slots 0 to 2 are not in this table.
        sViewsWithIds.put(R.id.form_field_message, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set at first; the constructor's invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FormFieldBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FormFieldBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.inputField.setTag(null);
        this.errorText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (728 == variableId) {
            setFormViewModel((CustomDataInputViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller the variable is not part of this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormViewModel(@Nullable CustomDataInputViewModel FormViewModel) {
        this.formViewModel = FormViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(728);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formViewModelLabel = null;
        java.lang.String formViewModelHint = null;
        // A null view model leaves label and hint null, so both views are cleared instead of
        // keeping their old values.
        com.cynorix.form.builder.viewModel.CustomDataInputViewModel formViewModel = this.formViewModel;

        // 0x3 covers the view model bit and the full-invalidation bit, so either one rereads and
        // reapplies both values.
        if ((dirtyFlags & 0x3L) != 0) {

                if (formViewModel != null) {
                    // read formViewModel.label
                    formViewModelLabel = formViewModel.getLabel();
                    // read formViewModel.hint
                    formViewModelHint = formViewModel.getHint();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.inputField.setHint(formViewModelHint);
            // The view model's label, not an error message, becomes this view's text.
            TextViewBindingAdapter.setText(this.errorText, formViewModelLabel);
        }
    }
}
