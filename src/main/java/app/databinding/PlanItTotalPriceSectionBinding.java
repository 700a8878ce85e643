/*
 * Binds a total-price row to a PlanItTotalPriceSectionBaseViewModel: the section's visibility, a
 * left icon loaded from a URL, two text lines and an info icon whose clicks go to the view model.
 * The view model is not observed for property changes, so the views refresh only after
 * setViewModel or invalidateAll. Each of these sets a dirty bit and requests a rebind;
 * executeBindings then reads every getter at once and writes the views. Bit 0x1 marks a new view
 * model and 0x2 a full invalidation, which also attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTotalPriceSectionBaseViewModel;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

public class PlanItTotalPriceSectionBinding extends PlanItTotalPriceSectionBase implements OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Slots 5 and 6 of the 7-slot view array are found by ID; the constructor passes both to
        // the base class with the other views.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppResourceIds.planItContainer, 5);
        viewsWithIds.put(AppResourceIds.centerVerticalGuideLine, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Built once with callback id 1. It is set on rightIconView only in a full-invalidation pass
     * (bit 0x2), and its clicks call handleClick.
     */
    @Nullable
    private final android.view.View.OnClickListener infoIconClickListener;
    /**
     * All bits are set until the constructor's invalidateAll replaces this with 0x2.
     */
    private long dirtyFlags = -1;

    public PlanItTotalPriceSectionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private PlanItTotalPriceSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftIconView.setTag(null);
        this.rightIconView.setTag(null);
        this.totalPriceLineItemText.setTag(null);
        this.totalPriceTotalTextView.setTag(null);
        setRootTag(root);
        // listeners
        infoIconClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 matches both masks in executeBindings (0x3 and 0x2), so the first pass
            // writes every view and attaches the click listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 544 is accepted; any other id returns false. A value of another type makes the
        // cast throw ClassCastException.
        if (544 == variableId) {
            setViewModel((PlanItTotalPriceSectionBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlanItTotalPriceSectionBaseViewModel ViewModel) {
        // There is no updateRegistration here, and onFieldChange always returns false. Changes
        // inside the view model therefore reach the views only when setViewModel is called again
        // or the binding is invalidated.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(544);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setViewModel call made during the
        // pass schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int totalPriceTotalVisibility = 0;
        java.lang.String totalPridePlanItLineItemText = null;
        java.lang.String totalPriceTotalText = null;
        java.lang.String leftIconUrl = null;
        int rightIconVisibility = 0;
        int rootLayoutVisibilityViewViewGONEViewVISIBLE = 0;
        com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTotalPriceSectionBaseViewModel viewModel = this.viewModel;
        // With a null view model the reads are skipped and this stays false. The whole row is then
        // hidden with GONE, and the texts and icon URL are set to null.
        boolean viewModelIsSectionVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // read viewModel.getTotalPricePlanItLineItemText()
                totalPridePlanItLineItemText = viewModel.getTotalPricePlanItLineItemText();
                // read viewModel.getTotalPriceTotalText()
                totalPriceTotalText = viewModel.getTotalPriceTotalText();
                // read viewModel.getLeftIconUrl()
                leftIconUrl = viewModel.getLeftIconUrl();
                // read viewModel.getRightIconVisibility()
                rightIconVisibility = viewModel.getRightIconVisibility();
                // read viewModel.isSectionVisible()
                viewModelIsSectionVisible = viewModel.isSectionVisible();
                // read viewModel.getTotalPriceTotalVisibility()
                totalPriceTotalVisibility = viewModel.getTotalPriceTotalVisibility();
            }
        if((dirtyFlags & 0x3L) != 0) {
            if(viewModelIsSectionVisible) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // read viewModel.isSectionVisible() ? View.VISIBLE : View.GONE
        rootLayoutVisibilityViewViewGONEViewVISIBLE = viewModelIsSectionVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Uses the same mask 0x3 as the reads, so a pass caused by setViewModel (0x1) or
        // invalidation (0x2) rewrites every view, including loading the left icon through
        // ImageBindingAdapter.setImageUrl.
        if ((dirtyFlags & 0x3L) != 0) {

            this.rootLayout.setVisibility(rootLayoutVisibilityViewViewGONEViewVISIBLE);
            com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter.setImageUrl(this.leftIconView, leftIconUrl);
            this.rightIconView.setVisibility(rightIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceLineItemText, totalPridePlanItLineItemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceTotalTextView, totalPriceTotalText);
            this.totalPriceTotalTextView.setVisibility(totalPriceTotalVisibility);
        }
        // Only the invalidate bit attaches the listener; setViewModel alone leaves the one already
        // set in place.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rightIconView.setOnClickListener(this.infoIconClickListener);
        }
    }
    /**
     * callbackId is not checked, and only callback 1 exists. A click calls onInfoIconClick on the
     * view model set at that moment, and does nothing when none is set.
     */
    @Override
    public final void handleClick(int callbackId, android.view.View callbackArg_0) {
        com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.PlanItTotalPriceSectionBaseViewModel viewModel = this.viewModel;


        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onInfoIconClick();
        }
    }
}
