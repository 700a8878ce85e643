/*
 * Binds the flight-details screen. One view model drives the visibility of the cabin tab strip. An
 * included itinerary layout has its own binding, and this binding forwards invalidation,
 * pending-state checks, the lifecycle owner and execution to it. Dirty bits mark a model change
 * (0x1), an itinerary change (0x2) and a full rebind (0x4). executeBindings takes a copy of these
 * bits and clears them before updating views.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityFlightDetailsBindingImpl extends ActivityFlightDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 4 binding slots. The view in slot 0 contains the flight_details_itinerary
        // include, and that include's binding is placed in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"flight_details_itinerary"},
            new int[] {2},
            new int[] {com.cynorix.mobile.android.R.layout.flight_details_itinerary});
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager has no binding expressions, so it is located by id into slot 3.
        sViewsWithIds.put(com.cynorix.mobile.android.R.id.flight_details_pager, 3);
    }

    private long mDirtyFlags = -1L;
    public ActivityFlightDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityFlightDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the view model and 1 for the itinerary binding, as
        // onFieldChange dispatches them.
        super(bindingComponent, root, 2
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.cynorix.mobile.android.databinding.FlightDetailsItineraryBinding) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.cabinTabs.setTag(null);
        this.detailsContainer.setTag(null);
        // Links the itinerary binding to this one as a contained child.
        setContainedBinding(this.flightDetailsItinerary);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-rebind bit. The itinerary is invalidated as well, so a full
                // refresh reaches both layouts.
                mDirtyFlags = 0x4L;
        }
        flightDetailsItinerary.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding too.
        if (flightDetailsItinerary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (324 == variableId) {
            setFlightDetailsViewModel((com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlightDetailsViewModel(@Nullable com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel FlightDetailsViewModel) {
        updateRegistration(0, FlightDetailsViewModel);
        this.mFlightDetailsViewModel = FlightDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(324);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout observes data with the same lifecycle owner as its
        // parent.
        flightDetailsItinerary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the view model; slot 1 is the included itinerary binding.
                return onChangeFlightDetailsViewModel((com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel) object, fieldId);
            case 1 :
                return onChangeFlightDetailsItinerary((com.cynorix.mobile.android.databinding.FlightDetailsItineraryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlightDetailsViewModel(com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel FlightDetailsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlightDetailsItinerary(com.cynorix.mobile.android.databinding.FlightDetailsItineraryBinding FlightDetailsItinerary, int fieldId) {
        // Returning true schedules a rebind of this binding, and that pass then runs the itinerary
        // through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        int cabinTabsVisibility = 0;
        com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel flightDetailsViewModel = mFlightDetailsViewModel;

        // Mask 0x5 covers a model change (0x1) or a full rebind (0x4). With a null model,
        // visibility stays 0 (View.VISIBLE).
        if ((dirtyFlags & 0x5L) != 0) {

                if (flightDetailsViewModel != null) {
                    // read flightDetailsViewModel.cabinTabsVisibility
                    cabinTabsVisibility = flightDetailsViewModel.getCabinTabsVisibility();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.cabinTabs.setVisibility(cabinTabsVisibility);
        }
        // Runs on every pass whatever the bits are, so the itinerary's own pending updates are
        // applied along with this layout's.
        executeBindingsOn(flightDetailsItinerary);
    }
}
