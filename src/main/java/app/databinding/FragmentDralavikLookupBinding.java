package app.databinding;

/**
 * Binding of layout fragment_dralavik_lookup, with the members that DralaVikLookupFragment uses: it keeps the
 * view model; the fragment looks its views up from the root.
 */
public class FragmentDralavikLookupBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected Object mViewModel;

    public FragmentDralavikLookupBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setViewModel(@androidx.annotation.Nullable Object viewModel) {
        mViewModel = viewModel;
    }

    public Object getViewModel() {
        return mViewModel;
    }
}
