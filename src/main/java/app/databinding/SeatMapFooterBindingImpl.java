package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.seatmap.view.SeatMapActivityViewListener;

/**
 * The seat map footer of activity_seatmap: its seat key button opens the listener's seat key
 * (showSeatKeyDialog, which nothing else calls). Done and next flight are the passenger sheet's and
 * the menu's.
 */
public class SeatMapFooterBindingImpl extends SeatMapFooterBinding {
    @Nullable
    private SeatMapActivityViewListener listener;

    public SeatMapFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public void setListener(@Nullable SeatMapActivityViewListener listener) {
        this.listener = listener;
        View seatKeyButton = getRoot().findViewById(R.id.seat_map_seat_key_button);
        seatKeyButton.setOnClickListener(listener == null ? null : view -> listener.showSeatKeyDialog());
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
