package app.databinding;

/** Binding of layout amount_description_item, which binds no variables and whose views no code looks up. */
public class AmountDescriptionItemBinding extends app.databinding.LayoutRootBinding {
    public AmountDescriptionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
