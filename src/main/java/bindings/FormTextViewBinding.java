package bindings;

/** Binding of layout form_textview, which binds no variables and whose views no code looks up. */
public class FormTextViewBinding extends app.databinding.LayoutRootBinding {
    public FormTextViewBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
