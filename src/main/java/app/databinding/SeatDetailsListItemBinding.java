package app.databinding;

/** Binding of layout seat_details_list_item, which binds no variables and whose views no code looks up. */
public class SeatDetailsListItemBinding extends app.databinding.LayoutRootBinding {
    public SeatDetailsListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
