package app.databinding;

/**
 * Binding of layout form_header, with the views and variables that FormFragment uses.
 */
public class FormHeaderBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.form.builder.viewModel.FormItemViewModel mViewModel;

    public FormHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected FormHeaderBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.form.builder.viewModel.FormItemViewModel viewModel) {
        mViewModel = viewModel;
    }

    @androidx.annotation.Nullable
    public com.cynorix.form.builder.viewModel.FormItemViewModel getViewModel() {
        return mViewModel;
    }
}
