/*
 * Binds a ReviewAndPurchaseViewModel to a scrolling review screen. View model getters feed text
 * and visibility to text views, buttons, layouts and three included link-with-arrow rows, and a
 * fixed resource string labels the payment options link. The view model is observed as local field
 * 1. Invalidation, pending checks, lifecycle owner and execution are all forwarded to the three
 * included row bindings. Each change path ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings reads every value when the view model or a full invalidation is flagged, sets
 * the views, then runs each row's own bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.ReviewAndPurchaseViewModel;

public class ReviewAndPurchaseBinding extends ReviewAndPurchaseBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 28 slots in the bindings array, the same count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // Three copies of the link_with_arrow layout sit inside the view at slot 2; their bindings
        // land in slots 18, 19 and 20, which the constructor passes to the base class as
        // LinkWithArrowBinding instances.
        sIncludes.setIncludes(2,
                new String[]{"link_with_arrow", "link_with_arrow", "link_with_arrow"},
                new int[]{18, 19, 20},
                new int[]{com.cynorix.mobile.android.AppLayoutIds.link_with_arrow, com.cynorix.mobile.android.AppLayoutIds.link_with_arrow, com.cynorix.mobile.android.AppLayoutIds.link_with_arrow});
        // These ids map views found by id into slots 21 to 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.review_title_text, 21);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.review_top_section, 22);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.review_middle_section, 23);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.review_bottom_section, 24);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.review_footer_text, 25);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.review_notice_text, 26);
        sViewsWithIds.put(com.cynorix.mobile.android.AppResourceIds.review_notice_icon, 27);
    }

    /**
     * Views in slots 0, 3, 5 and 6 are kept here because executeBindings sets them directly; every
     * other view is held by the base class.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;

    /**
     * Bit layout: 0x1, 0x4 and 0x8 come from onFareInfoChanged, onPaymentInfoChanged and
     * onTripInfoChanged, 0x2 from the view model, and 0x10 from invalidateAll. The starting -1 is
     * overwritten by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ReviewAndPurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ReviewAndPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching the four cases in onFieldChange.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.Button) bindings[14]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.TextView) bindings[21]
                , (LinkWithArrowBinding) bindings[18]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[23]
                , (LinkWithArrowBinding) bindings[20]
                , (LinkWithArrowBinding) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[10]
                , (android.widget.Button) bindings[13]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[4]
        );
        this.addOnDetailsContainer.setTag(null);
        this.cancelButton.setTag(null);
        this.linksContainer.setTag(null);
        this.edpBannerView.setTag(null);
        // The included rows are attached as contained bindings of this one rather than having
        // their tags cleared like plain views.
        setContainedBinding(this.fareConditionsLink);
        this.fareNoteView.setTag(null);
        this.feeRestrictionFareNoteView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setContainedBinding(this.paymentOptionsLink);
        setContainedBinding(this.refundLink);
        this.tipsAndRestrictions.setTag(null);
        this.travelerOptionalProtectionMessage.setTag(null);
        this.travelerOptionalProtectionCta.setTag(null);
        this.travelerOptionalProtectionError.setTag(null);
        this.travelerOptionalProtectionErrorView.setTag(null);
        this.travelerOptionalProtectionInfo.setTag(null);
        this.payWithCardButton.setTag(null);
        this.tripProtectionText.setTag(null);
        // Once all views are held, the root is tagged and invalidateAll schedules the first full
        // pass, which also invalidates each included row.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough: 0x10 & 0x12 = 0x10 refreshes every view-model-driven view, and
            // the 0x10 test also resets the fixed payment options text.
            mDirtyFlags = 0x10L;
        }
        // Each included row is invalidated as well, since its dirty state is kept separately from
        // these flags.
        fareConditionsLink.invalidateAll();
        refundLink.invalidateAll();
        paymentOptionsLink.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included row counts as pending here, even when this binding's own
        // flags are zero.
        if (fareConditionsLink.hasPendingBindings()) {
            return true;
        }
        if (refundLink.hasPendingBindings()) {
            return true;
        }
        if (paymentOptionsLink.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 595 is recognised; any other id returns false.
        if (595 == variableId) {
            setViewModel((ReviewAndPurchaseViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is kept by the base class and also passed down to all three included rows.
        super.setLifecycleOwner(lifecycleOwner);
        this.fareConditionsLink.setLifecycleOwner(lifecycleOwner);
        this.refundLink.setLifecycleOwner(lifecycleOwner);
        this.paymentOptionsLink.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable ReviewAndPurchaseViewModel ViewModel) {
        // Registers the view model as observed local field 1, so its change notifications reach
        // onFieldChange and then onViewModelChanged.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(595);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 2 and 3 carry LinkWithArrowBinding objects and id 1 the view model; an
        // unknown id returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0:
                return onFareInfoChanged((LinkWithArrowBinding) object, fieldId);
            case 1:
                return onViewModelChanged((ReviewAndPurchaseViewModel) object, fieldId);
            case 2:
                return onPaymentInfoChanged((LinkWithArrowBinding) object, fieldId);
            case 3:
                return onTripInfoChanged((LinkWithArrowBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFareInfoChanged(LinkWithArrowBinding FareInfo, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets bit 0x1. A pass started by this bit alone skips both view model
            // blocks, since 0x1 & 0x12 = 0 and 0x1 & 0x10 = 0, and only runs the included rows'
            // bindings.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onViewModelChanged(ReviewAndPurchaseViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // A whole view model change sets 0x2, the bit that drives the two main blocks of
            // executeBindings.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onPaymentInfoChanged(LinkWithArrowBinding PaymentInfo, int fieldId) {
        switch (fieldId) {
            // Sets 0x4; as with 0x1, 0x4 & 0x12 = 0, so such a pass only rebinds the included
            // rows.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTripInfoChanged(LinkWithArrowBinding TripInfo, int fieldId) {
        switch (fieldId) {
            // Sets 0x8, which is also outside both masks tested by executeBindings.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a notification arriving mid-pass sets
            // fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // refundableLabel formatted into the refund link text
        java.lang.String viewModelRefundableLabelString = null;
        // ViewModel.fareNote
        java.lang.String viewModelFareNote = null;
        // ViewModel.feeRestrictionFareNote
        java.lang.String viewModelFeeRestrictionFareNote = null;
        // ViewModel.noteLabel
        java.lang.String viewModelNoteLabel = null;
        // ViewModel.edpBannerVisibility
        int viewModelEdpBannerVisibility = 0;
        // ViewModel
        com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.ReviewAndPurchaseViewModel viewModel = mViewModel;
        // ViewModel.feeRestrictionFareNoteVisibility
        int viewModelFeeRestrictionFareNoteVisibility = 0;
        // ViewModel.fopMessage
        java.lang.String viewModelFopMessage = null;
        // ViewModel.corporateMandatoryFOPVisibility
        int viewModelCorporateMandatoryFOPVisibility = 0;
        // ViewModel.pageTitle
        java.lang.String viewModelPageTitle = null;
        // ViewModel.edpBannerText
        java.lang.String viewModelEdpBannerText = null;
        // ViewModel.businessProfileMessageVisibility
        int viewModelBusinessProfileMessageVisibility = 0;
        // ViewModel.onlyCorporateSapConcurMsgVisibility
        int viewModelOnlyCorporateSapConcurMsgVisibility = 0;
        // ViewModel.syncConcurVisibility
        int viewModelSyncConcurVisibility = 0;
        // ViewModel.cancelButtonVisibility
        int viewModelCancelButtonVisibility = 0;
        // ViewModel.addOnDetailsVisibility
        int viewModelAddOnDetailsVisibility = 0;
        // ViewModel.fareChangeVisibility
        int viewModelFareChangeVisibility = 0;
        // ViewModel.smAccountLabelVisibility
        int viewModelSmAccountLabelVisibility = 0;
        // ViewModel.fareNoteVisibility
        int viewModelFareNoteVisibility = 0;
        // ViewModel.fareConditionsLabelVisibility
        boolean viewModelFareConditionsLabelVisibility = false;
        // ViewModel.payWithCardLabel
        java.lang.String viewModelPayWithCardLabel = null;
        // ViewModel.disclaimerVisibility
        int viewModelDisclaimerVisibility = 0;
        // ViewModel.otherPaymentOptions
        boolean viewModelOtherPaymentOptions = false;
        // ViewModel.tripProtectionErrorVisibility
        int viewModelTripProtectionErrorVisibility = 0;
        // ViewModel.fareConditionsLabel
        java.lang.String viewModelFareConditionsLabel = null;
        // ViewModel.refundLabelVisibility()
        boolean viewModelRefundLabelVisibility = false;
        // ViewModel.smAccountLabel
        java.lang.String viewModelSmAccountLabel = null;
        // ViewModel.tripProtectionError
        java.lang.String viewModelTripProtectionError = null;
        // ViewModel.refundableLabel
        java.lang.String viewModelRefundableLabel = null;

        // Example: setViewModel leaves 0x2, and 0x2 & 0x12 = 0x2, so every value is read again. A
        // null view model leaves all strings null, booleans false and visibilities 0
        // (View.VISIBLE).
        if ((dirtyFlags & 0x12L) != 0) {
            if (viewModel != null) {
                // read ViewModel.fareNote
                viewModelFareNote = viewModel.getFareNote();
                // read ViewModel.feeRestrictionFareNote
                viewModelFeeRestrictionFareNote = viewModel.getFeeRestrictionFareNote();
                // read ViewModel.noteLabel
                viewModelNoteLabel = viewModel.getNoteLabel();
                // read ViewModel.edpBannerVisibility
                viewModelEdpBannerVisibility = viewModel.getEdpBannerVisibility();
                // read ViewModel.feeRestrictionFareNoteVisibility
                viewModelFeeRestrictionFareNoteVisibility = viewModel.feeRestrictionFareNoteVisibility();
                // read ViewModel.fopMessage
                viewModelFopMessage = viewModel.getFopMessage();
                // read ViewModel.corporateMandatoryFOPVisibility
                viewModelCorporateMandatoryFOPVisibility = viewModel.getCorporateMandatoryFOPVisibility();
                // read ViewModel.pageTitle
                viewModelPageTitle = viewModel.getPageTitle();
                // read ViewModel.edpBannerText
                viewModelEdpBannerText = viewModel.getEdpBannerText();
                // read ViewModel.businessProfileMessageVisibility
                viewModelBusinessProfileMessageVisibility = viewModel.getBusinessProfileMessageVisibility();
                // read ViewModel.onlyCorporateSapConcurMsgVisibility
                viewModelOnlyCorporateSapConcurMsgVisibility = viewModel.getOnlyCorporateSapConcurMsgVisibility();
                // read ViewModel.syncConcurVisibility
                viewModelSyncConcurVisibility = viewModel.getSyncConcurVisibility();
                // read ViewModel.cancelButtonVisibility
                viewModelCancelButtonVisibility = viewModel.cancelButtonVisibility();
                // read ViewModel.addOnDetailsVisibility
                viewModelAddOnDetailsVisibility = viewModel.addOnDetailsVisibility();
                // read ViewModel.fareChangeVisibility
                viewModelFareChangeVisibility = viewModel.getFareChangeVisibility();
                // read ViewModel.smAccountLabelVisibility
                viewModelSmAccountLabelVisibility = viewModel.smAccountLabelVisibility();
                // read ViewModel.fareNoteVisibility
                viewModelFareNoteVisibility = viewModel.fareNoteVisibility();
                // read ViewModel.fareConditionsLabelVisibility
                viewModelFareConditionsLabelVisibility = viewModel.fareConditionsLabelVisibility();
                // read ViewModel.payWithCardLabel
                viewModelPayWithCardLabel = viewModel.getPayWithCardLabel();
                // read ViewModel.disclaimerVisibility
                viewModelDisclaimerVisibility = viewModel.disclaimerVisibility();
                // read ViewModel.otherPaymentOptions
                viewModelOtherPaymentOptions = viewModel.isOtherPaymentOptions();
                // read ViewModel.tripProtectionErrorVisibility
                viewModelTripProtectionErrorVisibility = viewModel.tripProtectionErrorVisibility();
                // read ViewModel.fareConditionsLabel
                viewModelFareConditionsLabel = viewModel.getFareConditionsLabel();
                // read ViewModel.refundLabelVisibility()
                viewModelRefundLabelVisibility = viewModel.refundLabelVisibility();
                // read ViewModel.smAccountLabel
                viewModelSmAccountLabel = viewModel.getSmAccountLabel();
                // read ViewModel.tripProtectionError
                viewModelTripProtectionError = viewModel.getTripProtectionError();

                // read ViewModel.refundableLabel
                viewModelRefundableLabel = viewModel.getRefundableLabel();
            }
            // The refund link text is the issued_before resource formatted with refundableLabel as
            // its argument; this runs on every pass through the block, including when the view
            // model is null.
            viewModelRefundableLabelString = getRoot().getResources().getString(com.cynorix.mobile.android.AppStringIds.issued_before, viewModelRefundableLabel);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.addOnDetailsContainer.setVisibility(viewModelAddOnDetailsVisibility);
            this.cancelButton.setVisibility(viewModelCancelButtonVisibility);
            TextViewBindingAdapter.setText(this.edpBannerView, viewModelEdpBannerText);
            this.edpBannerView.setVisibility(viewModelEdpBannerVisibility);
            // Included rows receive their visibility and text through setVisible and setLinkText;
            // the row's own executeBindings applies these when it runs at the end of this method.
            this.fareConditionsLink.setVisible(viewModelFareConditionsLabelVisibility);
            this.fareConditionsLink.setLinkText(viewModelFareConditionsLabel);
            TextViewBindingAdapter.setText(this.fareNoteView, viewModelFareNote);
            this.fareNoteView.setVisibility(viewModelFareNoteVisibility);
            TextViewBindingAdapter.setText(this.feeRestrictionFareNoteView, viewModelFeeRestrictionFareNote);
            this.feeRestrictionFareNoteView.setVisibility(viewModelFeeRestrictionFareNoteVisibility);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelPageTitle);
            this.mboundView5.setVisibility(viewModelFareChangeVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelNoteLabel);
            this.paymentOptionsLink.setVisible(viewModelOtherPaymentOptions);
            this.refundLink.setVisible(viewModelRefundLabelVisibility);
            // The refund link shows the formatted string from above, not the raw refundableLabel.
            this.refundLink.setLinkText(viewModelRefundableLabelString);
            this.tipsAndRestrictions.setVisibility(viewModelDisclaimerVisibility);
            this.travelerOptionalProtectionMessage.setVisibility(viewModelOnlyCorporateSapConcurMsgVisibility);
            this.travelerOptionalProtectionCta.setVisibility(viewModelCorporateMandatoryFOPVisibility);
            this.travelerOptionalProtectionError.setVisibility(viewModelBusinessProfileMessageVisibility);
            // This text view takes its visibility from the business profile message flag and its
            // text from fopMessage, while the separate error view below follows the sync
            // visibility.
            TextViewBindingAdapter.setText(this.travelerOptionalProtectionError, viewModelFopMessage);
            this.travelerOptionalProtectionErrorView.setVisibility(viewModelSyncConcurVisibility);
            TextViewBindingAdapter.setText(this.travelerOptionalProtectionInfo, viewModelSmAccountLabel);
            this.travelerOptionalProtectionInfo.setVisibility(viewModelSmAccountLabelVisibility);
            TextViewBindingAdapter.setText(this.payWithCardButton, viewModelPayWithCardLabel);
            TextViewBindingAdapter.setText(this.tripProtectionText, viewModelTripProtectionError);
            this.tripProtectionText.setVisibility(viewModelTripProtectionErrorVisibility);
        }
        // Only a full invalidation sets 0x10, so this fixed label is reloaded from resources then
        // and not on view model changes, since 0x2 & 0x10 = 0.
        if ((dirtyFlags & 0x10L) != 0) {
            this.paymentOptionsLink.setLinkText(getRoot().getResources().getString(com.cynorix.mobile.android.AppStringIds.other_payment_options));
        }
        // Included rows run their own pending bindings last, so values passed to them above appear
        // in the same pass; this happens whatever bits were set.
        executeBindingsOn(fareConditionsLink);
        executeBindingsOn(refundLink);
        executeBindingsOn(paymentOptionsLink);
    }
}
