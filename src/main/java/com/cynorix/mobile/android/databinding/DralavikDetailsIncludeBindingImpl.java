/*
 * Binds a details panel to an EdocDetailsViewModel: a constraint layout showing customer name,
 * reference and redemption codes, redeem-by and issue dates, booking class, description and
 * history. Setting the view model registers it as observed slot 0. Each property notification then
 * sets one bit in mDirtyFlags through onChangeDetailsViewModel and asks for a rebind.
 * executeBindings takes and clears those bits under the lock, calls only the getters whose mask
 * matches, and writes the results into the TextViews and visibilities. Two click listeners, made
 * once in the constructor, send taps on the customer name and the transfer indicator back through
 * _internalCallbackOnClick to the view model.
 */
package com.cynorix.mobile.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.R;

public class DralavikDetailsIncludeBindingImpl extends DralavikDetailsIncludeBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the layout ids of views that carry no binding expression to slots 13 through 26 of the
     * bindings array, so mapBindings can place them; bound views use slots 0 to 12.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ecredit_customer_name_divider, 13);
        sViewsWithIds.put(R.id.ecredit_detail_reference_code_label, 14);
        sViewsWithIds.put(R.id.ecredit_detail_reference_code_divider, 15);
        sViewsWithIds.put(R.id.ecredit_detail_redemption_code_label, 16);
        sViewsWithIds.put(R.id.ecredit_detail_redemption_code_divider, 17);
        sViewsWithIds.put(R.id.ecredit_detail_redeem_by_label, 18);
        sViewsWithIds.put(R.id.ecredit_detail_redeem_by_divider, 19);
        sViewsWithIds.put(R.id.ecredit_detail_issue_date_label, 20);
        sViewsWithIds.put(R.id.ecredit_detail_issue_date_divider, 21);
        sViewsWithIds.put(R.id.ecredit_detail_booking_class_label, 22);
        sViewsWithIds.put(R.id.ecredit_detail_booking_class_divider, 23);
        sViewsWithIds.put(R.id.ecredit_detail_description_label, 24);
        sViewsWithIds.put(R.id.ecredit_detail_barrier, 25);
        sViewsWithIds.put(R.id.ecredit_detail_description_divider, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Source id 1, attached to the customer name view; mCallback8 above carries source id 2 and is
     * attached to the transfer indicator.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the root's view tree into a 27-slot array (slots 0 to 26), and the private
     * constructor then casts each slot to its field.
     */
    public DralavikDetailsIncludeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private DralavikDetailsIncludeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, matching the single registration made in
        // setDetailsViewModel.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            );
        // Bound views carry placeholder tags that mapBindings reads to find them; each tag is
        // cleared once its view has been found.
        this.ecreditDetailBookingClass.setTag(null);
        this.ecreditDetailCustomerName.setTag(null);
        this.ecreditDetailCustomerNameLabel.setTag(null);
        this.ecreditDetailDescription.setTag(null);
        this.ecreditDetailHistory.setTag(null);
        this.ecreditDetailHistoryDivider.setTag(null);
        this.ecreditDetailHistoryLabel.setTag(null);
        this.ecreditDetailIssueDate.setTag(null);
        this.ecreditDetailRedeemBy.setTag(null);
        this.ecreditDetailRedemptionCode.setTag(null);
        this.ecreditDetailReferenceCode.setTag(null);
        this.ecreditDetailTransferIndicator.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can look it up from the view later.
        setRootTag(root);
        // listeners
        mCallback8 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is flag 9, which only invalidateAll sets. Every mask in executeBindings
                // includes it, so the next pass refreshes every view and attaches both click
                // listeners.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 226 is handled; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (226 == variableId) {
            setDetailsViewModel((com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDetailsViewModel(@Nullable com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel DetailsViewModel) {
        // Registers the model as observed slot 0 so its property notifications arrive at
        // onFieldChange.
        updateRegistration(0, DetailsViewModel);
        this.mDetailsViewModel = DetailsViewModel;
        synchronized(this) {
            // Bit 0x1 stands for the whole model and is part of every data mask, so a new or null
            // model refreshes every field. With null, each string becomes null and each visibility
            // becomes 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(226);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsViewModel((com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsViewModel(com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel DetailsViewModel, int fieldId) {
        // The data binding library uses field id 0 to signal that all properties changed, so it
        // maps to the whole-model bit and every view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 204) {
            // Each remaining field id sets one bit from the flag mapping at the end of the class.
            // For example, field 565 sets 0x4, and only the 0x205 reference-code mask tests that
            // bit.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 565) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 564) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 562) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 406) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 235) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // Any other field id returns false. That includes the labels and visibilities read under
        // mask 0x201, so those views change only on a whole-model or all-properties notification.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits in one locked step means a change notified while the views
        // are being written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailsViewModelReferenceCode = null;
        java.lang.String detailsViewModelIssuedOnDate = null;
        java.lang.String detailsViewModelRedeemByDate = null;
        java.lang.String detailsViewModelCustomerNameString = null;
        java.lang.String detailsViewModelDocHistoryString = null;
        java.lang.String detailsViewModelRedemptionCodeString = null;
        int detailsViewModelTermsAndTransferDividerVisibility = 0;
        java.lang.String detailsViewModelCustomerDetailsLabelString = null;
        java.lang.String detailsViewModelDocHistoryLabelString = null;
        // The model is read once into a local, so one pass uses a single model even if
        // setDetailsViewModel runs meanwhile.
        com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel detailsViewModel = mDetailsViewModel;
        java.lang.String detailsViewModelDocumentLongDescriptionString = null;
        java.lang.String detailsViewModelBookingClassString = null;
        int detailsViewModelTransferPaxVisibilityInt = 0;

        // 0x3ff covers all ten flag bits, so the reads below are skipped entirely when nothing is
        // dirty.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is the invalidate bit 0x200, plus the whole-model bit 0x1, plus the
            // property's own bit. For example, 0x205 adds referenceCode's 0x4, so dirtyFlags of
            // 0x4 alone re-reads only the reference code.
            if ((dirtyFlags & 0x205L) != 0) {
                // With a null model the locals keep their null or 0 defaults, and those defaults
                // are still written to the views below.
                if (detailsViewModel != null) {
                    // read detailsViewModel.referenceCode
                    detailsViewModelReferenceCode = detailsViewModel.getReferenceCode();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (detailsViewModel != null) {
                    // read detailsViewModel.customerName
                    detailsViewModelCustomerNameString = detailsViewModel.getCustomerName();
                }
            }
            // 0x201 has no property bit, so these four values refresh only on invalidateAll or a
            // whole-model change.
            if ((dirtyFlags & 0x201L) != 0) {
                if (detailsViewModel != null) {
                    // read detailsViewModel.termsAndTransferDividerVisibility
                    detailsViewModelTermsAndTransferDividerVisibility = detailsViewModel.getTermsAndTransferDividerVisibility();
                    // read detailsViewModel.customerDetailsLabel
                    detailsViewModelCustomerDetailsLabelString = detailsViewModel.getCustomerDetailsLabel();
                    // read detailsViewModel.docHistoryLabel
                    detailsViewModelDocHistoryLabelString = detailsViewModel.getDocHistoryLabel();
                    // read detailsViewModel.transferPaxVisibility
                    detailsViewModelTransferPaxVisibilityInt = detailsViewModel.getTransferPaxVisibility();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (detailsViewModel != null) {
                    // read detailsViewModel.redemptionCode
                    detailsViewModelRedemptionCodeString = detailsViewModel.getRedemptionCode();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (detailsViewModel != null) {
                    // read detailsViewModel.bookingClass
                    detailsViewModelBookingClassString = detailsViewModel.getBookingClass();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (detailsViewModel != null) {
                    // read detailsViewModel.docHistory
                    detailsViewModelDocHistoryString = detailsViewModel.getDocHistory();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (detailsViewModel != null) {
                    // read detailsViewModel.documentLongDescription
                    detailsViewModelDocumentLongDescriptionString = detailsViewModel.getDocumentLongDescription();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (detailsViewModel != null) {
                    // read detailsViewModel.issuedOnDate
                    detailsViewModelIssuedOnDate = detailsViewModel.getIssuedOnDate();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (detailsViewModel != null) {
                    // read detailsViewModel.redeemByDate
                    detailsViewModelRedeemByDate = detailsViewModel.getRedeemByDate();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.ecreditDetailIssueDate, detailsViewModelIssuedOnDate);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.ecreditDetailBookingClass, detailsViewModelBookingClassString);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            TextViewBindingAdapter.setText(this.ecreditDetailCustomerName, detailsViewModelCustomerNameString);
        }
        // The listeners depend on no model data, so they are attached only on the invalidate bit,
        // not on each model change.
        if ((dirtyFlags & 0x200L) != 0) {
            this.ecreditDetailCustomerName.setOnClickListener(mCallback7);
            this.ecreditDetailTransferIndicator.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            TextViewBindingAdapter.setText(this.ecreditDetailCustomerNameLabel, detailsViewModelCustomerDetailsLabelString);
            // The history divider takes termsAndTransferDividerVisibility and the transfer
            // indicator takes transferPaxVisibility, both passed as View visibility ints.
            this.ecreditDetailHistoryDivider.setVisibility(detailsViewModelTermsAndTransferDividerVisibility);
            TextViewBindingAdapter.setText(this.ecreditDetailHistoryLabel, detailsViewModelDocHistoryLabelString);
            this.ecreditDetailTransferIndicator.setVisibility(detailsViewModelTransferPaxVisibilityInt);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.ecreditDetailHistory, detailsViewModelDocHistoryString);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.ecreditDetailReferenceCode, detailsViewModelReferenceCode);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.ecreditDetailRedeemBy, detailsViewModelRedeemByDate);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.ecreditDetailRedemptionCode, detailsViewModelRedemptionCodeString);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.ecreditDetailDescription, detailsViewModelDocumentLongDescriptionString);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // detailsViewModel
        com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel detailsViewModel = mDetailsViewModel;

        // Source id 1 comes from the customer name listener and id 2 from the transfer indicator;
        // both call onTransferEdocClick with the tapped view.
        switch(sourceId) {
            case 1: {
                // field detailsViewModel
                detailsViewModel = mDetailsViewModel;
                // detailsViewModel != null
                boolean detailsViewModelJavaLangObjectNull = false;

                // When no model is set, the tap is dropped.
                detailsViewModelJavaLangObjectNull = (detailsViewModel) != (null);
                if (detailsViewModelJavaLangObjectNull) {

                    detailsViewModel.onTransferEdocClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // field detailsViewModel
                detailsViewModel = mDetailsViewModel;
                // detailsViewModel != null
                boolean detailsViewModelJavaLangObjectNull = false;

                detailsViewModelJavaLangObjectNull = (detailsViewModel) != (null);
                if (detailsViewModelJavaLangObjectNull) {

                    detailsViewModel.onTransferEdocClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsViewModel
        flag 1 (0x2L): detailsViewModel.customerName
        flag 2 (0x4L): detailsViewModel.referenceCode
        flag 3 (0x8L): detailsViewModel.redemptionCode
        flag 4 (0x10L): detailsViewModel.redeemByDate
        flag 5 (0x20L): detailsViewModel.issuedOnDate
        flag 6 (0x40L): detailsViewModel.bookingClass
        flag 7 (0x80L): detailsViewModel.documentLongDescription
        flag 8 (0x100L): detailsViewModel.docHistory
        flag 9 (0x200L): null
    flag mapping end*/
}
