package app.databinding;

/**
 * Binding of layout password_input, with the views and variables that PasswordInputControl uses.
 * A generated *Impl subclass binds them.
 */
public abstract class PasswordInputBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.form.builder.viewModel.PasswordViewModel mViewModel;

    protected PasswordInputBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.form.builder.viewModel.PasswordViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.form.builder.viewModel.PasswordViewModel getViewModel() {
        return mViewModel;
    }
}
