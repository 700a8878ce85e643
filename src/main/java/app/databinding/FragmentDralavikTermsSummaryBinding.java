package app.databinding;

/** Binding of layout fragment_dralavik_terms_summary, which binds no variables and whose views no code looks up. */
public class FragmentDralavikTermsSummaryBinding extends app.databinding.LayoutRootBinding {
    public FragmentDralavikTermsSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
