package app.databinding;

/**
 * Binding of the footer layout that activity_seat_map includes as footerLayout (its done and
 * next flight buttons), with the members that SeatMapBaseActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class SeatMapFooterBinding extends androidx.databinding.ViewDataBinding {
    protected SeatMapFooterBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setListener(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.seatmap.view.SeatMapActivityViewListener listener);
}
