/*
 * Binds one passenger row of a selection list to a PassengerInfoViewModel. executeBindings copies
 * the model's name, seat number and colours, labels, drawable and visibility values onto the row's
 * views. Four click listeners send taps back to the model through _internalCallbackOnClick. The
 * setter and invalidateAll set bits in mDirtyFlags and schedule a rebind, and executeBindings
 * takes and clears those bits before writing. Changes inside the model are not observed, so new
 * model values reach the views only after the model is set again or invalidateAll runs.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.R;

public class PassengerSelectionControlItemBindingImpl extends PassengerSelectionControlItemBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 11, 12 and 13 of the 14-slot bindings array, for views that have an
     * id but no binding expression, so mapBindings can find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.passenger_info_layout, 11);
        sViewsWithIds.put(R.id.infant_layout, 12);
        sViewsWithIds.put(R.id.right_panel_layout, 13);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * The views in slots 3 and 7 carry bindings but are held only in this class, not in the
     * superclass fields.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback96;
    /**
     * Each listener is built once in the constructor with an id from 1 to 4 and hands its click to
     * _internalCallbackOnClick as that sourceId.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback94;
    @Nullable
    private final android.view.View.OnClickListener mCallback97;
    @Nullable
    private final android.view.View.OnClickListener mCallback95;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills an array of 14 slots, indices 0 to 13, which the
     * private constructor casts to the typed views.
     */
    public PassengerSelectionControlItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private PassengerSelectionControlItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, because nothing in this binding is
        // registered for change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            );
        // Clearing the tag removes the marker mapBindings used to locate the view, leaving the tag
        // free for other code.
        this.arrow.setTag(null);
        this.doneBtn.setTag(null);
        this.infantIcon.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.nextBtn.setTag(null);
        this.passengerControlSelectionItem.setTag(null);
        this.passengerName.setTag(null);
        this.passengerPositionContainer.setTag(null);
        this.passengerSeatNumber.setTag(null);
        this.plusSign.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback96 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 3);
        // The ids match the switch in _internalCallbackOnClick: 1 is the whole row, 2 the name, 3
        // the next button and 4 the done button, as wired in executeBindings.
        mCallback94 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        mCallback97 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 4);
        mCallback95 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting flags with 0x2 and schedules the first bind, which
        // attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only the listener bit 0x2 is set, yet that is enough for a full rebind, because the
        // value block in executeBindings tests mask 0x3, which includes 0x2.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll ran since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 504 belongs to this layout. Any other id returns false and leaves the
        // binding untouched.
        if (504 == variableId) {
            setPassengerInfoVM((com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPassengerInfoVM(@Nullable com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel PassengerInfoVM) {
        this.mPassengerInfoVM = PassengerInfoVM;
        synchronized(this) {
            // Sets only bit 0x1, so listeners are not reattached. That needs no rebind because the
            // click handler reads mPassengerInfoVM when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(504);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable is registered, so no field change can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter call during the bind
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String passengerInfoVMSeatSelectionLabel = null;
        android.graphics.drawable.Drawable passengerInfoVMStateIndicatorArrow = null;
        int passengerInfoVMInfantInArmsVisibility = 0;
        android.graphics.drawable.GradientDrawable passengerInfoVMSeatNumberBGColor = null;
        java.lang.String passengerInfoVMName = null;
        int passengerInfoVMPassengerPositionVisibility = 0;
        int passengerInfoVMStateIndicatorArrowVisibility = 0;
        int passengerInfoVMNextFlightButtonVisibility = 0;
        int passengerInfoVMSeatNumberTextColor = 0;
        java.lang.String passengerInfoVMPassengerPositionLabel = null;
        int passengerInfoVMSeatSelectionLabelVisibility = 0;
        java.lang.String passengerInfoVMSeatNumber = null;
        int passengerInfoVMDoneButtonVisibility = 0;
        com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel passengerInfoVM = mPassengerInfoVM;

        // With a null model every local keeps its default: null text and drawables, visibility 0
        // (View.VISIBLE), and text colour 0, which is fully transparent. The row then shows empty,
        // visible views and an invisible seat number.
        if ((dirtyFlags & 0x3L) != 0) {

                if (passengerInfoVM != null) {
                    // read passengerInfoVM.seatSelectionLabel
                    passengerInfoVMSeatSelectionLabel = passengerInfoVM.seatSelectionLabel;
                    // read passengerInfoVM.stateIndicatorArrow
                    passengerInfoVMStateIndicatorArrow = passengerInfoVM.stateIndicatorArrow;
                    // read passengerInfoVM.seatNumberBGColor
                    passengerInfoVMSeatNumberBGColor = passengerInfoVM.seatNumberBGColor;
                    // read passengerInfoVM.name
                    passengerInfoVMName = passengerInfoVM.name;
                    // read passengerInfoVM.stateIndicatorArrowVisibility
                    passengerInfoVMStateIndicatorArrowVisibility = passengerInfoVM.stateIndicatorArrowVisibility;
                    // read passengerInfoVM.nextFlightButtonVisibility
                    passengerInfoVMNextFlightButtonVisibility = passengerInfoVM.nextFlightButtonVisibility;
                    // read passengerInfoVM.seatNumberTextColor
                    passengerInfoVMSeatNumberTextColor = passengerInfoVM.seatNumberTextColor;
                    // read passengerInfoVM.passengerPositionLabel
                    passengerInfoVMPassengerPositionLabel = passengerInfoVM.passengerPositionLabel;
                    // read passengerInfoVM.seatNumber
                    passengerInfoVMSeatNumber = passengerInfoVM.seatNumber;


                    // read passengerInfoVM.passengerPositionVisibility()
                    passengerInfoVMPassengerPositionVisibility = passengerInfoVM.passengerPositionVisibility();
                    // read passengerInfoVM.getInfantInArmsVisibility()
                    passengerInfoVMInfantInArmsVisibility = passengerInfoVM.getInfantInArmsVisibility();
                    // read passengerInfoVM.doneButtonVisibility()
                    passengerInfoVMDoneButtonVisibility = passengerInfoVM.doneButtonVisibility();
                    // read passengerInfoVM.seatSelectionLabelVisibility()
                    passengerInfoVMSeatSelectionLabelVisibility = passengerInfoVM.seatSelectionLabelVisibility();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.arrow, passengerInfoVMStateIndicatorArrow);
            this.arrow.setVisibility(passengerInfoVMStateIndicatorArrowVisibility);
            this.doneBtn.setVisibility(passengerInfoVMDoneButtonVisibility);
            // The same infant-in-arms visibility drives both infantIcon and plusSign, so they
            // always show or hide together.
            this.infantIcon.setVisibility(passengerInfoVMInfantInArmsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, passengerInfoVMSeatSelectionLabel);
            this.mboundView3.setVisibility(passengerInfoVMSeatSelectionLabelVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, passengerInfoVMPassengerPositionLabel);
            this.nextBtn.setVisibility(passengerInfoVMNextFlightButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerName, passengerInfoVMName);
            this.passengerPositionContainer.setVisibility(passengerInfoVMPassengerPositionVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.passengerSeatNumber, passengerInfoVMSeatNumberBGColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passengerSeatNumber, passengerInfoVMSeatNumber);
            this.passengerSeatNumber.setTextColor(passengerInfoVMSeatNumberTextColor);
            this.plusSign.setVisibility(passengerInfoVMInfantInArmsVisibility);
        }
        // Listeners are attached only on a full invalidate, because they do not depend on the
        // model reference.
        if ((dirtyFlags & 0x2L) != 0) {

            this.doneBtn.setOnClickListener(mCallback97);
            this.nextBtn.setOnClickListener(mCallback96);
            this.passengerControlSelectionItem.setOnClickListener(mCallback94);
            this.passengerName.setOnClickListener(mCallback95);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // passengerInfoVM
        com.cynorix.mobile.android.legacycsm.viewmodel.PassengerInfoViewModel passengerInfoVM = mPassengerInfoVM;
        boolean passengerInfoVMJavaLangObjectNull = false;



        // Both the row (1) and the name (2) call onItemClick with the model's passengerIndex; 3
        // calls showNextFlight and 4 calls done.
        switch(sourceId) {
            case 1: {
                // passengerInfoVM != null
                passengerInfoVMJavaLangObjectNull = (passengerInfoVM) != (null);
                // A click that arrives while no model is set is ignored.
                if (passengerInfoVMJavaLangObjectNull) {





                    passengerInfoVM.onItemClick(passengerInfoVM.passengerIndex);
                }
                break;
            }
            case 2: {
                // passengerInfoVM != null
                passengerInfoVMJavaLangObjectNull = (passengerInfoVM) != (null);
                if (passengerInfoVMJavaLangObjectNull) {




                    passengerInfoVM.onItemClick(passengerInfoVM.passengerIndex);
                }
                break;
            }
            case 3: {
                // passengerInfoVM != null
                passengerInfoVMJavaLangObjectNull = (passengerInfoVM) != (null);
                if (passengerInfoVMJavaLangObjectNull) {




                    passengerInfoVM.showNextFlight();
                }
                break;
            }
            case 4: {
                // passengerInfoVM != null
                passengerInfoVMJavaLangObjectNull = (passengerInfoVM) != (null);
                if (passengerInfoVMJavaLangObjectNull) {




                    passengerInfoVM.done();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): passengerInfoVM
        flag 1 (0x2L): null
    flag mapping end*/
}
