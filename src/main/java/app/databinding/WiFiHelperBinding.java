package app.databinding;

/**
 * Binding of layout activity_wifi_helper, with the views and variables that WiFiHelperActivity uses.
 * A generated *Impl subclass binds them.
 */
public abstract class WiFiHelperBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected viewmodel.WiFiHelperViewModel mViewModel;

    protected WiFiHelperBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable viewmodel.WiFiHelperViewModel viewModel);

    @androidx.annotation.Nullable
    public viewmodel.WiFiHelperViewModel getViewModel() {
        return mViewModel;
    }
}
