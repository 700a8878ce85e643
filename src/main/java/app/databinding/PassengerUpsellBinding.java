/*
 * Shows one passenger's fare breakdown from a passenger model held in the parent's passengerModel
 * field. The constructor maps 11 views, clears their tags and schedules a full bind. setViewModel
 * or setVariable stores a new model and sets bit 0x1. executeBindings then reads all eight values
 * under a single null check and writes them to the views. No clicks or observed fields are
 * handled, so the views change only when a model is set or invalidateAll runs.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PassengerUpsellBinding extends PassengerUpsellFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slot 10 is found by resource id; slots 0 to 9 are filled by mapBindings without this
     * map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.PA, 10);
    }

    /**
     * Allocates 11 slots, indices 0 to 10.
     */
    public PassengerUpsellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent's parameter order, not index order; a wrong index fails the cast or
     * binds the wrong view.
     */
    private PassengerUpsellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (com.cynorix.mobile.android.view.ExpandableLinearLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags of the ten views written in executeBindings.
        this.formattedMilesSavingsView.setTag(null);
        this.formattedMilesSubtotalView.setTag(null);
        this.nameView.setTag(null);
        this.passengerDetailContainer.setTag(null);
        this.formattedSavingsView.setTag(null);
        this.savingsContainer.setTag(null);
        this.formattedSubtotalView.setTag(null);
        this.savingsRow.setTag(null);
        this.totalFareTitleTextView.setTag(null);
        this.totalMilesTextView.setTag(null);
        setRootTag(root);
        // Schedules the first bind with bit 0x2, so every text is set even before a model arrives.
        invalidateAll();
    }

    /**
     * Overwrites pending bits with 0x2, which still matches mask 0x3 and refreshes every view.
     */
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

    /**
     * Accepts only id 497; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (497 == variableId) {
            setViewModel((com.cynorix.mobile.android.payment.upsell.models.PassengerModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the argument in passengerModel, the field executeBindings reads, sets bit 0x1,
     * notifies property 497 and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.payment.upsell.models.PassengerModel ViewModel) {
        this.passengerModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(497);
        super.requestRebind();
    }

    /**
     * No observed fields are registered, so there is never a field change to act on.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock, so bits set during binding trigger another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model every text stays null and the savings visibility stays 0, which is
        // View.VISIBLE, so the savings parts remain shown with empty text.
        java.lang.String passengerModelFormattedFare = null;
        int passengerModelSavingsVisibility = 0;
        java.lang.String passengerModelFormattedSavings = null;
        java.lang.String passengerModelTotalMiles = null;
        java.lang.String passengerModelName = null;
        java.lang.String passengerModelFormattedSubtotal = null;
        java.lang.String passengerModelFormattedMilesSubtotal = null;
        com.cynorix.mobile.android.payment.upsell.models.PassengerModel passengerModel = this.passengerModel;
        java.lang.String passengerModelFormattedMilesSavings = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (passengerModel != null) {
                    // read passengerModel.getFormattedFare()
                    passengerModelFormattedFare = passengerModel.getFormattedFare();
                    // read passengerModel.getSavingsVisibility()
                    passengerModelSavingsVisibility = passengerModel.getSavingsVisibility();
                    // read passengerModel.getFormattedSavings()
                    passengerModelFormattedSavings = passengerModel.getFormattedSavings();
                    // read passengerModel.getTotalMiles()
                    passengerModelTotalMiles = passengerModel.getTotalMiles();
                    // read passengerModel.getName()
                    passengerModelName = passengerModel.getName();
                    // read passengerModel.getFormattedSubtotal()
                    passengerModelFormattedSubtotal = passengerModel.getFormattedSubtotal();
                    // read passengerModel.getFormattedMilesSubtotal()
                    passengerModelFormattedMilesSubtotal = passengerModel.getFormattedMilesSubtotal();
                    // read passengerModel.getFormattedMilesSavings()
                    passengerModelFormattedMilesSavings = passengerModel.getFormattedMilesSavings();
                }
        }
        // One visibility value drives both savingsContainer and savingsRow, so this pass shows or
        // hides them together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formattedMilesSavingsView, passengerModelFormattedMilesSavings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formattedMilesSubtotalView, passengerModelFormattedMilesSubtotal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, passengerModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formattedSavingsView, passengerModelFormattedSavings);
            this.savingsContainer.setVisibility(passengerModelSavingsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.formattedSubtotalView, passengerModelFormattedSubtotal);
            this.savingsRow.setVisibility(passengerModelSavingsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalFareTitleTextView, passengerModelFormattedFare);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalMilesTextView, passengerModelTotalMiles);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passengerModel
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
