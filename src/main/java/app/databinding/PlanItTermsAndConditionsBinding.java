package app.databinding;

/**
 * Binding of layout plan_it_terms_and_conditions, with the views and variables that PlanItTermsAndConditionsFragment uses.
 */
public class PlanItTermsAndConditionsBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTermsAndConditionsViewModel mViewModel;

    public PlanItTermsAndConditionsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected PlanItTermsAndConditionsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTermsAndConditionsViewModel viewModel) {
        mViewModel = viewModel;
    }

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTermsAndConditionsViewModel getViewModel() {
        return mViewModel;
    }
}
