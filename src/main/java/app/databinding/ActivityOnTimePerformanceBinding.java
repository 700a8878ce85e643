package app.databinding;

/**
 * Binding of layout activity_on_time_performance, with the members that
 * OnTimePerformanceActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class ActivityOnTimePerformanceBinding extends androidx.databinding.ViewDataBinding {
    protected ActivityOnTimePerformanceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.OnTimePerformanceViewModel viewModel);
}
