/*
 * Binds a passenger row to an observable passenger item view model. The name text, the miles text
 * and its visibility, the flight container's visibility and the expand arrow's rotation all come
 * from the model, and a click on the change-seat view calls the model's onChangeSeat. Setting the
 * model or a property notice marks a bit and asks for a rebind; executeBindings takes and clears
 * the bits, calls only the getters whose masks match and applies the results. The click listener
 * is built once in the constructor and attached only on a full pass. It reads the current model at
 * click time, so swapping models needs no new listener.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

public class ReshopNewItineraryItemBindingImpl extends ReshopNewItineraryItemBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ten id-only views take slots 6 to 15, after the root at 0 and the five bound views at 1
        // to 5.
        sViewsWithIds.put(R.id.reshop_new_itinerary_header, 6);
        sViewsWithIds.put(R.id.reshop_new_itinerary_header_name, 7);
        sViewsWithIds.put(R.id.reshop_new_itinerary_arrow_container, 8);
        sViewsWithIds.put(R.id.reshop_new_itinerary_header_divider, 9);
        sViewsWithIds.put(R.id.reshop_new_itinerary_seat_container, 10);
        sViewsWithIds.put(R.id.reshop_new_itinerary_seat, 11);
        sViewsWithIds.put(R.id.reshop_new_itinerary_seat_divider, 12);
        sViewsWithIds.put(R.id.reshop_new_tinerary_flight_list_container, 13);
        sViewsWithIds.put(R.id.reshop_new_tinerary_flight_list, 14);
        sViewsWithIds.put(R.id.reshop_new_itinerary_end_divider, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once with source id 1 and attached in executeBindings; clicks on it arrive in
     * _internalCallbackOnClick.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback149;

    public ReshopNewItineraryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root, five bound views and ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ReshopNewItineraryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model in slot 0; array entries follow the base
        // class's view order.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reshopNewItineraryArrowPassengerDown.setTag(null);
        this.reshopNewItineraryBody.setTag(null);
        this.reshopNewItineraryPassengerName.setTag(null);
        this.reshopNewItinerarySelectChange.setTag(null);
        this.reshopNewItinerarySkymiles.setTag(null);
        setRootTag(root);
        // listeners
        mCallback149 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the only bit that attaches the click listener, so the listener is set on
                // the first pass and after any later invalidateAll, but not when the model
                // changes.
                mDirtyFlags = 0x40L;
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
        // Only variable id 580 is accepted; other ids return false.
        if (580 == variableId) {
            setReshopNewItineraryPassengerItemViewModel((com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReshopNewItineraryPassengerItemViewModel(@Nullable com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerItemViewModel ReshopNewItineraryPassengerItemViewModel) {
        // Moves the observer in slot 0 to the new model, so the old model's notices stop and the
        // new model's notices reach onFieldChange.
        updateRegistration(0, ReshopNewItineraryPassengerItemViewModel);
        this.mReshopNewItineraryPassengerItemViewModel = ReshopNewItineraryPassengerItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(580);
        // The model bit is set before this request, so the pass it schedules rereads every
        // property.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReshopNewItineraryPassengerItemViewModel((com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReshopNewItineraryPassengerItemViewModel(com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerItemViewModel ReshopNewItineraryPassengerItemViewModel, int fieldId) {
        // Field ids map to bits: 509 to 0x2, 514 to 0x4, 648 to 0x8, 225 to 0x10 and 322 to 0x20.
        // Id 0 sets the model bit 0x1, which every read mask includes. Other ids return false and
        // cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 509) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 514) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 648) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 225) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 322) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change that arrives mid-pass set new bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Read once so the model cannot be swapped between each null check and its getter.
        com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerItemViewModel reshopNewItineraryPassengerItemViewModel = mReshopNewItineraryPassengerItemViewModel;
        java.lang.String reshopNewItineraryPassengerItemViewModelPassengerSkyMiles = null;
        int reshopNewItineraryPassengerItemViewModelFlightContainerVisibility = 0;
        int reshopNewItineraryPassengerItemViewModelSkyMilesVisibility = 0;
        java.lang.String reshopNewItineraryPassengerItemViewModelPassengerName = null;
        // With a null model these defaults are applied: null texts, visibilities of 0, which is
        // View.VISIBLE, and rotation 0.
        int reshopNewItineraryPassengerItemViewModelDetailsArrowRotation = 0;

        if ((dirtyFlags & 0x7fL) != 0) {


                // Mask 0x45 is the full-pass bit 0x40, the property bit 0x4 and the model bit 0x1.
                // Example: a notice with field id 514 sets 0x4, so only this text is read and
                // rewritten, and the same view's visibility under 0x49 is left alone.
                if ((dirtyFlags & 0x45L) != 0) {
                        if (reshopNewItineraryPassengerItemViewModel != null) {
                            // read reshopNewItineraryPassengerItemViewModel.passengerSkyMiles
                            reshopNewItineraryPassengerItemViewModelPassengerSkyMiles = reshopNewItineraryPassengerItemViewModel.getPassengerSkyMiles();
                        }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                        if (reshopNewItineraryPassengerItemViewModel != null) {
                            // read reshopNewItineraryPassengerItemViewModel.flightContainerVisibility
                            reshopNewItineraryPassengerItemViewModelFlightContainerVisibility = reshopNewItineraryPassengerItemViewModel.getFlightContainerVisibility();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                        if (reshopNewItineraryPassengerItemViewModel != null) {
                            // read reshopNewItineraryPassengerItemViewModel.skyMilesVisibility
                            reshopNewItineraryPassengerItemViewModelSkyMilesVisibility = reshopNewItineraryPassengerItemViewModel.getSkyMilesVisibility();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                        if (reshopNewItineraryPassengerItemViewModel != null) {
                            // read reshopNewItineraryPassengerItemViewModel.detailsArrowRotation
                            reshopNewItineraryPassengerItemViewModelDetailsArrowRotation = reshopNewItineraryPassengerItemViewModel.getDetailsArrowRotation();
                        }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                        if (reshopNewItineraryPassengerItemViewModel != null) {
                            // read reshopNewItineraryPassengerItemViewModel.passengerName
                            reshopNewItineraryPassengerItemViewModelPassengerName = reshopNewItineraryPassengerItemViewModel.getPassengerName();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x51L) != 0) {
            // View.setRotation exists only from API level 11, so on older builds the arrow keeps
            // its rotation. The int value is widened to float degrees.
            if(getBuildSdkInt() >= 11)
                this.reshopNewItineraryArrowPassengerDown.setRotation(reshopNewItineraryPassengerItemViewModelDetailsArrowRotation);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.reshopNewItineraryBody.setVisibility(reshopNewItineraryPassengerItemViewModelFlightContainerVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reshopNewItineraryPassengerName, reshopNewItineraryPassengerItemViewModelPassengerName);
        }
        // The mask is 0x40 alone, so a new model does not re-set the listener; it is not needed,
        // because the listener looks up the model on each click.
        if ((dirtyFlags & 0x40L) != 0) {

            this.reshopNewItinerarySelectChange.setOnClickListener(mCallback149);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reshopNewItinerarySkymiles, reshopNewItineraryPassengerItemViewModelPassengerSkyMiles);
        }
        // This view gets its text under 0x45 and its visibility under 0x49, so either can update
        // without the other.
        if ((dirtyFlags & 0x49L) != 0) {

            this.reshopNewItinerarySkymiles.setVisibility(reshopNewItineraryPassengerItemViewModelSkyMilesVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // reshopNewItineraryPassengerItemViewModel
        com.cynorix.mobile.android.booking.reshop.newitinerary.ReshopNewItineraryPassengerItemViewModel reshopNewItineraryPassengerItemViewModel = mReshopNewItineraryPassengerItemViewModel;
        // reshopNewItineraryPassengerItemViewModel != null
        boolean reshopNewItineraryPassengerItemViewModelJavaLangObjectNull = false;



        // The model is read once into a local so a concurrent setter cannot null it between the
        // check and the call. sourceId is not checked because this binding has only one callback.
        reshopNewItineraryPassengerItemViewModelJavaLangObjectNull = (reshopNewItineraryPassengerItemViewModel) != (null);
        if (reshopNewItineraryPassengerItemViewModelJavaLangObjectNull) {




            // With no model set, the click does nothing.
            reshopNewItineraryPassengerItemViewModel.onChangeSeat();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reshopNewItineraryPassengerItemViewModel
        flag 1 (0x2L): reshopNewItineraryPassengerItemViewModel.passengerName
        flag 2 (0x4L): reshopNewItineraryPassengerItemViewModel.passengerSkyMiles
        flag 3 (0x8L): reshopNewItineraryPassengerItemViewModel.skyMilesVisibility
        flag 4 (0x10L): reshopNewItineraryPassengerItemViewModel.detailsArrowRotation
        flag 5 (0x20L): reshopNewItineraryPassengerItemViewModel.flightContainerVisibility
        flag 6 (0x40L): null
    flag mapping end*/
}
