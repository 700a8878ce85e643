package app.databinding;

/** Binding of layout activity_payment_info_for_purchaser, which binds no variables and whose views no code looks up. */
public class ActivityPaymentInfoForPurchaserBinding extends app.databinding.LayoutRootBinding {
    public ActivityPaymentInfoForPurchaserBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
