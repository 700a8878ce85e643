/*
 * Keeps the baggage selection screen in step with a BaggageSelectionViewModel. Setting the view
 * model or calling invalidateAll raises bits in mDirtyFlags and requests a rebind. executeBindings
 * then swaps the bits out under the object lock and reads only the view-model properties whose
 * masks match. It pushes them into the confirmation number, passenger count, grand total,
 * next-button and military-link views. Clicks on the complete button and the military link come
 * back through _internalCallbackOnClick, which forwards them to whatever view model is set at
 * click time.
 */
package com.cynorix.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

/**
 * Binds the baggage selection screen to BaggageSelectionViewModel and routes two clicks back to it.
 */
public class ActivityBagSelectionBindingImpl extends ActivityBagSelectionBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression are found by resource id and given slots 6 to 14 of
        // the bindings array, after the root and the five bound views in slots 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.supergraphic_logo, 6);
        sViewsWithIds.put(R.id.select_bag_title, 7);
        sViewsWithIds.put(R.id.select_bag_confirmation_label, 8);
        sViewsWithIds.put(R.id.select_bag_instruction, 9);
        sViewsWithIds.put(R.id.total_all_passenger_bags_text, 10);
        sViewsWithIds.put(R.id.select_bag_disclaimer_text, 11);
        sViewsWithIds.put(R.id.line_separator_cb_checkin, 12);
        sViewsWithIds.put(R.id.line_separator_cb_passenger_count, 13);
        sViewsWithIds.put(R.id.select_bag_passenger_bag_offer_list, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback76;
    @Nullable
    private final View.OnClickListener mCallback77;

    /**
     * Bit 0x1 marks a new view model, 0x4, 0x8 and 0x10 mark single property changes, and 0x20
     * marks a full refresh; the starting -1 is overwritten by 0x20 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    /**
     * This constructor is auto generated and should not be modified by developers.
     *
     * @param bindingComponent The {@link DataBindingComponent} for the Android Data Binding
     * @param root             The root view from which to inflate the binding
     */
    public ActivityBagSelectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: index 0 is the root ScrollView, 1 to 5 are the views the bindings write
        // to, and 6 to 14 are the id-mapped views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityBagSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local fields this binding can observe. The views are passed in
        // the order of the superclass constructor's parameters, so the array indexes here follow
        // that order rather than ascending numbers.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags drops the markers that mapBindings used to locate these views, once
        // each view is held in a field.
        this.selectBagCompleteBagSelection.setTag(null);
        this.selectBagConfirmationNumber.setTag(null);
        this.selectBagMilitaryLink.setTag(null);
        this.selectBagPassCount.setTag(null);
        this.selectBagTotalAllPassenger.setTag(null);
        setRootTag(root);
        // listeners
        mCallback76 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        // Each listener carries a source id, 1 for the complete button and 2 for the military
        // link, which _internalCallbackOnClick switches on.
        mCallback77 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
        // Id 549 goes to setPresenter and id 52 to setBagSelectionRootViewModel; any other id
        // returns false to say the variable is not part of this layout.
        if (549 == variableId) {
            setPresenter((com.cynorix.mobile.android.baggage.SelectBaggageCallbacks) variable);
        }
        else if (52 == variableId) {
            setBagSelectionRootViewModel((com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable com.cynorix.mobile.android.baggage.SelectBaggageCallbacks Presenter) {
        this.mPresenter = Presenter;
    }
    public void setBagSelectionRootViewModel(@Nullable com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel BagSelectionRootViewModel) {
        // The view model is a lifecycle ViewModel, not an Observable: nothing to register, each
        // set rebinds.
        this.mBagSelectionRootViewModel = BagSelectionRootViewModel;
        synchronized(this) {
            // Bit 0x1 alone makes the next pass re-read every property, because each read mask
            // below includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBagSelectionRootViewModel((com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBagSelectionRootViewModel(com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel BagSelectionRootViewModel, int fieldId) {
        // Field id 0 means the whole view model changed and maps to 0x1. Ids 479, 456 and 371 map
        // to 0x4, 0x8 and 0x10, each of which refreshes only one view. Unknown ids return false
        // and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 479) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 456) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 371) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared while the lock is held, so a change arriving during
            // this pass sets new bits for a later pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mBagSelectionRootViewModelMilBagVisibility = 0;
        java.lang.String mBagSelectionRootViewModelGrandTotalText = null;
        com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel mBagSelectionRootViewModel = this.mBagSelectionRootViewModel;
        java.lang.String mBagSelectionRootViewModelPassengers = null;
        java.lang.String mBagSelectionRootViewModelConfirmationNumber = null;
        java.lang.String mBagSelectionRootViewModelNextActionText = null;

        // 0x3d is the union of every read mask, so reading is skipped entirely when no matching
        // bit is set. Example: a change for field 479 leaves 0x4, which matches only 0x25 among
        // the read masks, so only the next-button text is read and written.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (mBagSelectionRootViewModel != null) {
                    // read BagSelectionRootViewModel.grandTotalText
                    mBagSelectionRootViewModelGrandTotalText = mBagSelectionRootViewModel.getBagsGrandTotalText();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (mBagSelectionRootViewModel != null) {
                    // read BagSelectionRootViewModel.nextActionText
                    mBagSelectionRootViewModelNextActionText = mBagSelectionRootViewModel.getNextButtonText();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (mBagSelectionRootViewModel != null) {
                    // read BagSelectionRootViewModel.passengers
                    mBagSelectionRootViewModelPassengers = java.lang.String.valueOf(mBagSelectionRootViewModel.getPassengerCount());
                    // read BagSelectionRootViewModel.confirmationNumber
                    mBagSelectionRootViewModelConfirmationNumber = mBagSelectionRootViewModel.getConfirmationNumber();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                // A null view model leaves the visibility at 0, which equals View.VISIBLE, so the
                // link stays shown.
                if (mBagSelectionRootViewModel != null) {
                    // read BagSelectionRootViewModel.militaryLinkVisibility
                    mBagSelectionRootViewModelMilBagVisibility = (mBagSelectionRootViewModel.isMilitaryLinkVisible() ? View.VISIBLE : View.GONE);
                }
            }
        }
        // Only a full refresh reattaches the click listeners; a new view model alone does not need
        // it because the click handler reads the field at click time.
        if ((dirtyFlags & 0x20L) != 0) {

            this.selectBagCompleteBagSelection.setOnClickListener(mCallback76);
            this.selectBagMilitaryLink.setOnClickListener(mCallback77);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectBagCompleteBagSelection, mBagSelectionRootViewModelNextActionText);
        }
        // Passenger count and confirmation number have no property bit of their own, so they
        // refresh only on a new view model or a full refresh.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectBagConfirmationNumber, mBagSelectionRootViewModelConfirmationNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectBagPassCount, mBagSelectionRootViewModelPassengers);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.selectBagMilitaryLink.setVisibility(mBagSelectionRootViewModelMilBagVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.selectBagTotalAllPassenger, mBagSelectionRootViewModelGrandTotalText);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // BagSelectionRootViewModel != null
        boolean BagSelectionRootViewModelJavaLangObjectNull = false;
        // BagSelectionRootViewModel
        com.cynorix.mobile.android.checkin.viewmodel.BaggageSelectionViewModel BagSelectionRootViewModel = mBagSelectionRootViewModel;



        // A click arriving while no view model is set is dropped; source 1 calls
        // onContinuePayClicked, source 2 calls onMilitaryBagClicked, and any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                BagSelectionRootViewModelJavaLangObjectNull = (BagSelectionRootViewModel) != (null);
                if (BagSelectionRootViewModelJavaLangObjectNull) {


                    BagSelectionRootViewModel.onContinuePayClicked();
                }
                break;
            }
            case 2: {
                BagSelectionRootViewModelJavaLangObjectNull = (BagSelectionRootViewModel) != (null);
                if (BagSelectionRootViewModelJavaLangObjectNull) {


                    BagSelectionRootViewModel.onMilitaryBagClicked();
                }
                break;
            }
        }
    }

}
