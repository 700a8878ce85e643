package bindings;

/** Binding of layout fragment_international_passport_info_read_only, which binds no variables and whose views no code looks up. */
public class FragmentInternationalPassportInfoReadOnlyBinding extends app.databinding.LayoutRootBinding {
    public FragmentInternationalPassportInfoReadOnlyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
