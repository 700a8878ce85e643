/*
 * Binds a seat-restrictions dialog. Two text views get strings that the view model builds using
 * the root's context, and the dismiss button calls dismissSeatRestrictionsDialog on the bound
 * fare-detail object. Neither variable is registered for change events, so the views refresh only
 * when a setter or invalidateAll sets a dirty bit and a rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.AppResourceIds;

public class SeatRestrictionsDialogBinding extends SeatRestrictionsDialogBindingBase implements com.cynorix.mobile.android.generated.callback.OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views found by resource id occupy slots 4 to 6 of the seven-slot bindings array.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(AppResourceIds.scrollDialogBody, 4);
        viewIndexes.put(AppResourceIds.seat_restrictions_item_divider, 5);
        viewIndexes.put(AppResourceIds.seat_restrictions_recycler_view, 6);
    }

    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public SeatRestrictionsDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIndexes));
    }

    private SeatRestrictionsDialogBinding(androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.view.View) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
        );
        this.dismissButton.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.termsTextView.setTag(null);
        this.textTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        // Must run after mCallback1 is created, because the first pass attaches that listener
        // under the full-refresh bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the only bit that attaches the click listener, and it is also part of the 0x5
            // mask used for both texts.
            dirtyFlags = 0x4L;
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
        // Two variable ids are accepted; any other id returns false and changes nothing.
        if (618 == variableId) {
            setFareDetail((com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView) variable);
        } else if (619 == variableId) {
            setViewModel((com.cynorix.mobile.android.booking.checkout.viewmodel.SeatRestrictionsDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFareDetail(@Nullable com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView fareDetail) {
        // fareDetail is read only at click time, and its bit 0x2 matches no mask in
        // executeBindings. Setting it just stores the field and schedules a pass.
        this.mFareDetail = fareDetail;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(618);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.SeatRestrictionsDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(619);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither variable was passed to updateRegistration, so there are no field events to turn
        // into dirty bits.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field currentViewModelSeatRestrictionsText
        java.lang.String currentViewModelSeatRestrictionsText = null;
        // field currentViewModel
        com.cynorix.mobile.android.booking.checkout.viewmodel.SeatRestrictionsDialogViewModel currentViewModel = mViewModel;
        // field currentViewModelSeatRestrictionsTermsText
        java.lang.String currentViewModelSeatRestrictionsTermsText = null;

        if ((dirtyFlags & 0x5L) != 0) {

            // With no view model bound, both strings stay null and the text views are given null.
            if (currentViewModel != null) {
                // read viewModel.getSeatRestrictionsText(context)
                currentViewModelSeatRestrictionsText = currentViewModel.getSeatRestrictionsText(getRoot().getContext());
                // read viewModel.getSeatRestrictionsTermsText(context)
                currentViewModelSeatRestrictionsTermsText = currentViewModel.getSeatRestrictionsTermsText(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full refresh, since it does not depend on either
            // variable.
            this.dismissButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsTextView, currentViewModelSeatRestrictionsTermsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTextView, currentViewModelSeatRestrictionsText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fareDetail
        com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView fareDetail = mFareDetail;


        // fareDetail != null
        boolean fareDetailJavaLangObjectNull = false;


        // sourceId is not examined because this binding creates a single callback, id 1. A click
        // with no fareDetail set does nothing.
        fareDetailJavaLangObjectNull = (fareDetail) != (null);
        if (fareDetailJavaLangObjectNull) {


            fareDetail.dismissSeatRestrictionsDialog();
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): fareDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
