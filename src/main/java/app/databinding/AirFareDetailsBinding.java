package app.databinding;

/** Binding of layout air_fare_details, included by AirFareFragmentBinding: it keeps the view model it is given. */
public class AirFareDetailsBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.AirFareViewModel mViewModel;

    public AirFareDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.AirFareViewModel viewModel) {
        mViewModel = viewModel;
    }
}
