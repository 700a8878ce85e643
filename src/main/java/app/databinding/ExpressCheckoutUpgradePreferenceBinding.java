package app.databinding;

/**
 * Binding of layout ?, with the members that
 * CheckoutUpgradePreferenceActivity use.
 * No binding class of this tree implements it yet.
 */
public abstract class ExpressCheckoutUpgradePreferenceBinding extends androidx.databinding.ViewDataBinding {
    protected ExpressCheckoutUpgradePreferenceBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setView(@androidx.annotation.Nullable Object view);

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutUpgradePreferenceViewModel viewModel);
}
