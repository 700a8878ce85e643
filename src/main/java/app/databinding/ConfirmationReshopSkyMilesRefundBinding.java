package app.databinding;

/** Binding of layout confirmation_reshop_sky_miles_refund, which binds no variables and whose views no code looks up. */
public class ConfirmationReshopSkyMilesRefundBinding extends app.databinding.LayoutRootBinding {
    public ConfirmationReshopSkyMilesRefundBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
