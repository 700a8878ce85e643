package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings of layouts without binding expressions: such a binding holds its root and the
 * views that code looks up, and keeps the variables it is given, so there is nothing to execute or
 * invalidate.
 */
public abstract class LayoutRootBinding extends ViewDataBinding {
    protected LayoutRootBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, 0);
    }

    protected LayoutRootBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
