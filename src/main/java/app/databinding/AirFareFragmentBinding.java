/*
 * Binds a fare screen to four view models: a passenger name line plus three included layouts for
 * air fare details, tax details and a balance section. Each setter registers its model in an
 * observable slot, sets a bit in mDirtyFlags and requests a rebind. onFieldChange sets the same
 * bits, or an extra one, when a registered model reports a change. executeBindings takes and
 * clears the bits under the lock, hands each view model to its included binding, writes the
 * passenger name, then runs the included bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.view.ExpandableLinearLayout;

public class AirFareFragmentBinding extends AirFareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final TaxDetailsBinding mboundView31;
    @Nullable
    private final ReceiptDetailBinding mboundView41;
    /**
     * One bit per reason to rebind: 0x1 item model, 0x2 summary model, 0x4 detail model, 0x8 air
     * fare model, 0x10 a field 696 change on the item model, 0x20 a full rebind. The starting
     * value of -1 sets every bit until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    static {
        // Of 11 slots, the view in slot 2 holds the air_fare_details include, bound into slot 4.
        // Slot 3 holds tax_details and balance_info, bound into slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2, new String[]{"air_fare_details"},
                new int[]{4}, new int[]{R.layout.air_fare_details});
        sIncludes.setIncludes(3, new String[]{"tax_details", "balance_info"},
                new int[]{5, 6}, new int[]{R.layout.tax_details, R.layout.balance_info});
        // Views that have ids but no binding expression take slots 7 to 10, so the superclass
        // constructor can receive them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.airfare_amount_label, 7);
        sViewsWithIds.put(R.id.details_header, 8);
        sViewsWithIds.put(R.id.summary_header, 9);
        sViewsWithIds.put(R.id.payment_header, 10);
    }

    @Nullable
    private final AirFareDetailsBinding mboundView0;
    // The passenger name text: slot 1, the only tagged text view, which no id names.
    @NonNull
    private final TextView mboundView22;

    public AirFareFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout under root once and fills the 11-slot array with tagged
        // views, id-only views and included bindings, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AirFareFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, 0 to 3, that the four setters pass to
        // updateRegistration and that onFieldChange switches on.
        super(bindingComponent, root, 4
                , (LinearLayout) bindings[9], (TextView) bindings[10], (ExpandableLinearLayout) bindings[8], (LinearLayout) bindings[3]
                , (TextView) bindings[1], (LinearLayout) bindings[2], (ExpandableLinearLayout) bindings[0], (RelativeLayout) bindings[7]
        );
        this.mboundView0 = (AirFareDetailsBinding) bindings[4];
        this.mboundView22 = (TextView) bindings[1];
        // setContainedBinding makes this binding the container of each include, so their rebind
        // requests go through it and executeBindingsOn runs them at the end of each pass.
        setContainedBinding(this.mboundView0);
        this.mboundView31 = (TaxDetailsBinding) bindings[5];
        setContainedBinding(this.mboundView31);
        this.mboundView41 = (ReceiptDetailBinding) bindings[6];
        setContainedBinding(this.mboundView41);
        // The two expandable containers get the tag_expandable string as their tag. The other
        // tagged views have the tag cleared, since mapBindings has already used it to find them.
        this.detailsContainer.setTag(detailsContainer.getResources().getString(R.string.tag_expandable));
        this.mboundView22.setTag(null);
        this.summaryContainer.setTag(summaryContainer.getResources().getString(R.string.tag_expandable));
        this.header.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x20 instead of or-ing it is enough, because every mask tested in
            // executeBindings includes 0x20, so each step runs on the next pass.
            mDirtyFlags = 0x20L;
        }
        mboundView0.invalidateAll();
        mboundView31.invalidateAll();
        mboundView41.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView31.hasPendingBindings()) {
            return true;
        }
        if (mboundView41.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing. An object of the wrong type for its id
        // throws ClassCastException at the cast.
        if (697 == variableId) {
            setAirFareItemViewModel((com.cynorix.mobile.android.receipts.viewmodel.PassengerFareViewModel) variable);
        } else if (667 == variableId) {
            setAirFareSummaryViewModel((com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel) variable);
        } else if (56 == variableId) {
            setAirFareDetailViewModel((com.cynorix.mobile.android.receipts.viewmodel.ReissueFareViewModel) variable);
        } else if (28 == variableId) {
            setAirFareViewModel((com.cynorix.mobile.android.receipts.viewmodel.AirFareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView31.setLifecycleOwner(lifecycleOwner);
        mboundView41.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the item model, 1 the
        // summary, 2 the detail, 3 the air fare model. Returning true makes the base class request
        // a rebind; false ignores the change.
        switch (localFieldId) {
            case 0:
                return onReceiptViewModelChanged((com.cynorix.mobile.android.receipts.viewmodel.PassengerFareViewModel) object, fieldId);
            case 1:
                return onPaymentSummaryChanged((com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel) object, fieldId);
            case 2:
                return onReceiptDetailsChanged((com.cynorix.mobile.android.receipts.viewmodel.ReissueFareViewModel) object, fieldId);
            case 3:
                return onAirFareViewModelChanged((com.cynorix.mobile.android.receipts.viewmodel.AirFareViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onReceiptViewModelChanged(com.cynorix.mobile.android.receipts.viewmodel.PassengerFareViewModel ViewModel, int fieldId) {
        // Field id 0 is what a whole-object change reports. Field 696 sets the separate bit 0x10,
        // which only the passenger name step tests. Any other field is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 696) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onPaymentSummaryChanged(com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onReceiptDetailsChanged(com.cynorix.mobile.android.receipts.viewmodel.ReissueFareViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onAirFareViewModelChanged(com.cynorix.mobile.android.receipts.viewmodel.AirFareViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAirFareItemViewModel(@Nullable com.cynorix.mobile.android.receipts.viewmodel.PassengerFareViewModel AirFareItemViewModel) {
        // updateRegistration moves slot 0's change listener from the previous model to this one,
        // so the old model no longer reaches onFieldChange. Passing null just drops the listener.
        updateRegistration(0, AirFareItemViewModel);
        this.airFareItemViewModel = AirFareItemViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(697);
        super.requestRebind();
    }

    @Override
    public void setAirFareSummaryViewModel(@Nullable com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel AirFareSummaryViewModel) {
        // Example: a new summary model sets only 0x2. On the next pass 0x22 matches, so the tax
        // details binding gets the model. Masks 0x31, 0x28 and 0x24 miss, so the name and the
        // other includes keep their values.
        updateRegistration(1, AirFareSummaryViewModel);
        this.airFareSummaryViewModel = AirFareSummaryViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(667);
        super.requestRebind();
    }

    @Override
    public void setAirFareDetailViewModel(@Nullable com.cynorix.mobile.android.receipts.viewmodel.ReissueFareViewModel AirFareDetailViewModel) {
        updateRegistration(2, AirFareDetailViewModel);
        this.airFareDetailViewModel = AirFareDetailViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public void setAirFareViewModel(@Nullable com.cynorix.mobile.android.receipts.viewmodel.AirFareViewModel AirFareViewModel) {
        updateRegistration(3, AirFareViewModel);
        this.airFareViewModel = AirFareViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the bits in one locked step means a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.receipts.viewmodel.PassengerFareViewModel airFareItemViewModel = this.airFareItemViewModel;
        com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel airFareSummaryViewModel = this.airFareSummaryViewModel;
        com.cynorix.mobile.android.receipts.viewmodel.ReissueFareViewModel airFareDetailViewModel = this.airFareDetailViewModel;
        com.cynorix.mobile.android.receipts.viewmodel.AirFareViewModel airFareViewModel = this.airFareViewModel;

        String airFareItemViewModelPassengerName = null;

        // 0x31 covers a new item model, a field 696 change on it, and a full rebind. A null model
        // leaves the name null, which clears the text.
        if ((dirtyFlags & 0x31L) != 0) {


                if (airFareItemViewModel != null) {
                    // read airFareItemViewModel.passengerName
                    airFareItemViewModelPassengerName = airFareItemViewModel.getPassengerName();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.mboundView0.setViewModel(airFareViewModel);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.mboundView31.setViewModel(airFareSummaryViewModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView41.setViewModel(airFareDetailViewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, airFareItemViewModelPassengerName);
        }
        // The included bindings run last, so they apply the view models handed to them above in
        // this same pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView31);
        executeBindingsOn(mboundView41);
    }
}
