package app.databinding;

/**
 * Binding of layout plan_it_terms_and_conditions, with the views and variables that PlanItTermsAndConditionsFragment uses.
 * A generated *Impl subclass binds them.
 */
public abstract class PlanItTermsAndConditionsBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTermsAndConditionsViewModel mViewModel;

    protected PlanItTermsAndConditionsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTermsAndConditionsViewModel viewModel);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTermsAndConditionsViewModel getViewModel() {
        return mViewModel;
    }
}
