package app.databinding;

/** Binding of layout sky_miles_receipt_details_layout (SkyMiles and PeltaNia receipt details), which binds no variables: the fragment looks its views up from the root. */
public class GenericReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public GenericReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
