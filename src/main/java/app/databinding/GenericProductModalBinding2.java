/*
 * Binds a layout made of a root RelativeLayout and one view found by id, and holds a view model.
 * executeBindings only clears the dirty flags, so a rebind never changes a view and the model is
 * simply stored on the binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.productModalPages.genericProductModal.viewModel.GPMViewModel;

public class GenericProductModalBinding2 extends GenericProductModalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The two slots are the root at 0 and
        // generic_product_modal_view at 1.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResourceIds.generic_product_modal_view, 1);
    }

    private long mDirtyFlags = -1L;

    public GenericProductModalBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GenericProductModalBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange reporting none.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (View) bindings[1]
        );
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit used. hasPendingBindings stays true until executeBindings clears
            // it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 2 is accepted. Any other id returns false.
        if (2 == variableId) {
            setGpmViewModel((GPMViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setGpmViewModel(@Nullable GPMViewModel gpmViewModel) {
        // This only stores the reference. It sets no dirty bit and requests no rebind, since
        // executeBindings applies nothing from the model.
        this.productViewModel = gpmViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
