package app.databinding;

/**
 * Binding of layout activity_secure_flight_info, with the views and variables that SecureFlightInfoActivity uses.
 * A generated *Impl subclass binds them.
 */
public abstract class SecureFlightInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.profile.viewmodel.SecureFlightPassengerViewModel mViewModel;

    protected SecureFlightInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.profile.viewmodel.SecureFlightPassengerViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.profile.viewmodel.SecureFlightPassengerViewModel getViewModel() {
        return mViewModel;
    }
}
