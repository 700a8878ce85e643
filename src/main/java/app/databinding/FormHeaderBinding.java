package app.databinding;

/**
 * Binding of layout form_header, with the views and variables that FormFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class FormHeaderBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.form.builder.viewModel.FormItemViewModel mViewModel;

    protected FormHeaderBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.form.builder.viewModel.FormItemViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.form.builder.viewModel.FormItemViewModel getViewModel() {
        return mViewModel;
    }
}
