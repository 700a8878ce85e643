package app.databinding;

/** Binding of layout hotel_receipt_details, which binds no variables and whose views no code looks up. */
public class HotelReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public HotelReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
