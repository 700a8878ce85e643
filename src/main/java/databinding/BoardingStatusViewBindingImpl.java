package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.viewmodels.BoardingZoneViewModel;

/**
 * Binding of the boarding_status_view layout (today mode's boarding status), made by the
 * today-mode DataBinderMapperImpl for a view tagged "layout/boarding_status_view_0". Holds the
 * zone row's model (boardingStatusModel).
 */
public class BoardingStatusViewBindingImpl extends androidx.databinding.ViewDataBinding {

    private long mDirtyFlags = 0x1L;
    private BoardingZoneViewModel boardingStatusModel;

    public BoardingStatusViewBindingImpl(DataBindingComponent bindingComponent, View root) {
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
        if (BR.boardingStatusModel == variableId) {
            boardingStatusModel = (BoardingZoneViewModel) variable;
            invalidateAll();
            return true;
        }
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
