package bindings;

/**
 * Binding of layout critical_alert, with the variable that CriticalAlertActivity sets.
 * A generated *Impl subclass binds it.
 */
public abstract class CriticalAlertBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected app.criticalalert.CriticalAlertPageModel mViewModel;

    protected CriticalAlertBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable app.criticalalert.CriticalAlertPageModel viewModel);

    @androidx.annotation.Nullable
    public app.criticalalert.CriticalAlertPageModel getViewModel() {
        return mViewModel;
    }
}
