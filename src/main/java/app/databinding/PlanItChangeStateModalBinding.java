package app.databinding;

/**
 * Binding of layout plan_it_change_state_modal, with the views and variables that PlanItChangeStateModalFragment uses.
 */
public class PlanItChangeStateModalBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel mViewModel;

    public PlanItChangeStateModalBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected PlanItChangeStateModalBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel viewModel) {
        mViewModel = viewModel;
    }

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel getViewModel() {
        return mViewModel;
    }
}
