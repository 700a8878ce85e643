package app.databinding;

/** Binding of layout baggage_claim_status_section_header, which binds no variables and whose views no code looks up. */
public class BaggageClaimStatusSectionHeaderBinding extends app.databinding.LayoutRootBinding {
    public BaggageClaimStatusSectionHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
