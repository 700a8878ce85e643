package app.databinding;

/** Binding of layout activity_companion_search, which binds no variables and whose views no code looks up. */
public class ActivityCompanionSearchBinding extends app.databinding.LayoutRootBinding {
    public ActivityCompanionSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
