package app.databinding;

/**
 * Binding of layout ?, with the members that
 * SeatMapBaseActivity use.
 * No binding class of this tree implements it yet.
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
