package app.databinding;

/** Binding of layout reshop_ecredit_container, which binds no variables and whose views no code looks up. */
public class ReshopEcreditContainerBinding extends app.databinding.LayoutRootBinding {
    public ReshopEcreditContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
