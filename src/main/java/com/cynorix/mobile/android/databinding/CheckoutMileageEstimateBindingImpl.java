/*
 * Binds a mileage estimate view model to a card, and a details link passes clicks to a separate
 * handler. The card's visibility and three text views follow the estimate. Each setter records
 * which input changed as a bit in mDirtyFlags and requests a rebind. executeBindings later reads
 * and clears that mask, then updates only the views covered by the bits that were set. The handler
 * is never pushed into a view; the click callback reads it when a click arrives.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class CheckoutMileageEstimateBindingImpl extends CheckoutMileageEstimateBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives views that have no binding expression a slot in the bindings array, at indices 5
        // to 10 of the 11 slots requested in the public constructor, so the superclass still
        // receives them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_earning_estimator, 5);
        sViewsWithIds.put(R.id.miles_label, 6);
        sViewsWithIds.put(R.id.v_line_separator_1, 7);
        sViewsWithIds.put(R.id.mqds_label, 8);
        sViewsWithIds.put(R.id.v_line_separator_2, 9);
        sViewsWithIds.put(R.id.mqms_label, 10);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback33;

    public CheckoutMileageEstimateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CheckoutMileageEstimateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order. The 0 means no
        // observable fields are tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.miles.setTag(null);
        this.mqds.setTag(null);
        this.mqms.setTag(null);
        this.viewDetails.setTag(null);
        setRootTag(root);
        // The listener carries source id 1; it is the only callback here, so
        // _internalCallbackOnClick ignores the id.
        mCallback33 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        // runs pending bindings, if binding needs to update the UI
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 still forces a full pass, because 0x4 falls inside the 0x6 mask
                // for the estimate views and is also the bit that attaches the click listener. The
                // field's initial all-ones value is replaced here when the constructor calls this
                // method.
                mDirtyFlags = 0x4L;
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
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout. A value of the wrong type fails the cast with ClassCastException.
        if (450 == variableId) {
            setMileageHandler((com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler) variable);
        }
        else if (448 == variableId) {
            setMileageEstimate((com.cynorix.mobile.android.booking.checkout.viewmodel.MileageEstimateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMileageHandler(@Nullable com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler MileageHandler) {
        this.mMileageHandler = MileageHandler;
        synchronized(this) {
            // Bit 0x1 lies outside both masks in executeBindings, so a new handler alone changes
            // no view; clicks pick it up through the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(450);
        super.requestRebind();
    }
    @Override
    public void setMileageEstimate(@Nullable com.cynorix.mobile.android.booking.checkout.viewmodel.MileageEstimateViewModel MileageEstimate) {
        this.mMileageEstimate = MileageEstimate;
        synchronized(this) {
            // Bit 0x2 matches the 0x6 mask, so the next pass refreshes the visibility and the
            // three texts. The click listener is left alone, since 0x2 & 0x4 is 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(448);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen under one lock. A setter that runs during this pass
            // therefore marks a bit for the following pass instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mileageHandler = mMileageHandler;
        com.cynorix.mobile.android.booking.checkout.viewmodel.MileageEstimateViewModel mileageEstimate = mMileageEstimate;
        int mileageEstimateVisibility = 0;
        java.lang.String mileageEstimateMQDs = null;
        java.lang.String mileageEstimateMQMs = null;
        java.lang.String mileageEstimateMiles = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null estimate the defaults stand: visibility 0, which is View.VISIBLE,
                // and null text for all three views.
                if (mileageEstimate != null) {
                    // read mileageEstimate.MQDs
                    mileageEstimateMQDs = mileageEstimate.getMQDs();
                    // read mileageEstimate.miles
                    mileageEstimateMiles = mileageEstimate.getMiles();
                    // read mileageEstimate.visibility
                    mileageEstimateVisibility = mileageEstimate.getVisibility();
                    // read mileageEstimate.MQMs
                    mileageEstimateMQMs = mileageEstimate.getMQMs();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setVisibility(mileageEstimateVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.miles, mileageEstimateMiles);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mqds, mileageEstimateMQDs);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mqms, mileageEstimateMQMs);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // This is set only when bit 0x4 is dirty, and the same listener instance is reused
            // each time.
            this.viewDetails.setOnClickListener(mCallback33);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mileageHandler != null
        boolean mileageHandlerJavaLangObjectNull = false;
        // mileageHandler
        com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mileageHandler = mMileageHandler;



        // The handler is read from the field at click time, so one set after binding still gets
        // clicks; with no handler the click is ignored.
        mileageHandlerJavaLangObjectNull = (mileageHandler) != (null);
        if (mileageHandlerJavaLangObjectNull) {


            mileageHandler.onShowMileageDetails();
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because this layout registers no observable fields.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mileageHandler
        flag 1 (0x2L): mileageEstimate
        flag 2 (0x4L): null
    flag mapping end*/
}
