/*
 * Binds a layout whose only mapped view is its root FrameLayout and which carries one
 * UpsellFareLoader listener variable. setVariable routes variable id 362 to setListener, which
 * stores the listener in the base-class field. executeBindings writes nothing to the views and
 * only clears the dirty mask. The listener is therefore just held for whatever reads that field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import upsell.fare.UpsellFareLoader;

public class FrameLayoutBinding extends BaseFrameLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    /**
     * Starts at -1 so every bit counts as pending before the first pass. invalidateAll then
     * narrows it to the single bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public FrameLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FrameLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No other bit is set anywhere in this class, so after invalidation the mask is
                // exactly 0x2 until executeBindings clears it.
                mDirtyFlags = 2;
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
            // Only id 362 is recognized. Any other id returns false, so the caller learns the
            // variable was not applied here.
            if (362 == variableId) {
                setListener((UpsellFareLoader) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the listener without setting a dirty bit or requesting a rebind, because
     * executeBindings reads no value from it.
     */
    public void setListener(@Nullable UpsellFareLoader Listener) {
        this.upsellFareLoader = Listener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
