package app.databinding;

/**
 * Binding of layout plan_it_change_state_modal, with the views and variables that PlanItChangeStateModalFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class PlanItChangeStateModalBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel mViewModel;

    protected PlanItChangeStateModalBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItChangeStateModalViewModel getViewModel() {
        return mViewModel;
    }
}
