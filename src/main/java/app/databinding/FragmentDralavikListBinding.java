package app.databinding;

/**
 * Binding of layout fragment_dralavik_list, with the members that DralavikListFragment uses: it keeps the view
 * model; the fragment looks its views up from the root.
 */
public class FragmentDralavikListBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.dralavik.viewmodel.DralavikPaymentViewModel mViewModel;

    public FragmentDralavikListBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.dralavik.viewmodel.DralavikPaymentViewModel viewModel) {
        mViewModel = viewModel;
    }
}
