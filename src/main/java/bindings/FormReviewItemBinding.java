package bindings;

/** Binding of layout form_review_item, which binds no variables and whose views no code looks up. */
public class FormReviewItemBinding extends app.databinding.LayoutRootBinding {
    public FormReviewItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
