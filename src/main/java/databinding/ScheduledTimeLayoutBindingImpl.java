package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the scheduled_time_layout layout (today mode's boarding status), made by the
 * today-mode DataBinderMapperImpl for a view tagged "layout/scheduled_time_layout_0". The layout
 * binds no variable.
 */
public class ScheduledTimeLayoutBindingImpl extends androidx.databinding.ViewDataBinding {

    private long mDirtyFlags = 0x1L;

    public ScheduledTimeLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
