package app.databinding;

/**
 * Binding of layout activity_on_time_performance, with the members that
 * OnTimePerformanceActivity and OnTimePerformanceFragment use.
 */
public class ActivityOnTimePerformanceBinding extends app.databinding.OnTimePerformanceBinding {
    public ActivityOnTimePerformanceBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected ActivityOnTimePerformanceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.OnTimePerformanceViewModel viewModel) {
        mViewModel = viewModel;
    }
}
