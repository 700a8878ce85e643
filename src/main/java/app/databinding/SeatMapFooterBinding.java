package app.databinding;

/**
 * Binding of the footer of activity_seatmap, bound as footerLayout (its seat key button), with the
 * members that SeatMapBaseActivity use. SeatMapFooterBindingImpl implements it.
 */
public abstract class SeatMapFooterBinding extends androidx.databinding.ViewDataBinding {
    protected SeatMapFooterBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setListener(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.seatmap.view.SeatMapActivityViewListener listener);
}
