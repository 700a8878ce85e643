/*
 * Shows miles figures for a trip leg from a view model. The model supplies a leg description,
 * per-passenger and total miles, and the visibility of the miles group and the not-eligible group.
 * setMilesViewModel or setVariable stores the model, marks it dirty and schedules a rebind;
 * executeBindings then copies all five values onto the views in one pass. The model is not
 * registered for change callbacks, so later changes inside it reach the screen only through
 * another set call or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;

public class MilesUpsellBinding extends MilesUpsellBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        // The guideline, the two labels, the not-eligible text and the two dividers are found by
        // id in slots 6 to 11; slots 0 to 5 come from tags in the layout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(AppResourceIds.milesGuideline, 6);
        viewIdMap.put(AppResourceIds.perPassengerMilesLabel, 7);
        viewIdMap.put(AppResourceIds.totalMilesLabel, 8);
        viewIdMap.put(AppResourceIds.milesNotEligibleText, 9);
        viewIdMap.put(AppResourceIds.milesTopDivider, 10);
        viewIdMap.put(AppResourceIds.milesBottomDivider, 11);
    }

    public MilesUpsellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }
    private MilesUpsellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView) bindings[2]
            , (com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView) bindings[7]
            , (com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView) bindings[3]
            , (com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Once mapBindings has placed the six tagged views in slots 0 to 5, their binding tags are
        // removed.
        this.legDescriptionText.setTag(null);
        this.milesGroup.setTag(null);
        this.milesNotEligibleGroup.setTag(null);
        this.perPassengerMilesText.setTag(null);
        this.totalMilesText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than the view model's stores nothing and returns false, telling the caller
        // this layout lacks that variable.
        boolean variableSet = true;
        // 710 is the data binding variable id of the view model
        if (710 == variableId) {
            setMilesViewModel((com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.UpsellMilesUnavailableViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMilesViewModel(@Nullable com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.UpsellMilesUnavailableViewModel MilesViewModel) {
        this.milesViewModel = MilesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about the new model first; requestRebind then only
        // schedules executeBindings and does not run it.
        notifyPropertyChanged(710);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // These defaults stay at 0 and null when no view model is set, so both groups get
        // visibility 0, which is View.VISIBLE, and the three texts are cleared.
        long dirtyFlags = 0;
        int milesViewModelMilesNotEligibleVisibility = 0;
        int milesViewModelMilesVisibility = 0;
        java.lang.String milesViewModelLegDescription = null;
        java.lang.String milesViewModelTotalMiles = null;
        java.lang.String milesViewModelPerPassengerMiles = null;
        // The flags are copied and reset under the lock, so a set call made during this pass marks
        // the binding dirty again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel.UpsellMilesUnavailableViewModel milesViewModel = this.milesViewModel;

        // The 0x3 mask covers both bits, so either a new model (0x1) or a full invalidate (0x2)
        // causes every value to be read and written. For example, flags 0x2 give 0x2 & 0x3 = 2,
        // which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

                if (milesViewModel != null) {
                    // read milesViewModel.milesNotEligibleVisibility
                    milesViewModelMilesNotEligibleVisibility = milesViewModel.getMilesNotEligibleVisibility();
                    // read milesViewModel.milesVisibility
                    milesViewModelMilesVisibility = milesViewModel.getMilesVisibility();
                    // read milesViewModel.legDescription
                    milesViewModelLegDescription = milesViewModel.getLegDescription();
                    // read milesViewModel.totalMiles
                    milesViewModelTotalMiles = milesViewModel.getTotalMiles();
                    // read milesViewModel.perPassengerMiles
                    milesViewModelPerPassengerMiles = milesViewModel.getPerPassengerMiles();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.legDescriptionText, milesViewModelLegDescription);
            this.milesGroup.setVisibility(milesViewModelMilesVisibility);
            this.milesNotEligibleGroup.setVisibility(milesViewModelMilesNotEligibleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.perPassengerMilesText, milesViewModelPerPassengerMiles);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalMilesText, milesViewModelTotalMiles);
        }
    }
    // dirty flags: 0x1 view model changed, 0x2 full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
