package app.databinding;

/** Binding of layout activity_companion_list, which binds no variables and whose views no code looks up. */
public class ActivityCompanionListBinding extends app.databinding.LayoutRootBinding {
    public ActivityCompanionListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
