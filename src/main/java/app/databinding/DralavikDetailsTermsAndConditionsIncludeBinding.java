package app.databinding;

/** Binding of layout dralavik_details_terms_and_conditions_include, which binds no variables and whose views no code looks up. */
public class DralavikDetailsTermsAndConditionsIncludeBinding extends app.databinding.LayoutRootBinding {
    public DralavikDetailsTermsAndConditionsIncludeBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
