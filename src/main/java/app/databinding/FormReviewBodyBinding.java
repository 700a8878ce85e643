package app.databinding;

/** Binding of layout form_review_body, which binds no variables and whose views no code looks up. */
public class FormReviewBodyBinding extends app.databinding.LayoutRootBinding {
    public FormReviewBodyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
