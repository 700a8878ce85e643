package app.databinding;

/**
 * Binding of layout medallion_contact_info, with the views and variables that SkymilesCardFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class MedallionContactInfoBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel mViewModel;

    protected MedallionContactInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel getViewModel() {
        return mViewModel;
    }
}
