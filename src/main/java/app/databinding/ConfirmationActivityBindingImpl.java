package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.ConfirmationViewModel;
import com.cynorix.mobile.android.booking.legacy.reshop.amexcompanioncertificatebanner.AmexCompanionBannerViewModel;

import banner.CongratulationsBanner;

/**
 * Binding of layout confirmation_activity, the legacy booking confirmation screen: its five
 * included sections, which ConfirmationActivity hands their own models, and the business header
 * views it shows or hides. No view of the layout takes a value from the screen's variables, so
 * they are kept; the included Plan It totals bind their own views, and a rebind they ask for runs
 * here.
 */
public class ConfirmationActivityBindingImpl extends ConfirmationActivityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root (slot 0) holds the five includes at slots 1 to 5, matched by name in order; the
        // business header views, found by id, take slots 6 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"confirmation_reshop_price", "confirmation_reshop_ecredit", "confirmation_ecredits_section", "plan_it_confirmation_total_price_section", "confirmation_fare_detail"},
            new int[] {1, 2, 3, 4, 5},
            new int[] {R.layout.confirmation_reshop_price, R.layout.confirmation_reshop_ecredit, R.layout.confirmation_ecredits_section, R.layout.plan_it_confirmation_total_price_section, R.layout.confirmation_fare_detail});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.businessHeader, 6);
        sViewsWithIds.put(R.id.corporateHeaderTop, 7);
        sViewsWithIds.put(R.id.legacyBusinessHeader, 8);
        sViewsWithIds.put(R.id.corporateHeaderBottom, 9);
    }

    @Nullable
    private ConfirmationViewModel mViewModel;
    @Nullable
    private AmexCompanionBannerViewModel mAmexCompanionViewModel;
    @Nullable
    private CongratulationsBanner mAmexCongratulationsBanner;

    public ConfirmationActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ConfirmationActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConfirmationAppliedEcreditsBinding) bindings[3]
            , (View) bindings[6]
            , (View) bindings[9]
            , (View) bindings[7]
            , (View) bindings[8]
            , (PurchaseConfirmationBindingBase) bindings[4]
            , (ConfirmationReshopEcreditBinding) bindings[2]
            , (ConfirmationReshopPriceBinding) bindings[1]
            , (ConfirmationSummaryBinding) bindings[5]
            );
        setContainedBinding(this.reshopPriceBinding);
        setContainedBinding(this.reshopEcreditBinding);
        setContainedBinding(this.appliedEcreditsBinding);
        setContainedBinding(this.planItBinding);
        setContainedBinding(this.summaryBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ConfirmationViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void setAmexCompanionViewModel(@Nullable AmexCompanionBannerViewModel amexCompanionViewModel) {
        mAmexCompanionViewModel = amexCompanionViewModel;
    }

    @Override
    public void setAmexCongratulationsBanner(@Nullable CongratulationsBanner amexCongratulationsBanner) {
        mAmexCongratulationsBanner = amexCongratulationsBanner;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        planItBinding.setLifecycleOwner(lifecycleOwner);
        summaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void invalidateAll() {
        planItBinding.invalidateAll();
        summaryBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return planItBinding.hasPendingBindings() || summaryBinding.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(planItBinding);
        executeBindingsOn(summaryBinding);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
