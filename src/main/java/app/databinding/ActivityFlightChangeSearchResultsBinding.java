package app.databinding;

/** Binding of layout activity_flight_change_search_results, which binds no variables and whose views no code looks up. */
public class ActivityFlightChangeSearchResultsBinding extends app.databinding.LayoutRootBinding {
    public ActivityFlightChangeSearchResultsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
