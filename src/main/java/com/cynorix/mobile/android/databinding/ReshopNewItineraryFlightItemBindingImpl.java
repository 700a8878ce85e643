/*
 * Binds one flight row to an observable flight item view model and writes six strings from its
 * getters into six text views. Each property has its own dirty bit, so a notice for one property
 * rewrites only the views that use it. Replacing the model (bit 0x1) or invalidating all (bit
 * 0x80) rewrites every view. Setting the model and property notices only mark bits and request a
 * rebind; executeBindings later takes and clears the bits, calls the getters whose masks match,
 * then applies the texts. The head, body and arrow views are id-mapped and passed to the base
 * class but are never written.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

public class ReshopNewItineraryFlightItemBindingImpl extends ReshopNewItineraryFlightItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Three views with ids but no expression take slots 7 to 9, after the root at 0 and the
        // six bound text views at 1 to 6.
        sViewsWithIds.put(R.id.reshop_new_itinerary_flight_head, 7);
        sViewsWithIds.put(R.id.reshop_new_itinerary_arrow_flight_right, 8);
        sViewsWithIds.put(R.id.reshop_new_itinerary_flight_body, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ReshopNewItineraryFlightItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root, six bound texts and three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ReshopNewItineraryFlightItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the view model is local field 0. Array
        // slots are passed in the order the base class declares its views, not in index order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reshopNewItineraryDestination.setTag(null);
        this.reshopNewItineraryFlight.setTag(null);
        this.reshopNewItineraryFlightCabinName.setTag(null);
        this.reshopNewItineraryFlightOperatingCarrier.setTag(null);
        this.reshopNewItineraryFlightPrice.setTag(null);
        this.reshopNewItineraryOrigin.setTag(null);
        setRootTag(root);
        // Makes the first pass write all six texts, passing null for each, before any model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No property notice sets 0x80, so it comes only from here; because every read and
                // write mask includes it, a full invalidation refreshes each view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, which includes the time right after
            // construction, because invalidateAll leaves 0x80 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 579 is accepted; other ids return false.
        if (579 == variableId) {
            setReshopNewItineraryFlightItemViewModel((com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerFlightItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReshopNewItineraryFlightItemViewModel(@Nullable com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerFlightItemViewModel ReshopNewItineraryFlightItemViewModel) {
        // Registers this binding as the observer of the new model in slot 0, replacing any earlier
        // one, so the new model's notices reach onFieldChange.
        updateRegistration(0, ReshopNewItineraryFlightItemViewModel);
        this.mReshopNewItineraryFlightItemViewModel = ReshopNewItineraryFlightItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(579);
        // The model bit is set before the rebind request, so the scheduled pass is sure to see it.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReshopNewItineraryFlightItemViewModel((com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerFlightItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReshopNewItineraryFlightItemViewModel(com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerFlightItemViewModel ReshopNewItineraryFlightItemViewModel, int fieldId) {
        // Each known field id maps to one bit: 319 to 0x2, 488 to 0x4, 220 to 0x8, 614 to 0x10, 91
        // to 0x20 and 353 to 0x40. Id 0 sets the model bit 0x1, which every mask contains. Unknown
        // ids return false and trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 319) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 488) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 220) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 614) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 353) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means bits set by a change during the
            // pass queue another pass instead of being wiped unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy so the model cannot change between each null check and its getter.
        com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerFlightItemViewModel reshopNewItineraryFlightItemViewModel = mReshopNewItineraryFlightItemViewModel;
        java.lang.String reshopNewItineraryFlightItemViewModelDestination = null;
        java.lang.String reshopNewItineraryFlightItemViewModelFormattedPrice = null;
        java.lang.String reshopNewItineraryFlightItemViewModelFlight = null;
        java.lang.String reshopNewItineraryFlightItemViewModelOrigin = null;
        java.lang.String reshopNewItineraryFlightItemViewModelCabinName = null;
        java.lang.String reshopNewItineraryFlightItemViewModelSeatNumber = null;

        // 0xff covers all eight bits; inside, each getter runs only when its own mask matches.
        if ((dirtyFlags & 0xffL) != 0) {


                // Mask 0xc1 is the invalidate-all bit 0x80, the property bit 0x40 and the model
                // bit 0x1. Example: a notice with field id 353 sets only 0x40, so only this getter
                // runs and only the price view is written; a notice with id 0 sets 0x1 and every
                // getter runs.
                if ((dirtyFlags & 0xc1L) != 0) {
                        // With a null model the string stays null, and null is what gets passed to
                        // the view.
                        if (reshopNewItineraryFlightItemViewModel != null) {
                            // read reshopNewItineraryFlightItemViewModel.formattedPrice
                            reshopNewItineraryFlightItemViewModelFormattedPrice = reshopNewItineraryFlightItemViewModel.getFormattedPrice();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if (reshopNewItineraryFlightItemViewModel != null) {
                            // read reshopNewItineraryFlightItemViewModel.destination
                            reshopNewItineraryFlightItemViewModelDestination = reshopNewItineraryFlightItemViewModel.getDestination();
                        }
                }
                if ((dirtyFlags & 0x83L) != 0) {
                        if (reshopNewItineraryFlightItemViewModel != null) {
                            // read reshopNewItineraryFlightItemViewModel.flight
                            reshopNewItineraryFlightItemViewModelFlight = reshopNewItineraryFlightItemViewModel.getFlight();
                        }
                }
                if ((dirtyFlags & 0x85L) != 0) {
                        if (reshopNewItineraryFlightItemViewModel != null) {
                            // read reshopNewItineraryFlightItemViewModel.origin
                            reshopNewItineraryFlightItemViewModelOrigin = reshopNewItineraryFlightItemViewModel.getOrigin();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (reshopNewItineraryFlightItemViewModel != null) {
                            // read reshopNewItineraryFlightItemViewModel.cabinName
                            reshopNewItineraryFlightItemViewModelCabinName = reshopNewItineraryFlightItemViewModel.getCabinName();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                        if (reshopNewItineraryFlightItemViewModel != null) {
                            // read reshopNewItineraryFlightItemViewModel.seatNumber
                            reshopNewItineraryFlightItemViewModelSeatNumber = reshopNewItineraryFlightItemViewModel.getSeatNumber();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x89L) != 0) {

            // Each write uses the same mask as its read, so a view is written only in a pass where
            // its value was read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reshopNewItineraryDestination, reshopNewItineraryFlightItemViewModelDestination);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reshopNewItineraryFlight, reshopNewItineraryFlightItemViewModelFlight);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reshopNewItineraryFlightCabinName, reshopNewItineraryFlightItemViewModelSeatNumber);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reshopNewItineraryFlightOperatingCarrier, reshopNewItineraryFlightItemViewModelCabinName);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reshopNewItineraryFlightPrice, reshopNewItineraryFlightItemViewModelFormattedPrice);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Mask 0x85 joins the origin bit 0x4 with the model and invalidate-all bits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reshopNewItineraryOrigin, reshopNewItineraryFlightItemViewModelOrigin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reshopNewItineraryFlightItemViewModel
        flag 1 (0x2L): reshopNewItineraryFlightItemViewModel.flight
        flag 2 (0x4L): reshopNewItineraryFlightItemViewModel.origin
        flag 3 (0x8L): reshopNewItineraryFlightItemViewModel.destination
        flag 4 (0x10L): reshopNewItineraryFlightItemViewModel.seatNumber
        flag 5 (0x20L): reshopNewItineraryFlightItemViewModel.cabinName
        flag 6 (0x40L): reshopNewItineraryFlightItemViewModel.formattedPrice
        flag 7 (0x80L): null
    flag mapping end*/
}
