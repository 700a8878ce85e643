package app.databinding;

/** Binding of layout plan_it_section, which binds no variables and whose views no code looks up. */
public class PlanItSectionBinding extends app.databinding.LayoutRootBinding {
    public PlanItSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
