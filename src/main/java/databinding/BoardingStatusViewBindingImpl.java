package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.mirivik.BR;
import com.cynorix.mobile.android.mirivik.R;
import com.cynorix.mobile.android.mirivik.viewmodels.BoardingZoneViewModel;

/**
 * Binding of the boarding_status_view layout (today mode's boarding status), made by the
 * today-mode DataBinderMapperImpl for a view tagged "layout/boarding_status_view_0". Shows the
 * zone row's model (boardingStatusModel): the zone's label and name (in bold for the customer's
 * zone), its status, the walking figure while it boards and the marker of a highlighted zone.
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
        if (boardingStatusModel == null) {
            return;
        }
        View root = getRoot();
        TextView name = root.findViewById(R.id.zoneName);
        ((TextView) root.findViewById(R.id.zoneGroupLabel)).setText(boardingStatusModel.getGroupLabel(root.getContext()));
        name.setText(boardingStatusModel.getDisplayName());
        BoardingZoneViewModel.setBoldFont(name, boardingStatusModel.isMyZone());
        ((TextView) root.findViewById(R.id.zoneStatus)).setText(boardingStatusModel.getStatusText(root.getContext()));
        root.findViewById(R.id.zoneBoarding).setVisibility(boardingStatusModel.isBoarding() ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.zoneActive).setVisibility(boardingStatusModel.getActiveVisibility());
    }
}
