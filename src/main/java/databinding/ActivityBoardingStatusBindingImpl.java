package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the activity_boarding_status layout (today mode's boarding status), made by the
 * today-mode DataBinderMapperImpl for a view tagged "layout/activity_boarding_status_0". The
 * layout binds no variable.
 */
public class ActivityBoardingStatusBindingImpl extends androidx.databinding.ViewDataBinding {

    private long mDirtyFlags = 0x1L;

    public ActivityBoardingStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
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
