package app.databinding;

/**
 * Binding of layout activity_on_time_performance, with the members that both OnTimePerformanceActivity
 * screens and OnTimePerformanceFragment use: the view model's on-time performance text is shown in
 * on_time_performance_data.
 */
public class ActivityOnTimePerformanceBinding extends app.databinding.OnTimePerformanceBinding {
    public final android.widget.TextView onTimePerformanceData;

    public ActivityOnTimePerformanceBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected ActivityOnTimePerformanceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
        onTimePerformanceData = _root.findViewById(com.cynorix.mobile.android.R.id.on_time_performance_data);
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.OnTimePerformanceViewModel viewModel) {
        mViewModel = viewModel;
        onTimePerformanceData.setText(viewModel == null ? null : viewModel.getOnTimePerformanceData(getRoot().getContext()));
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.flightsearch.viewmodel.OnTimePerformanceViewModel viewModel) {
        onTimePerformanceData.setText(viewModel == null ? null : viewModel.getOnTimePerformanceData(getRoot().getContext()));
    }
}
