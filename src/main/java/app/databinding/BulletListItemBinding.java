package app.databinding;

/** Binding of layout bullet_list_item, which binds no variables and whose views no code looks up. */
public class BulletListItemBinding extends app.databinding.LayoutRootBinding {
    public BulletListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
