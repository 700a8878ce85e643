/*
 * Binds a tax-breakdown dialog whose layout pulls in four other layouts: three charge-group
 * containers and a link row, each with its own child binding. The parent's view model supplies
 * titles, notes, visibility values and the link text. executeBindings writes these to the parent's
 * own views and passes them into the child bindings, then runs each child's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded to all four children, so
 * the dialog refreshes, reports and observes as one unit. The children are watched as local fields
 * 0 to 3.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.TaxBreakdownDialogViewModel;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.AppResourceIds;

public class TaxBreakdownDialogBinding2 extends TaxBreakdownDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIndexes;

    static {
        // The include table has 14 slots. The LinearLayout at index 2 hosts the four includes, and
        // their bindings go into slots 7 to 10 of the bindings array. The first three use the same
        // group-container layout, so they differ only by slot.
        includedLayouts = new ViewDataBinding.IncludedLayouts(14);
        includedLayouts.setIncludes(2,
                new String[]{"tax_breadkdown_dialog_group_container",
                        "tax_breadkdown_dialog_group_container",
                        "tax_breadkdown_dialog_group_container",
                        "link_with_arrow"}, new int[]{7, 8, 9, 10},
                new int[]{ResourceIds2.tax_breadkdown_dialog_group_container,
                        ResourceIds2.tax_breadkdown_dialog_group_container,
                        ResourceIds2.tax_breadkdown_dialog_group_container,
                        ResourceIds2.link_with_arrow});
        // Slots 11 to 13 hold views found by resource id rather than by binding tag.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(AppResourceIds.parent_layout_id, 11);
        viewIndexes.put(AppResourceIds.tax_details_scrollview, 12);
        viewIndexes.put(AppResourceIds.tax_details_item_divider, 13);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // dirty flag
    private long dirtyFlags = -1L;

    public TaxBreakdownDialogBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots, and each included layout comes back as its own binding
        // object in slots 7 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includedLayouts, viewIndexes));
    }

    private TaxBreakdownDialogBinding2(androidx.databinding.DataBindingComponent bindingComponent,
                                       View root,
                                       Object[] bindings) {
        // The 4 is the number of observable local fields, one per child binding. Each cast must
        // match the slot set up in the static block.
        super(bindingComponent, root, 4
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (TaxBreakdownGroupBinding) bindings[7]
                , (TaxBreakdownGroupBinding) bindings[8]
                , (android.widget.TextView) bindings[6]
                , (android.widget.Button) bindings[13]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ScrollView) bindings[11]
                , (android.widget.TextView) bindings[5]
                , (LinkWithArrowBinding) bindings[10]
                , (TaxBreakdownGroupBinding) bindings[9]
                , (android.widget.LinearLayout) bindings[12]
        );
        this.carrierSurchargesLayout.setTag(null);
        this.companionCertificateNoteView.setTag(null);
        // setContainedBinding attaches each child binding to this one, so the child's rebind
        // requests go through the parent.
        setContainedBinding(this.airTransportationChargesGroup);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.miscellaneousChargesGroup);
        this.nonRefundableNoteView.setTag(null);
        this.pageTitleView.setTag(null);
        this.taxDetailsNoteView.setTag(null);
        setContainedBinding(this.linkWithArrow);
        setContainedBinding(this.taxesAndFeesGroup);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit. It is the only bit that applies the fixed setState(0)
            // on two of the groups.
            dirtyFlags = 0x20L;
        }
        // The children are invalidated as well, because the parent's bit covers only the values
        // the parent pushes into them.
        airTransportationChargesGroup.invalidateAll();
        miscellaneousChargesGroup.invalidateAll();
        taxesAndFeesGroup.invalidateAll();
        linkWithArrow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in any child counts as pending for the whole dialog.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (airTransportationChargesGroup.hasPendingBindings()) {
            return true;
        }
        if (miscellaneousChargesGroup.hasPendingBindings()) {
            return true;
        }
        if (taxesAndFeesGroup.hasPendingBindings()) {
            return true;
        }
        if (linkWithArrow.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view-model id is accepted; any other id returns false.
        if (666 == variableId) {
            setViewModel((TaxBreakdownDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child binding keeps its own lifecycle owner, so the owner is passed down after the
        // parent's own call.
        super.setLifecycleOwner(lifecycleOwner);
        airTransportationChargesGroup.setLifecycleOwner(lifecycleOwner);
        miscellaneousChargesGroup.setLifecycleOwner(lifecycleOwner);
        taxesAndFeesGroup.setLifecycleOwner(lifecycleOwner);
        linkWithArrow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable TaxBreakdownDialogViewModel viewModel) {
        // The view model is not registered for events, so its changes appear only after
        // setViewModel or invalidateAll. Its bit 0x10 and the full-refresh bit 0x20 together form
        // the 0x30 mask used for every view-model read.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(666);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 hold group bindings and id 3 holds the link binding, as the casts show;
        // any other id returns false.
        switch (localFieldId) {
            case 0:
                return onFirstLinesChanged((TaxBreakdownGroupBinding) object, fieldId);
            case 1:
                return onSecondLinesChanged((TaxBreakdownGroupBinding) object, fieldId);
            case 2:
                return onThirdLinesChanged((TaxBreakdownGroupBinding) object, fieldId);
            case 3:
                return onSurchargeChanged((LinkWithArrowBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a whole-object change in the child, sets a bit. Bits 0x1 to 0x8 fall inside
     * the 0x3f check in executeBindings but match none of the inner masks, so such a pass only
     * runs the children's bindings.
     */
    private boolean onFirstLinesChanged(TaxBreakdownGroupBinding linesBinding1, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondLinesChanged(TaxBreakdownGroupBinding linesBinding2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onThirdLinesChanged(TaxBreakdownGroupBinding linesBinding3, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onSurchargeChanged(LinkWithArrowBinding carrierImposedSurchargeLink, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock before any view is touched, so changes
        // arriving during the pass go to the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field currentViewModelTaxesAndFeesLink
        java.lang.String currentViewModelTaxesAndFeesLink = null;
        // field currentViewModelTaxesAndFeesLinkVisibility
        boolean currentViewModelTaxesAndFeesLinkVisibility = false;
        // field currentViewModelTitleForTaxesAndFeesCharges
        java.lang.String currentViewModelTitleForTaxesAndFeesCharges = null;
        // field currentViewModelPageTitle
        java.lang.String currentViewModelPageTitle = null;
        // field currentViewModelTaxDetailsNoteVisibility
        int currentViewModelTaxDetailsNoteVisibility = 0;
        // field currentViewModelMiscellaneousChargesVisibility
        int currentViewModelMiscellaneousChargesVisibility = 0;
        // field currentViewModelCompanionCertificateNote
        java.lang.String currentViewModelCompanionCertificateNote = null;
        // field currentViewModelNonRefundableNoteVisibility
        int currentViewModelNonRefundableNoteVisibility = 0;
        // field currentViewModelTitleForMiscellaneousCharges
        java.lang.String currentViewModelTitleForMiscellaneousCharges = null;
        // field currentViewModelCompanionCertificateNoteVisibility
        int currentViewModelCompanionCertificateNoteVisibility = 0;
        // field currentViewModelNonRefundableNote
        java.lang.String currentViewModelNonRefundableNote = null;
        // field currentViewModelCarrierImposedSurchargesVisibility
        int currentViewModelCarrierImposedSurchargesVisibility = 0;
        // field currentViewModelTitleForAirTransportationCharges
        java.lang.String currentViewModelTitleForAirTransportationCharges = null;
        // field currentViewModel
        com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.TaxBreakdownDialogViewModel currentViewModel = mViewModel;

        // 0x3f covers all six flags.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x30L) != 0) {

                // All values are read in one block. With no view model bound, every string stays
                // null, every visibility stays 0 and the link flag stays false.
                if (currentViewModel != null) {
                    // read viewModel.pageTitle
                    currentViewModelPageTitle = currentViewModel.getPageTitle();
                    // read viewModel.miscellaneousChargesVisibility
                    currentViewModelMiscellaneousChargesVisibility = currentViewModel.getMiscellaneousChargesVisibility();
                    // read viewModel.titleForTaxesAndFeesCharges
                    currentViewModelTitleForTaxesAndFeesCharges = currentViewModel.getTitleForTaxesAndFeesCharges();
                    // read viewModel.titleForMiscellaneousCharges
                    currentViewModelTitleForMiscellaneousCharges = currentViewModel.getTitleForMiscellaneousCharges();
                    // read viewModel.nonRefundableNoteVisibility
                    currentViewModelNonRefundableNoteVisibility = currentViewModel.getNonRefundableNoteVisibility();
                    // read viewModel.taxDetailsNoteVisibility
                    currentViewModelTaxDetailsNoteVisibility = currentViewModel.getTaxDetailsNoteVisibility();
                    // read viewModel.titleForAirTransportationCharges
                    currentViewModelTitleForAirTransportationCharges = currentViewModel.getTitleForAirTransportationCharges();
                    // read viewModel.companionCertificateNote
                    currentViewModelCompanionCertificateNote = currentViewModel.getCompanionCertificateNote();
                    // read viewModel.carrierImposedSurchargesVisibility
                    currentViewModelCarrierImposedSurchargesVisibility = currentViewModel.getCarrierImposedSurchargesVisibility();
                    // read viewModel.nonRefundableNote
                    currentViewModelNonRefundableNote = currentViewModel.getNonRefundableNote();
                    // read viewModel.companionCertificateNoteVisibility
                    currentViewModelCompanionCertificateNoteVisibility = currentViewModel.getCompanionCertificateNoteVisibility();
                    // read viewModel.taxesAndFeesLink
                    currentViewModelTaxesAndFeesLink = currentViewModel.getTaxesAndFeesLink();

                    // read !TextUtils.isEmpty(viewModel.taxesAndFeesLink)
                    currentViewModelTaxesAndFeesLinkVisibility = !TextUtils.isEmpty(currentViewModelTaxesAndFeesLink);
                }
            }
        }
        // The link is made visible only when its text is non-empty: TextUtils.isEmpty is true for
        // null or zero-length text, so setVisible receives false in those cases.
        if ((dirtyFlags & 0x30L) != 0) {

            // Visibility ints go straight to setVisibility. 0 equals View.VISIBLE, so with no view
            // model bound these views are shown.
            this.carrierSurchargesLayout.setVisibility(currentViewModelCarrierImposedSurchargesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.companionCertificateNoteView, currentViewModelCompanionCertificateNote);
            this.companionCertificateNoteView.setVisibility(currentViewModelCompanionCertificateNoteVisibility);
            // miscellaneousChargesGroup takes its state from the view model's visibility value,
            // while the other two groups get a fixed state below.
            this.airTransportationChargesGroup.setTitle(currentViewModelTitleForAirTransportationCharges);
            this.miscellaneousChargesGroup.setTitle(currentViewModelTitleForMiscellaneousCharges);
            this.miscellaneousChargesGroup.setState(currentViewModelMiscellaneousChargesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nonRefundableNoteView, currentViewModelNonRefundableNote);
            this.nonRefundableNoteView.setVisibility(currentViewModelNonRefundableNoteVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pageTitleView, currentViewModelPageTitle);
            this.taxDetailsNoteView.setVisibility(currentViewModelTaxDetailsNoteVisibility);
            this.linkWithArrow.setVisible(currentViewModelTaxesAndFeesLinkVisibility);
            this.linkWithArrow.setLinkText(currentViewModelTaxesAndFeesLink);
            this.taxesAndFeesGroup.setTitle(currentViewModelTitleForTaxesAndFeesCharges);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // These two groups get state 0 only on a full refresh; a later view-model change does
            // not reset them.
            this.airTransportationChargesGroup.setState(0);
            this.taxesAndFeesGroup.setState(0);
        }
        // Each child runs its own pending bindings after the parent has pushed this pass's values
        // into it.
        executeBindingsOn(airTransportationChargesGroup);
        executeBindingsOn(miscellaneousChargesGroup);
        executeBindingsOn(taxesAndFeesGroup);
        executeBindingsOn(linkWithArrow);
    }
    /* flag mapping
        flag 0 (0x1L): included binding, local field 0
        flag 1 (0x2L): included binding, local field 1
        flag 2 (0x4L): included binding, local field 2
        flag 3 (0x8L): linkWithArrow
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
