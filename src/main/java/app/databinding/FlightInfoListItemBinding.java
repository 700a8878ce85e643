package app.databinding;

/** Binding of layout flight_info_list_item, which binds no variables and whose views no code looks up. */
public class FlightInfoListItemBinding extends app.databinding.LayoutRootBinding {
    public FlightInfoListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
