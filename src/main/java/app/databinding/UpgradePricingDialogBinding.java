package app.databinding;

/**
 * Binding of layout upgrade_pricing_dialog, with the views and variables that UpgradePricingDialog uses.
 * A generated *Impl subclass binds them.
 */
public abstract class UpgradePricingDialogBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.legacycsm.model.UpgradePricingDialogModel mModel;

    protected UpgradePricingDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@androidx.annotation.Nullable com.cynorix.mobile.android.legacycsm.model.UpgradePricingDialogModel model);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.legacycsm.model.UpgradePricingDialogModel getModel() {
        return mModel;
    }
}
