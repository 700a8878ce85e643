package app.databinding;

/** Binding of layout confirmation_fare_detail, which binds no variables and whose views no code looks up. */
public class ConfirmationFareDetailBinding extends app.databinding.LayoutRootBinding {
    public ConfirmationFareDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
