/*
 * Connects the flight-details layout to a CabinFareViewModel and a FlightDetailsHandler. Each
 * setter stores its object, ORs a bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears that mask under the lock, copies the view model's text and visibility
 * values into the views, and attaches two click listeners. Observable changes to the view model
 * arrive through onFieldChange and set the same bit as its setter. Taps on the taxes link and the
 * select button come back through _internalCallbackOnClick, which forwards them to the handler by
 * source id.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;

/**
 * The class implements the listener callback so that both OnClickListener objects it creates can
 * report back to one place, told apart by the integer source id each was built with.
 */
public class FragmentFlightDetailsBindingImpl extends FragmentFlightDetailsBinding implements com.cynorix.mobile.android.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings only needs the id map below to locate views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots for views found by id. Slots 8 to 12 come after the root and
        // tagged views in slots 0 to 7, which makes the 13 slots requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flight_legs_recycler_view, 8);
        sViewsWithIds.put(R.id.total_price_layout, 9);
        sViewsWithIds.put(R.id.total_price_header, 10);
        sViewsWithIds.put(R.id.total_price_container, 11);
        sViewsWithIds.put(R.id.taxes_link_separator, 12);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback132;
    /**
     * mCallback131 carries source id 1 and goes on the taxes link. mCallback132 carries source id
     * 2 and goes on the select-flight button.
     */
    private final android.view.View.OnClickListener mCallback131;

    /**
     * mapBindings walks the inflated tree from root and fills a 13-slot array, indexed by the
     * layout tags and sViewsWithIds, before the private constructor casts each slot into its
     * field.
     */
    public FragmentFlightDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFlightDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots, which matches the single updateRegistration
        // slot 0 used for the view model. Each cast picks a view by its slot number, so a changed
        // slot hands the wrong view to a field.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Clears the tags that mapping used to find these views. setRootTag then links root to
        // this binding.
        this.cabinRestrictionsNote.setTag(null);
        this.flightDetailsScrollContainer.setTag(null);
        this.priceSummaryLayout.setTag(null);
        this.selectFlightButton.setTag(null);
        this.taxesLink.setTag(null);
        this.totalPrice.setTag(null);
        this.totalPriceForMiles.setTag(null);
        this.totalPriceLabel.setTag(null);
        setRootTag(root);
        // listeners
        mCallback132 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 2);
        mCallback131 = new com.cynorix.mobile.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 rather than OR-ing it. The read test in executeBindings uses mask
                // 0x5 and the listener test uses 0x4, and both include this bit, so one invalidate
                // rereads the view model and reattaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero mask counts as pending, so even a handler-only change reports true until
            // executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id. 323 goes to the handler setter and 89 to the view-model
        // setter. Any other id returns false, telling the caller that the variable does not belong
        // to this layout. An object of the wrong type fails at the cast with ClassCastException.
        if (323 == variableId) {
            setFlightDetailsHandler((com.cynorix.mobile.android.booking.flightdetails.handler.FlightDetailsHandler) variable);
        }
        else if (89 == variableId) {
            setCabinFareFlightViewModel((com.cynorix.mobile.android.booking.flightdetails.viewmodel.CabinFareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlightDetailsHandler(@Nullable com.cynorix.mobile.android.booking.flightdetails.handler.FlightDetailsHandler FlightDetailsHandler) {
        // The handler is not registered for observation, so only replacing it sets bit 0x2. The
        // click callbacks read this field at tap time, so a new handler takes effect on the next
        // tap even before a rebind.
        this.mFlightDetailsHandler = FlightDetailsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(323);
        super.requestRebind();
    }
    @Override
    public void setCabinFareFlightViewModel(@Nullable com.cynorix.mobile.android.booking.flightdetails.viewmodel.CabinFareViewModel CabinFareFlightViewModel) {
        // Observes the view model in local slot 0, so its notifications reach onFieldChange with
        // localFieldId 0. A new object replaces the previous registration in that slot.
        updateRegistration(0, CabinFareFlightViewModel);
        this.mCabinFareFlightViewModel = CabinFareFlightViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCabinFareFlightViewModel((com.cynorix.mobile.android.booking.flightdetails.viewmodel.CabinFareViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCabinFareFlightViewModel(com.cynorix.mobile.android.booking.flightdetails.viewmodel.CabinFareViewModel CabinFareFlightViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which schedules a
        // rebind. Any other field id returns false, so a change reported for a single property
        // leaves the views as they are.
        if (fieldId == com.cynorix.mobile.android.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed inside the lock. A setter that runs during this pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.booking.flightdetails.handler.FlightDetailsHandler flightDetailsHandler = mFlightDetailsHandler;
        // The view model is read once into a local, so every getter in this pass uses the same
        // object.
        com.cynorix.mobile.android.booking.flightdetails.viewmodel.CabinFareViewModel cabinFareFlightViewModel = mCabinFareFlightViewModel;
        java.lang.String cabinFareFlightViewModelTotalPriceField = null;
        int cabinFareFlightViewModelTotalPriceForMilesVisibility = 0;
        java.lang.String cabinFareFlightViewModelCabinRestrictionsNote = null;
        int cabinFareFlightViewModelSelectThisFlightButtonVisibility = 0;
        java.lang.String cabinFareFlightViewModelTotalPriceForMilesField = null;
        int cabinFareFlightViewModelCabinRestrictionsNoteVisibility = 0;
        java.lang.String cabinFareFlightViewModelTotalPriceLabelField = null;
        int cabinFareFlightViewModelPriceSummaryVisibility = 0;

        // Mask 0x5 is the view-model bit plus the invalidate bit. For example, after
        // setCabinFareFlightViewModel the mask is 0x1, and 0x1 & 0x5 is nonzero, so the values are
        // read. After a handler-only change the mask is 0x2, both tests fail, and no view is
        // touched.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null view model the defaults remain: null text and visibility 0, which is
                // View.VISIBLE, so the bound views show empty text.
                if (cabinFareFlightViewModel != null) {
                    // read cabinFareFlightViewModel.cabinRestrictionsNote
                    cabinFareFlightViewModelCabinRestrictionsNote = cabinFareFlightViewModel.getCabinRestrictionsNote();
                    // read cabinFareFlightViewModel.totalPriceForMilesVisibility
                    cabinFareFlightViewModelTotalPriceForMilesVisibility = cabinFareFlightViewModel.getTotalPriceForMilesVisibility();
                    // read cabinFareFlightViewModel.getTotalPrice(context)
                    cabinFareFlightViewModelTotalPriceField = cabinFareFlightViewModel.getTotalPrice(getRoot().getContext());
                    // read cabinFareFlightViewModel.priceSummaryVisibility
                    cabinFareFlightViewModelPriceSummaryVisibility = cabinFareFlightViewModel.getPriceSummaryVisibility();
                    // read cabinFareFlightViewModel.selectThisFlightButtonVisibility
                    cabinFareFlightViewModelSelectThisFlightButtonVisibility = cabinFareFlightViewModel.getSelectThisFlightButtonVisibility();
                    // read cabinFareFlightViewModel.cabinRestrictionsNoteVisibility
                    cabinFareFlightViewModelCabinRestrictionsNoteVisibility = cabinFareFlightViewModel.getCabinRestrictionsNoteVisibility();
                    // read cabinFareFlightViewModel.getTotalPriceForMiles(context)
                    cabinFareFlightViewModelTotalPriceForMilesField = cabinFareFlightViewModel.getTotalPriceForMiles(getRoot().getContext());
                    // read cabinFareFlightViewModel.getTotalPriceLabel(context)
                    cabinFareFlightViewModelTotalPriceLabelField = cabinFareFlightViewModel.getTotalPriceLabel(getRoot().getContext());
            }
        }
        // Uses the same mask as the read, so the views are written exactly when the values were
        // read or left at their defaults.
        if ((dirtyFlags & 0x5L) != 0) {

            this.cabinRestrictionsNote.setVisibility(cabinFareFlightViewModelCabinRestrictionsNoteVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cabinRestrictionsNote, cabinFareFlightViewModelCabinRestrictionsNote);
            this.priceSummaryLayout.setVisibility(cabinFareFlightViewModelPriceSummaryVisibility);
            this.selectFlightButton.setVisibility(cabinFareFlightViewModelSelectThisFlightButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPrice, cabinFareFlightViewModelTotalPriceField);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceForMiles, cabinFareFlightViewModelTotalPriceForMilesField);
            this.totalPriceForMiles.setVisibility(cabinFareFlightViewModelTotalPriceForMilesVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceLabel, cabinFareFlightViewModelTotalPriceLabelField);
        }
        // Bit 0x4 is set only by invalidateAll, so this covers the first bind and any later full
        // invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.selectFlightButton.setOnClickListener(mCallback132);
            this.taxesLink.setOnClickListener(mCallback131);
        }
    }
    /**
     * Source id 1, the taxes link. The handler is read once into a local and null-checked, so a
     * tap while no handler is set does nothing.
     */
    private void _internalCallbackOnClick1(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // flightDetailsHandler
        com.cynorix.mobile.android.booking.flightdetails.handler.FlightDetailsHandler flightDetailsHandler = mFlightDetailsHandler;
        // flightDetailsHandler != null
        boolean flightDetailsHandlerJavaLangObjectNull = false;



        flightDetailsHandlerJavaLangObjectNull = (flightDetailsHandler) != (null);
        if (flightDetailsHandlerJavaLangObjectNull) {



            flightDetailsHandler.onTaxesAndFeesLinkClick();
        }
    }
    /**
     * Source id 2, the select-flight button. It uses the same null guard and then calls
     * selectThisFlight.
     */
    private void _internalCallbackOnClick2(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // flightDetailsHandler
        com.cynorix.mobile.android.booking.flightdetails.handler.FlightDetailsHandler flightDetailsHandler = mFlightDetailsHandler;
        // flightDetailsHandler != null
        boolean flightDetailsHandlerJavaLangObjectNull = false;



        flightDetailsHandlerJavaLangObjectNull = (flightDetailsHandler) != (null);
        if (flightDetailsHandlerJavaLangObjectNull) {



            flightDetailsHandler.selectThisFlight();
        }
    }
    
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // This is the entry point from both listener objects. Any id other than 1 or 2 is ignored.
        if (sourceId == 1) {
            _internalCallbackOnClick1(sourceId, callbackArg_0);
        } else if (sourceId == 2) {
            _internalCallbackOnClick2(sourceId, callbackArg_0);
        }
    }
    
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cabinFareFlightViewModel
        flag 1 (0x2L): flightDetailsHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
