package app.databinding;

/**
 * Binding of layout activity_on_time_performance, with the variable that OnTimePerformanceFragment sets;
 * ActivityOnTimePerformanceBinding keeps it.
 */
public abstract class OnTimePerformanceBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.OnTimePerformanceViewModel mViewModel;

    protected OnTimePerformanceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.OnTimePerformanceViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.OnTimePerformanceViewModel getViewModel() {
        return mViewModel;
    }

    @androidx.annotation.NonNull
    public static OnTimePerformanceBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.ViewDataBinding.<OnTimePerformanceBinding>inflateInternal(inflater, com.cynorix.mobile.android.R.layout.activity_on_time_performance, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
