package app.databinding;

/** Binding of layout line_item_main_hotel (HotelReceiptDetailsFragment), which binds no variables: the fragment looks its views up from the root. */
public class HotelReceiptDetailsBinding extends app.databinding.LayoutRootBinding {
    public HotelReceiptDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
