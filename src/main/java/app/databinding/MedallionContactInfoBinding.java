package app.databinding;

/**
 * Binding of layout medallion_contact_info, with the views and variables that SkymilesCardFragment uses.
 */
public class MedallionContactInfoBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel mViewModel;

    public MedallionContactInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected MedallionContactInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel viewModel) {
        mViewModel = viewModel;
    }

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.mydelta.wallet.viewmodel.MedallionContactViewModel getViewModel() {
        return mViewModel;
    }
}
