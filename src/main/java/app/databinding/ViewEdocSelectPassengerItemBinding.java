package app.databinding;

/** Binding of layout view_edoc_select_passenger_item, which binds no variables and whose views no code looks up. */
public class ViewEdocSelectPassengerItemBinding extends app.databinding.LayoutRootBinding {
    public ViewEdocSelectPassengerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
