/*
 * Fills the tax breakdown dialog from a totals view model and routes its two clicks to a handler.
 * Each setter stores its variable, sets its own dirty bit (0x1 for the handler, 0x2 for the view
 * model) and requests a rebind, while invalidateAll sets 0x4. executeBindings takes and clears the
 * flags under the lock and reads every text and visibility from the view model when bit 0x2 or 0x4
 * is set. It attaches the two click listeners only on a 0x4 pass. The listeners call back into
 * _internalCallbackOnClick, which looks up the handler at click time.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

/**
 * Implements the callback listener interface so both wrapped click listeners can report back here
 * with their source id.
 */
public class CheckoutTaxBreakdownDialogBindingImpl extends CheckoutTaxBreakdownDialogBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no bound value are mapped by resource id into slots 18 to 27, while slots 0
        // to 17 hold the views tagged for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.page_title, 18);
        sViewsWithIds.put(R.id.divider_1, 19);
        sViewsWithIds.put(R.id.tv_fare_charges, 20);
        sViewsWithIds.put(R.id.tv_base_fare_label, 21);
        sViewsWithIds.put(R.id.carrier_surcharge_list, 22);
        sViewsWithIds.put(R.id.divider_2, 23);
        sViewsWithIds.put(R.id.tv_taxes_and_fees_label, 24);
        sViewsWithIds.put(R.id.taxes_and_fees_list, 25);
        sViewsWithIds.put(R.id.cost_per_passenger_list, 26);
        sViewsWithIds.put(R.id.tv_total_charges_label, 27);
    }

    // views
    private final android.widget.ScrollView scrollView;

    // listeners
    private final View.OnClickListener mTaxesAndFeesClickListener;
    private final View.OnClickListener mOkButtonClickListener;


    public CheckoutTaxBreakdownDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 28 slots cover the root (0), the 17 views that take bound values or a listener (1 to
        // 17), and the 10 views mapped by id (18 to 27).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private CheckoutTaxBreakdownDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes one array slot for the superclass parameter in the same order. A wrong
        // index would bind the wrong view or fail at run time with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[9]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[4]
            );
        // Clears the binding tags on the 18 tagged views in slots 0 to 17, including the root
        // scroll view assigned below.
        this.baseFareDivider.setTag(null);
        this.costPerPassengerEcreditsPaymentDisclaimer.setTag(null);
        this.costPerPassengerEcreditsSeatsDisclaimer.setTag(null);
        this.costPerPassengerEcreditsZeroBalanceDisclaimer.setTag(null);
        this.costPerPassengerHeader.setTag(null);
        this.divider3.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.okButton.setTag(null);
        this.passengerBaseFareList.setTag(null);
        this.taxesAndFees.setTag(null);
        this.tvBaseFare.setTag(null);
        this.tvCheckoutTotal.setTag(null);
        this.tvSeatTotal.setTag(null);
        this.tvSeatTotalLabel.setTag(null);
        this.tvTaxDetailsNote.setTag(null);
        this.tvUpgradeFareLabel.setTag(null);
        this.tvUpgradesFare.setTag(null);
        this.upgradesDivider.setTag(null);
        setRootTag(root);
        // listeners
        mTaxesAndFeesClickListener = new OnClickListener(this, 1);
        // Source ids 1 and 2 select the branch in _internalCallbackOnClick. Both listeners are
        // created before invalidateAll so the full pass it requests has listeners to attach.
        mOkButtonClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full refresh. It satisfies both the 0x6 check for texts and
                // visibilities and the 0x4 check that attaches listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any of the three bits is set; executeBindings clears all of them at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 290 routes to the handler and 692 to the view model. Any other id returns false
        // without touching state.
        if (290 == variableId) {
            setFareTotalDialogHandler((com.cynorix.mobile.android.booking.checkout.FareDetailView) variable);
        }
        else if (692 == variableId) {
            setTotalLineItemViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.TotalLineItemsDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFareTotalDialogHandler(@Nullable com.cynorix.mobile.android.booking.checkout.FareDetailView FareTotalDialogHandler) {
        this.mFareTotalDialogHandler = FareTotalDialogHandler;
        synchronized(this) {
            // Only bit 0x1 is set, and neither block in executeBindings tests it: 0x1 & 0x6 and
            // 0x1 & 0x4 are both 0. A handler change therefore rewrites no view, yet clicks still
            // see the new handler because the callback reads the field each time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(290);
        super.requestRebind();
    }
    public void setTotalLineItemViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.TotalLineItemsDialogViewModel TotalLineItemViewModel) {
        this.mTotalLineItemViewModel = TotalLineItemViewModel;
        synchronized(this) {
            // Bit 0x2 triggers the text and visibility block but not the listener block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(692);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields: the local field count is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing in one locked step means a setter that runs during this pass
            // sets its bit after the clear. That bit causes another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.booking.checkout.FareDetailView fareTotalDialogHandler = mFareTotalDialogHandler;
        com.cynorix.mobile.android.booking.checkout.viewmodel.TotalLineItemsDialogViewModel totalLineItemViewModel = mTotalLineItemViewModel;
        // These are the values used when the view model is null: each visibility stays 0, which is
        // View.VISIBLE, and each text stays null.
        int totalLineItemViewModelPassengerBaseFareListVisibility = 0;
        int totalLineItemViewModelTaxesAndFeesLinkVisibility = 0;
        int totalLineItemViewModelCostPerPaxPresentVisibility = 0;
        android.text.SpannableString totalLineItemViewModelTaxDetailsNote = null;
        int totalLineItemViewModelRemainingECreditValueWillBeIssuedVisibility = 0;
        java.lang.String totalLineItemViewModelSeatsTotalAmount = null;
        java.lang.String totalLineItemViewModelTotalBaseFare = null;
        int totalLineItemViewModelTaxDetailsNoteVisibility = 0;
        int totalLineItemViewModelTotalUpgradesVisibility = 0;
        java.lang.String totalLineItemViewModelTaxesAndFeesLabel = null;
        int totalLineItemViewModelSeatsTotalVisibility = 0;
        java.lang.String totalLineItemViewModelTotalUpgradesAmount = null;
        java.lang.String totalLineItemViewModelTotalAmountDue = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // Every getter is called on each pass with bit 0x2 or 0x4, even if only one value
                // changed. The getters that need a Context receive the root view's.
                if (totalLineItemViewModel != null) {
                    // read totalLineItemViewModel.getSeatsTotalAmount(getRoot().getContext())
                    totalLineItemViewModelSeatsTotalAmount = totalLineItemViewModel.getSeatsTotalAmount(getRoot().getContext());
                    // read totalLineItemViewModel.getTaxDetailsNote(getRoot().getContext())
                    totalLineItemViewModelTaxDetailsNote = totalLineItemViewModel.getTaxDetailsNote(getRoot().getContext());
                    // read totalLineItemViewModel.getTaxDetailsNoteVisibility(getRoot().getContext())
                    totalLineItemViewModelTaxDetailsNoteVisibility = totalLineItemViewModel.getTaxDetailsNoteVisibility(getRoot().getContext());
                    // read totalLineItemViewModel.getSeatsTotalVisibility()
                    totalLineItemViewModelSeatsTotalVisibility = totalLineItemViewModel.getSeatsTotalVisibility();
                    // read totalLineItemViewModel.getTaxesAndFeesLabel(getRoot().getContext())
                    totalLineItemViewModelTaxesAndFeesLabel = totalLineItemViewModel.getTaxesAndFeesLabel(getRoot().getContext());
                    // read totalLineItemViewModel.getTaxesAndFeesLinkVisibility()
                    totalLineItemViewModelTaxesAndFeesLinkVisibility = totalLineItemViewModel.getTaxesAndFeesLinkVisibility();
                    // read totalLineItemViewModel.getTotalBaseFare(getRoot().getContext())
                    totalLineItemViewModelTotalBaseFare = totalLineItemViewModel.getTotalBaseFare(getRoot().getContext());
                    // read totalLineItemViewModel.getPassengerBaseFareListVisibility()
                    totalLineItemViewModelPassengerBaseFareListVisibility = totalLineItemViewModel.getPassengerBaseFareListVisibility();
                    // read totalLineItemViewModel.getTotalAmountDue(getRoot().getContext())
                    totalLineItemViewModelTotalAmountDue = totalLineItemViewModel.getTotalAmountDue(getRoot().getContext());
                    // read totalLineItemViewModel.getCostPerPaxPresentVisibility()
                    totalLineItemViewModelCostPerPaxPresentVisibility = totalLineItemViewModel.getCostPerPaxPresentVisibility();
                    // read totalLineItemViewModel.getRemainingECreditValueWillBeIssuedVisibility()
                    totalLineItemViewModelRemainingECreditValueWillBeIssuedVisibility = totalLineItemViewModel.getRemainingECreditValueWillBeIssuedVisibility();
                    // read totalLineItemViewModel.getTotalUpgradesVisibility()
                    totalLineItemViewModelTotalUpgradesVisibility = totalLineItemViewModel.getTotalUpgradesVisibility();
                    // read totalLineItemViewModel.getTotalUpgradesAmount(getRoot().getContext())
                    totalLineItemViewModelTotalUpgradesAmount = totalLineItemViewModel.getTotalUpgradesAmount(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Several views share one visibility value. baseFareDivider follows the passenger base
            // fare list, and the header with the payment and seats disclaimers follows
            // getCostPerPaxPresentVisibility. divider3 and both seat total views follow the seats
            // total, and the upgrades label, amount and divider follow the total upgrades.
            this.baseFareDivider.setVisibility(totalLineItemViewModelPassengerBaseFareListVisibility);
            this.costPerPassengerEcreditsPaymentDisclaimer.setVisibility(totalLineItemViewModelCostPerPaxPresentVisibility);
            this.costPerPassengerEcreditsSeatsDisclaimer.setVisibility(totalLineItemViewModelCostPerPaxPresentVisibility);
            // The zero balance disclaimer alone uses
            // getRemainingECreditValueWillBeIssuedVisibility.
            this.costPerPassengerEcreditsZeroBalanceDisclaimer.setVisibility(totalLineItemViewModelRemainingECreditValueWillBeIssuedVisibility);
            this.costPerPassengerHeader.setVisibility(totalLineItemViewModelCostPerPaxPresentVisibility);
            this.divider3.setVisibility(totalLineItemViewModelSeatsTotalVisibility);
            this.passengerBaseFareList.setVisibility(totalLineItemViewModelPassengerBaseFareListVisibility);
            // taxesAndFees gets both its label text and its own link visibility, and it is also
            // the view that sends click source 1.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.taxesAndFees, totalLineItemViewModelTaxesAndFeesLabel);
            this.taxesAndFees.setVisibility(totalLineItemViewModelTaxesAndFeesLinkVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBaseFare, totalLineItemViewModelTotalBaseFare);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCheckoutTotal, totalLineItemViewModelTotalAmountDue);
            this.tvSeatTotal.setVisibility(totalLineItemViewModelSeatsTotalVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSeatTotal, totalLineItemViewModelSeatsTotalAmount);
            this.tvSeatTotalLabel.setVisibility(totalLineItemViewModelSeatsTotalVisibility);
            // The tax details note is a SpannableString, passed to the text view as a CharSequence
            // rather than converted to a String.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTaxDetailsNote, totalLineItemViewModelTaxDetailsNote);
            this.tvTaxDetailsNote.setVisibility(totalLineItemViewModelTaxDetailsNoteVisibility);
            this.tvUpgradeFareLabel.setVisibility(totalLineItemViewModelTotalUpgradesVisibility);
            this.tvUpgradesFare.setVisibility(totalLineItemViewModelTotalUpgradesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpgradesFare, totalLineItemViewModelTotalUpgradesAmount);
            this.upgradesDivider.setVisibility(totalLineItemViewModelTotalUpgradesVisibility);
        }
        // Listeners are attached only on a full pass. They are fixed objects created in the
        // constructor, so a view model change does not need to re-attach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.okButton.setOnClickListener(mOkButtonClickListener);
            this.taxesAndFees.setOnClickListener(mTaxesAndFeesClickListener);
        }
    }
    /**
     * Example: tapping taxesAndFees arrives with sourceId 1 and calls taxesAndFeesLinkClick, and
     * tapping okButton arrives with 2 and calls dismissFareTotalDetailsDialog. Any other id does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // fareTotalDialogHandler
                com.cynorix.mobile.android.booking.checkout.FareDetailView fareTotalDialogHandler = mFareTotalDialogHandler;
                // fareTotalDialogHandler != null
                boolean fareTotalDialogHandlerJavaLangObjectNull = false;

                // The handler is read when the click happens, so a handler set after binding is
                // used without a rebind. A null handler makes the tap a no-op.
                fareTotalDialogHandlerJavaLangObjectNull = (fareTotalDialogHandler) != (null);
                if (fareTotalDialogHandlerJavaLangObjectNull) {

                    fareTotalDialogHandler.taxesAndFeesLinkClick();
                }
                break;
            }
            case 2: {
                // fareTotalDialogHandler
                com.cynorix.mobile.android.booking.checkout.FareDetailView fareTotalDialogHandler = mFareTotalDialogHandler;
                // fareTotalDialogHandler != null
                boolean fareTotalDialogHandlerJavaLangObjectNull = false;

                // The same null check applies to the OK button; without a handler the dialog is
                // not dismissed through this path.
                fareTotalDialogHandlerJavaLangObjectNull = (fareTotalDialogHandler) != (null);
                if (fareTotalDialogHandlerJavaLangObjectNull) {

                    fareTotalDialogHandler.dismissFareTotalDetailsDialog();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fareTotalDialogHandler
        flag 1 (0x2L): totalLineItemViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
