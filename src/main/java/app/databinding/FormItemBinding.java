/*
 * Binds a FormItemViewModel to a label and an action button inside a LinearLayout.
 * setFormItemViewModel registers the view model for observation in slot 0, so both the setter and
 * a whole-object change (field id 0) mark bit 0x1. Other field ids are ignored. executeBindings
 * then reads four getters and sets text and visibility on both views together, since the layout
 * uses one bit for the whole object.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.form.builder.viewModel.FormItemViewModel;

public class FormItemBinding extends FormItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 means the view model changed and 0x2 means a full rebind; -1 sets both, so the first
     * pass binds everything.
     */
    private long dirtyFlags = -1L;

    public FormItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root LinearLayout, 1 the action button and 2 the label text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FormItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed object, the view model in registration slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[2], (Button) bindings[1]);
        labelText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; assigning it drops other pending bits, which is harmless
            // because mask 0x3 covers both.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 728 is handled; any other id returns false.
        if (728 == variableId) {
            setFormItemViewModel((FormItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormItemViewModel(@Nullable FormItemViewModel FormItemViewModel) {
        // Moves the observer from the old view model to this one, so its field-id-0 notifications
        // reach onFormItemFieldChange.
        updateRegistration(0, FormItemViewModel);
        this.formItemViewModel = FormItemViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(728);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFormItemFieldChange((FormItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onFormItemFieldChange(FormItemViewModel FormItemViewModel, int fieldId) {
        // Only field id 0 counts. A notification for a specific property id returns false and
        // causes no rebind, so the getters are re-read only when the object reports a whole change
        // or is replaced.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change arriving mid-pass keeps its bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null view model these defaults apply: null texts and visibility 0, which is
        // View.VISIBLE, for both views.
        int formItemViewModelLabelVisibility = 0;
        java.lang.String formItemViewModelActionText = null;
        int formItemViewModelActionVisibility = 0;
        java.lang.String formItemViewModelLabelValue = null;
        FormItemViewModel formItemViewModel = this.formItemViewModel;
        // Either bit triggers reading all four getters at once, because they share one bit.
        if ((dirtyFlags & 0x3L) != 0) {
            if (formItemViewModel != null) {
                // read formItemViewModel.getLabelVisibility()
                formItemViewModelLabelVisibility = formItemViewModel.getLabelVisibility();
                // read formItemViewModel.getActionText()
                formItemViewModelActionText = formItemViewModel.getActionText();
                // read formItemViewModel.getActionVisibility()
                formItemViewModelActionVisibility = formItemViewModel.getActionVisibility();
                // read formItemViewModel.getLabelValue()
                formItemViewModelLabelValue = formItemViewModel.getLabelValue();
            }
        }
        // Text and visibility for both views come from the same read of the view model in this
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, formItemViewModelLabelValue);
            this.labelText.setVisibility(formItemViewModelLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, formItemViewModelActionText);
            this.actionButton.setVisibility(formItemViewModelActionVisibility);
        }
    }
}
