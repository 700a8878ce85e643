package app.databinding;

/**
 * Binding of layout view_link_control, with the views and variables that LinkControl uses.
 * A generated *Impl subclass binds them.
 */
public abstract class ViewLinkControlBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.form.builder.viewModel.LinkControlViewModel mViewModel;

    protected ViewLinkControlBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.form.builder.viewModel.LinkControlViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.form.builder.viewModel.LinkControlViewModel getViewModel() {
        return mViewModel;
    }
}
