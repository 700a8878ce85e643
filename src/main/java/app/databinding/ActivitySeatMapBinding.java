package app.databinding;

/**
 * Binding of the seat map screen, with the members that SeatMapBaseActivity use. The mapper builds
 * ActivitySeatmapBinding, its implementation, for layout activity_seatmap.
 */
public abstract class ActivitySeatMapBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final SeatMapFooterBinding footerLayout;

    protected ActivitySeatMapBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, SeatMapFooterBinding footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerLayout = footerLayout;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatMapActivityViewModel viewModel);
}
