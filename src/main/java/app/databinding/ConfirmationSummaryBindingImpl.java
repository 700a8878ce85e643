package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutFareDetailViewModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutStaticContentViewModel;

/**
 * Binding of layout confirmation_fare_detail, the purchase confirmation's price summary: its static
 * content, Plan It total and the terms, cancel and change links are included layouts, which
 * ConfirmationActivity gives their models and click listeners. The summary's own views take no
 * value from its variables, so they are kept; the included Plan It total binds its own views, and
 * a rebind it asks for runs here.
 */
public class ConfirmationSummaryBindingImpl extends ConfirmationSummaryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The root (slot 0) holds the five includes at slots 1 to 5, matched by name in order.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
            new String[] {"checkout_static_content", "plan_it_confirmation_total_price_section", "link_with_arrow", "link_with_arrow", "link_with_arrow"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.checkout_static_content, R.layout.plan_it_confirmation_total_price_section, R.layout.link_with_arrow, R.layout.link_with_arrow, R.layout.link_with_arrow});
    }

    public ConfirmationSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private ConfirmationSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (PurchaseConfirmationBindingBase) bindings[2]
            , (CheckoutStaticContentBinding) bindings[1]
            , (LinkWithArrowBinding) bindings[3]
            , (LinkWithArrowBinding) bindings[4]
            , (LinkWithArrowBinding) bindings[5]
            );
        setContainedBinding(this.planItSummaryBinding);
        setContainedBinding(this.fareDetailBinding);
        setContainedBinding(this.termsLinkBinding);
        setContainedBinding(this.cancelLinkBinding);
        setContainedBinding(this.changeLinkBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setFareDetailViewModel(@Nullable CheckoutFareDetailViewModel fareDetailViewModel) {
        mFareDetailViewModel = fareDetailViewModel;
    }

    @Override
    public void setFareDetailView(@Nullable FareDetailView fareDetailView) {
        mFareDetailView = fareDetailView;
    }

    @Override
    public void setStaticContentViewModel(@Nullable CheckoutStaticContentViewModel staticContentViewModel) {
        mStaticContentViewModel = staticContentViewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        planItSummaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        planItSummaryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return planItSummaryBinding.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(planItSummaryBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
