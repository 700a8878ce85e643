package app.databinding;

/** Binding of layout activity_baggage_recent_search, which binds no variables and whose views no code looks up. */
public class ActivityBaggageRecentSearchBinding extends app.databinding.LayoutRootBinding {
    public ActivityBaggageRecentSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
