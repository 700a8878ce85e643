package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.boarding.BoardingStatusPresenter;

import com.cynorix.mobile.android.mirivik.BR;

/**
 * Binding of the boarding_status_fragment layout (today mode's boarding status), made by the
 * today-mode DataBinderMapperImpl for a view tagged "layout/boarding_status_fragment_0". Holds
 * the screen's presenter.
 */
public class BoardingStatusFragmentBindingImpl extends app.databinding.BoardingStatusFragmentBinding {

    private long mDirtyFlags = 0x1L;

    public BoardingStatusFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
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
        if (BR.presenter == variableId) {
            setPresenter((BoardingStatusPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(BoardingStatusPresenter presenter) {
        mPresenter = presenter;
        invalidateAll();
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
