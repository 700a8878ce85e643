package databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.databinding.LoginBinding;

/**
 * The binding of login_layout that the login module's mapper creates: it holds the legacy login
 * screen's variables (the screen reads its controls from the layout itself), with no binding
 * expressions to run.
 */
public class LoginLayoutBinding extends LoginBinding {

    public LoginLayoutBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Override
    public void setViewModel(@Nullable viewmodel.LoginViewModel2 viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void setPresenter(@Nullable com.cynorix.mobile.android.login.legacy.presenter.LoginPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setActivity(@Nullable com.cynorix.mobile.android.login.legacy.LoginActivity activity) {
        mActivity = activity;
    }

    @Override
    public void setNavigateToConnectedCabin(boolean navigateToConnectedCabin) {
        mNavigateToConnectedCabin = navigateToConnectedCabin;
    }

    /** The variables are set through their setters; none is bound by id. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
