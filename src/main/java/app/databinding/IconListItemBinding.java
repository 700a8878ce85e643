package app.databinding;

/** Binding of layout icon_list_item, which binds no variables and whose views no code looks up. */
public class IconListItemBinding extends app.databinding.LayoutRootBinding {
    public IconListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
