package app.databinding;

/** Binding of layout baggage_passenger_selection, which binds no variables and whose views no code looks up. */
public class BaggagePassengerSelectionBinding extends app.databinding.LayoutRootBinding {
    public BaggagePassengerSelectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
