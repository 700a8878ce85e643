package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatMapActivityViewModel;

/**
 * Binding of layout activity_seatmap, the seat map screen that SeatMapBaseActivity inflates: its
 * footer is bound as footerLayout, and the view model shows the on-board updates icon when there
 * are updates and forwards its taps.
 */
public class ActivitySeatmapBinding extends ActivitySeatMapBinding {
    @Nullable
    private SeatMapActivityViewModel viewModel;

    public ActivitySeatmapBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                new SeatMapFooterBindingImpl(bindingComponent, root.findViewById(R.id.seat_map_footer)));
        setRootTag(root);
    }

    @Override
    public void setViewModel(@Nullable SeatMapActivityViewModel viewModel) {
        this.viewModel = viewModel;
        View notificationIcon = footerLayout.getRoot().findViewById(R.id.seat_map_notification_icon);
        if (viewModel == null) {
            notificationIcon.setVisibility(View.GONE);
            notificationIcon.setOnClickListener(null);
        } else {
            notificationIcon.setVisibility(viewModel.getSeatMapNotificationVisibility());
            notificationIcon.setOnClickListener(view -> viewModel.onBoardUpdateIconClicked());
        }
    }

    @Nullable
    public SeatMapActivityViewModel getViewModel() {
        return viewModel;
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
