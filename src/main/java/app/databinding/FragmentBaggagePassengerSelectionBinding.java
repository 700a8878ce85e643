package app.databinding;

/** Binding of layout fragment_baggage_passenger_selection, which binds no variables and whose views no code looks up. */
public class FragmentBaggagePassengerSelectionBinding extends app.databinding.LayoutRootBinding {
    public FragmentBaggagePassengerSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
