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
 * ConfirmationActivity gives their models and click listeners. The fare detail view model gives the
 * three links their words and says whether each shows, as in the checkout's fare details: the change
 * link (which asks for the fare rules) the fare conditions, the terms link the refund policy and the
 * cancel link the contract of carriage. The included Plan It total binds its own views, and a rebind
 * it or a link asks for runs here.
 */
public class ConfirmationSummaryBindingImpl extends ConfirmationSummaryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /** 0x1: the fare detail view model was set; 0x2: everything is to be bound again. */
    private long mDirtyFlags = -1L;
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
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        planItSummaryBinding.invalidateAll();
        termsLinkBinding.invalidateAll();
        cancelLinkBinding.invalidateAll();
        changeLinkBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return planItSummaryBinding.hasPendingBindings() || termsLinkBinding.hasPendingBindings()
                || cancelLinkBinding.hasPendingBindings() || changeLinkBinding.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckoutFareDetailViewModel fareDetailViewModel = mFareDetailViewModel;
        // With no view model the links keep no words and stay shown, as the generated bindings leave them.
        if ((dirtyFlags & 0x3L) != 0 && fareDetailViewModel != null) {
            android.content.Context context = getRoot().getContext();
            changeLinkBinding.setIsVisible(fareDetailViewModel.getFareConditionsLabelVisibility());
            changeLinkBinding.setLink(fareDetailViewModel.getFareConditionsLabel(context));
            termsLinkBinding.setIsVisible(fareDetailViewModel.getRefundableLabelVisibility());
            termsLinkBinding.setLink(fareDetailViewModel.getRefundableLabel(context));
            cancelLinkBinding.setIsVisible(fareDetailViewModel.getContractOfCarriageLabelVisibility());
            cancelLinkBinding.setLink(fareDetailViewModel.getContractOfCarriageLabel(context));
        }
        executeBindingsOn(planItSummaryBinding);
        executeBindingsOn(termsLinkBinding);
        executeBindingsOn(cancelLinkBinding);
        executeBindingsOn(changeLinkBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
