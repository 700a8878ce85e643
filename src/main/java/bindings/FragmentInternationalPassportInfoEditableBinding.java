package bindings;

/** Binding of layout fragment_international_passport_info_editable, which binds no variables and whose views no code looks up. */
public class FragmentInternationalPassportInfoEditableBinding extends app.databinding.LayoutRootBinding {
    public FragmentInternationalPassportInfoEditableBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
