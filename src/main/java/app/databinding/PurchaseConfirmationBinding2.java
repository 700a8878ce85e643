/*
 * Fills a purchase confirmation card from a PurchaseConfirmationPlanItViewModel: two texts, an
 * icon's visibility and the icon's image URL. The model is stored without registering for its
 * notifications, so views change only when setViewModel or invalidateAll sets a dirty bit and
 * requestRebind runs executeBindings. Values that change inside the model afterwards appear only
 * once one of those is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.AppResourceIds;

public class PurchaseConfirmationBinding2 extends PurchaseConfirmationBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The map view is found by id into slot 4; slots 1 to 3 come from binding tags and slot 0
        // is the root container. Slot 4 goes to the base class, but nothing in executeBindings
        // writes to it.
        sViewsWithIds.put(AppResourceIds.plan_it_confirm_map, 4);
    }

    @NonNull
    private final ConstraintLayout mContainer;

    public PurchaseConfirmationBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PurchaseConfirmationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observed-field slots, matching the absence of updateRegistration in
        // setViewModel.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.planItConfirmDirections.setTag(null);
        this.planItConfirmIcon.setTag(null);
        this.planItConfirmInformation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both this bit and the model bit 0x1 fall inside 0x3, the only mask
                // executeBindings uses, so the first pass writes all four values.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (730 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.PurchaseConfirmationPlanItViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.PurchaseConfirmationPlanItViewModel viewModel) {
        // Only the reference is kept; since onFieldChange returns false, nothing the model later
        // reports can trigger a rebind.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(730);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields no notification can request a rebind, so this returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetConfirmationSummaryText = null;
        int viewModelTitleIconVisibility = 0;
        java.lang.String viewModelGetConfirmationTotalText = null;
        com.cynorix.mobile.android.booking.legacy.bookingconfirmation.viewmodel.PurchaseConfirmationPlanItViewModel viewModel = this.viewModel;
        java.lang.String viewModelGetTitleIconUrl = null;

        // Worked case: setViewModel leaves dirtyFlags at 0x1, and 0x1 & 0x3 is nonzero, so all
        // four values are reread and set together.
        if ((dirtyFlags & 0x3L) != 0) {


                // A null model leaves all four values at null or 0, so both texts and the image
                // URL are set to null and the icon gets visibility 0, which is View.VISIBLE.
                if (viewModel != null) {
                    // read viewModel.getConfirmationSummaryText()
                    viewModelGetConfirmationSummaryText = viewModel.getConfirmationSummaryText();
                    // read viewModel.titleIconVisibility()
                    viewModelTitleIconVisibility = viewModel.titleIconVisibility();
                    // read viewModel.getConfirmationTotalText()
                    viewModelGetConfirmationTotalText = viewModel.getConfirmationTotalText();
                    // read viewModel.getTitleIconUrl()
                    viewModelGetTitleIconUrl = viewModel.getTitleIconUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.planItConfirmDirections, viewModelGetConfirmationSummaryText);
            this.planItConfirmIcon.setVisibility(viewModelTitleIconVisibility);
            com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter.setImageUrl(this.planItConfirmIcon, viewModelGetTitleIconUrl);
            TextViewBindingAdapter.setText(this.planItConfirmInformation, viewModelGetConfirmationTotalText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
