package app.databinding;

/** Binding of layout custom_bullet_list_item, which binds no variables and whose views no code looks up. */
public class CustomBulletListItemBinding extends app.databinding.LayoutRootBinding {
    public CustomBulletListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
