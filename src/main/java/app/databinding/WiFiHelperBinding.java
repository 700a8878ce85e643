package app.databinding;

/**
 * Binding of layout activity_wifi_helper, with the views and variables that WiFiHelperActivity uses:
 * it keeps the view model; the layout holds the terms and conditions text the screen looks up.
 */
public class WiFiHelperBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected viewmodel.WiFiHelperViewModel mViewModel;

    public WiFiHelperBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(@androidx.annotation.Nullable viewmodel.WiFiHelperViewModel viewModel) {
        mViewModel = viewModel;
    }

    @androidx.annotation.Nullable
    public viewmodel.WiFiHelperViewModel getViewModel() {
        return mViewModel;
    }
}
