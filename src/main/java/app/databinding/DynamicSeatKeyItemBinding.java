package app.databinding;

/** Binding of layout dynamic_seat_key_item, which binds no variables and whose views no code looks up. */
public class DynamicSeatKeyItemBinding extends app.databinding.LayoutRootBinding {
    public DynamicSeatKeyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
