package app.databinding;

/** Binding of layout baggage_tracking_phase, which binds no variables and whose views no code looks up. */
public class BaggageTrackingPhaseBinding2 extends app.databinding.LayoutRootBinding {
    public BaggageTrackingPhaseBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
