package app.databinding;

/** Binding of layout fragment_view_dralavik_list_additional_loyalty, which binds no variables and whose views no code looks up. */
public class FragmentViewDralavikListAdditionalLoyaltyBinding extends app.databinding.LayoutRootBinding {
    public FragmentViewDralavikListAdditionalLoyaltyBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }
}
