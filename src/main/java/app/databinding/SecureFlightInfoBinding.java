package app.databinding;

/**
 * Binding of layout activity_secure_flight_info, with the views and variables that SecureFlightInfoActivity uses:
 * it keeps the passenger view model, and the layout holds the links text the screen looks up.
 */
public class SecureFlightInfoBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.viewmodel.SecureFlightPassengerViewModel mViewModel;

    public SecureFlightInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.SecureFlightPassengerViewModel viewModel) {
        mViewModel = viewModel;
    }

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.profile.viewmodel.SecureFlightPassengerViewModel getViewModel() {
        return mViewModel;
    }
}
