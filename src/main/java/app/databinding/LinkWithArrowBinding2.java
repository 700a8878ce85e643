package app.databinding;

/** Binding of layout link_with_arrow, which binds no variables and whose views no code looks up. */
public class LinkWithArrowBinding2 extends app.databinding.LayoutRootBinding {
    public LinkWithArrowBinding2(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
