package app.databinding;

/** Binding of layout generic_receipt_list_item, which binds no variables and whose views no code looks up. */
public class GenericReceiptListItemBinding extends app.databinding.LayoutRootBinding {
    public GenericReceiptListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
