package app.databinding;

/** Binding of layout flight_search_age_categories_item, which binds no variables and whose views no code looks up. */
public class FlightSearchAgeCategoriesItemBinding extends app.databinding.LayoutRootBinding {
    public FlightSearchAgeCategoriesItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
