package app.databinding;

/**
 * Binding of layout login_layout, with the views and variables that LoginActivity uses.
 * A generated *Impl subclass binds them.
 */
public abstract class LoginBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected viewmodel.LoginViewModel2 mViewModel;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.login.legacy.presenter.LoginPresenter mPresenter;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.login.legacy.LoginActivity mActivity;

    @androidx.databinding.Bindable
    protected boolean mNavigateToConnectedCabin;

    protected LoginBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable viewmodel.LoginViewModel2 viewModel);

    @androidx.annotation.Nullable
    public viewmodel.LoginViewModel2 getViewModel() {
        return mViewModel;
    }

    public abstract void setPresenter(@androidx.annotation.Nullable com.cynorix.mobile.android.login.legacy.presenter.LoginPresenter presenter);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.login.legacy.presenter.LoginPresenter getPresenter() {
        return mPresenter;
    }

    public abstract void setActivity(@androidx.annotation.Nullable com.cynorix.mobile.android.login.legacy.LoginActivity activity);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.login.legacy.LoginActivity getActivity() {
        return mActivity;
    }

    public abstract void setNavigateToConnectedCabin(boolean navigateToConnectedCabin);

    public boolean getNavigateToConnectedCabin() {
        return mNavigateToConnectedCabin;
    }
}
