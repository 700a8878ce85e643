/*
 * Binds a form edit-text view model's label, hint and icon visibility to a label, an edit text and
 * an icon under a root linear layout. A helper text view is found by id and left unbound. Setting
 * the view model marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2. executeBindings
 * takes and clears both bits under the lock and applies all three values when either is set. The
 * view model isn't observed, so its later changes show only after it is set again or the binding
 * is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;

public class ReshopEditTextBinding extends FormEditTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The helper text is located by id into slot 4 and has no data bound to it.
        sViewsWithIds.put(AppResourceIds.helperText, 4);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long dirtyFlags = -1L;
    public ReshopEditTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReshopEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping for super: slot 3 edit text, 4 helper text, 2 icon, 1 label. The 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.editText.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means a setter call during the bind leaves its
            // bit for a later pass.
            this.dirtyFlags = 0;
        }
        com.cynorix.form.builder.viewModel.FormEditTextViewModel formEditTextViewModel = mFormEditTextViewModel;
        java.lang.String formEditTextViewModelHint = null;
        // With a null view model, the hint and label become null and the icon visibility stays 0
        // (View.VISIBLE).
        int formEditTextViewModelIconVisibility = 0;
        java.lang.String formEditTextViewModelLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {

                if (formEditTextViewModel != null) {
                    // read formEditTextViewModel.label
                    formEditTextViewModelLabel = formEditTextViewModel.getLabel();
                    // read formEditTextViewModel.hint
                    formEditTextViewModelHint = formEditTextViewModel.getHint();
                    // read formEditTextViewModel.iconVisibility
                    formEditTextViewModelIconVisibility = formEditTextViewModel.getIconVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The hint is set directly on the EditText, while the label goes through the text
            // binding adapter.
            this.editText.setHint(formEditTextViewModelHint);
            this.icon.setVisibility(formEditTextViewModelIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, formEditTextViewModelLabel);
        }
    }

    @Override
    public void setFormEditTextViewModel(@Nullable com.cynorix.form.builder.viewModel.FormEditTextViewModel FormEditTextViewModel) {
        this.mFormEditTextViewModel = FormEditTextViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 728 matches setVariable and is the same id ReshopCheckboxBinding accepts for its view
        // model.
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (728 == variableId) {
            setFormEditTextViewModel((com.cynorix.form.builder.viewModel.FormEditTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
