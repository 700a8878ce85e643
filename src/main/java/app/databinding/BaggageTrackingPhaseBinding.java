package app.databinding;

/** Binding of an included layout: the members that BaggageTrackingBindingImpl use. */
public abstract class BaggageTrackingPhaseBinding extends androidx.databinding.ViewDataBinding {
    protected BaggageTrackingPhaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPhase(@androidx.annotation.Nullable viewmodels.PhaseViewModel phase);
}
