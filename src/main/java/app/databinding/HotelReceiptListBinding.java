package app.databinding;

/** Binding of layout hotel_receipt_list, which binds no variables and whose views no code looks up. */
public class HotelReceiptListBinding extends app.databinding.LayoutRootBinding {
    public HotelReceiptListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
