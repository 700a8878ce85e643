/*
 * Shows one form field's text from an observed FormFieldViewModel. setViewModel registers the view
 * model in observation slot 0. Its change notifications come back through onFieldChange to
 * onViewModelChanged, which sets dirty bits. executeBindings then reads getFormText and sets it on
 * the formText view whenever any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.form.builder.viewModel.FormFieldViewModel;
import com.cynorix.mobile.android.R;

public class FormTextBinding extends FormTextBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The divider and layout views are found by id into slots 2 and 3; this class does not
        // bind them.
        viewIdMap.put(R.id.form_text_divider, 2);
        viewIdMap.put(R.id.form_text_layout, 3);
    }

    /**
     * Bit 1 means the view model was replaced or changed as a whole, bit 2 means property 683
     * changed, and bit 4 means invalidateAll.
     */
    private long dirtyFlags = -1L;

    public FormTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    /**
     * 683 is the only single property handled; any other nonzero id returns false and triggers no
     * rebind.
     */
    private boolean onViewModelChanged(FormFieldViewModel viewModel, int fieldId) {
        // field id 0 means the whole view model changed
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 683) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        FormFieldViewModel viewModel = this.viewModel;
        // Mask 7 is 1|2|4, so every bit re-reads the text. For example, a change to 683 alone sets
        // bit 2 and still refreshes it.
        long modelDirty = 7L & dirtyFlags;
        String formText = null;
        if (modelDirty != 0L) {

            if (viewModel != null) {
                formText = viewModel.getFormText();
            }
        }

        if (modelDirty != 0L) {
            TextViewBindingAdapter.setText(this.formText, formText);
        }
    }

    @Override
    public void setViewModel(@Nullable FormFieldViewModel viewModel) {
        // Moves slot 0 observation to the new view model. Id 730 is the same id that setVariable
        // accepts.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(730);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((FormFieldViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (730 == variableId) {
            setViewModel((FormFieldViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 is the ConstraintLayout root and slot 1 the text view; slots 2 and 3 come from the id
     * map. invalidateAll runs last so the first pass sets the text.
     */
    private FormTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
                , (View) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.formText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
