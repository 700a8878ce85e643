package app.databinding;

/**
 * Binding of layout upgrade_pricing_popover, the legacy seat map's upgrade pricing popover (UpgradePricingDialog): it
 * keeps the model that it is handed; the dialog shows the model's title and adds the offers' rows itself.
 */
public class UpgradePricingPopoverBinding extends UpgradePricingDialogBinding {
    public UpgradePricingPopoverBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setModel(@androidx.annotation.Nullable com.cynorix.mobile.android.legacycsm.model.UpgradePricingDialogModel model) {
        mModel = model;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
