/*
 * Keeps references to a checkbox row's views under a root linear layout (a checkbox and two text
 * views) without binding any data to them. A view model passed through setViewModel or setVariable
 * id 728 is only stored: it sets no dirty bit and requests no rebind. executeBindings just clears
 * the flags that invalidateAll set.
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

public class ReshopCheckboxBinding extends FormFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views are located by id rather than binding tag and fill slots 1 to 3; slot 0 is
        // the root layout.
        sViewsWithIds.put(AppResourceIds.holder, 1);
        sViewsWithIds.put(AppResourceIds.icon, 2);
        sViewsWithIds.put(AppResourceIds.label, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private long dirtyFlags = -1L;
    public ReshopCheckboxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReshopCheckboxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping for super: slot 1 is the checkbox, and slots 3 and 2 are the two text
        // views. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only this bit is ever set. It keeps hasPendingBindings true until the empty bind
                // pass clears it.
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
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.form.builder.viewModel.CheckboxViewModel viewModel) {
        // No dirty bit and no rebind request, so storing a view model changes nothing on screen by
        // itself.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 728 is the only id accepted; any other id returns false.
        if (728 == variableId) {
            setViewModel((com.cynorix.form.builder.viewModel.CheckboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
