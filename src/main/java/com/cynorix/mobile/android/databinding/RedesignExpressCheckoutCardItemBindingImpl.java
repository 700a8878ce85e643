/*
 * Binds a flight card layout to an ExpressCheckoutFlightViewModel. Ten TextViews take the times,
 * places, flight number, cabin, stops, label and layover text, the card container takes a
 * background drawable, and the model sets the layover text's visibility. Nothing is registered for
 * change callbacks, so the model is read only after setExpressCheckoutFlightViewModel or
 * invalidateAll sets a dirty bit and executeBindings runs. Three of the values are computed by the
 * model from the root view's Resources.
 */
package com.cynorix.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class RedesignExpressCheckoutCardItemBindingImpl extends RedesignExpressCheckoutCardItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every view in the layout is a bound one, so no id table is needed.
        sViewsWithIds = null;
    }

    public RedesignExpressCheckoutCardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, 0 to 10. Slot 0 is a ConstraintLayout passed to the superclass like the
        // other views, and this class keeps no separate root field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RedesignExpressCheckoutCardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags of all eleven views before setRootTag stores this binding on root.
        this.arrivalTime.setTag(null);
        this.cabinName.setTag(null);
        this.departDate.setTag(null);
        this.departTime.setTag(null);
        this.destinationName.setTag(null);
        this.direction.setTag(null);
        this.flightInfoCardContainer.setTag(null);
        this.flightNumber.setTag(null);
        this.originName.setTag(null);
        this.stops.setTag(null);
        this.tvLayover.setTag(null);
        setRootTag(root);
        // Flags become 0x2 so the first pass writes every view even with no model yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the pending flags with 0x2, which passes the 0x3 mask and rewrites every
        // view.
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only id 273 is accepted; other ids return false, and a value of the wrong type throws
        // ClassCastException.
        if (273 == variableId) {
            setExpressCheckoutFlightViewModel((com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFlightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpressCheckoutFlightViewModel(@Nullable com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFlightViewModel ExpressCheckoutFlightViewModel) {
        // The model is stored without updateRegistration, so changes inside it are not observed. A
        // new call, even with the same object, sets 0x1 and rebinds.
        this.mExpressCheckoutFlightViewModel = ExpressCheckoutFlightViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(273);
        super.requestRebind();
    }

    /**
     * Always false, since no observable is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock, so a setter called during binding schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0. A null model therefore clears every text and the background,
        // and the visibility stays 0, which is View.VISIBLE.
        java.lang.String expressCheckoutFlightViewModelDepartureTime = null;
        android.graphics.drawable.Drawable expressCheckoutFlightViewModelGetBrandColorDrawableRootContextResources = null;
        int expressCheckoutFlightViewModelHasLayoverAndOperationFlightInfoRootContextResourcesVISIBLEGONE = 0;
        com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFlightViewModel expressCheckoutFlightViewModel = mExpressCheckoutFlightViewModel;
        java.lang.String expressCheckoutFlightViewModelDestination = null;
        java.lang.String expressCheckoutFlightViewModelLabel = null;
        java.lang.String expressCheckoutFlightViewModelGetLayoverAndOperationFlightInfoRootContextResources = null;
        java.lang.String expressCheckoutFlightViewModelFlightNumber = null;
        java.lang.String expressCheckoutFlightViewModelOrigin = null;
        java.lang.String expressCheckoutFlightViewModelDepartDate = null;
        java.lang.String expressCheckoutFlightViewModelArriveTime = null;
        java.lang.String expressCheckoutFlightViewModelCabinName = null;
        java.lang.String expressCheckoutFlightViewModelStops = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The nine plain getters are read in one null-checked block.
                if (expressCheckoutFlightViewModel != null) {
                    // read ExpressCheckoutFlightViewModel.departureTime
                    expressCheckoutFlightViewModelDepartureTime = expressCheckoutFlightViewModel.getDepartureTime();
                    // read ExpressCheckoutFlightViewModel.destination
                    expressCheckoutFlightViewModelDestination = expressCheckoutFlightViewModel.getDestination();
                    // read ExpressCheckoutFlightViewModel.label
                    expressCheckoutFlightViewModelLabel = expressCheckoutFlightViewModel.getLabel();
                    // read ExpressCheckoutFlightViewModel.flightNumber
                    expressCheckoutFlightViewModelFlightNumber = expressCheckoutFlightViewModel.getFlightNumber();
                    // read ExpressCheckoutFlightViewModel.origin
                    expressCheckoutFlightViewModelOrigin = expressCheckoutFlightViewModel.getOrigin();
                    // read ExpressCheckoutFlightViewModel.departDate
                    expressCheckoutFlightViewModelDepartDate = expressCheckoutFlightViewModel.getDepartDate();
                    // read ExpressCheckoutFlightViewModel.arriveTime
                    expressCheckoutFlightViewModelArriveTime = expressCheckoutFlightViewModel.getArriveTime();
                    // read ExpressCheckoutFlightViewModel.cabinName
                    expressCheckoutFlightViewModelCabinName = expressCheckoutFlightViewModel.getCabinName();
                    // read ExpressCheckoutFlightViewModel.stops
                    expressCheckoutFlightViewModelStops = expressCheckoutFlightViewModel.getStops();
                }


                // A second null check guards the three calls that take the root's Resources. The
                // int from hasLayoverAndOperationFlightInfo goes straight to setVisibility, so it
                // must be one of View's visibility constants.
                if (expressCheckoutFlightViewModel != null) {
                    // read expressCheckoutFlightViewModel.hasLayoverAndOperationFlightInfo(getRoot().getContext().getResources())
                    expressCheckoutFlightViewModelHasLayoverAndOperationFlightInfoRootContextResourcesVISIBLEGONE = expressCheckoutFlightViewModel.hasLayoverAndOperationFlightInfo(getRoot().getContext().getResources());
                    // read expressCheckoutFlightViewModel.getLayoverAndOperationFlightInfo(getRoot().getContext().getResources())
                    expressCheckoutFlightViewModelGetLayoverAndOperationFlightInfoRootContextResources = expressCheckoutFlightViewModel.getLayoverAndOperationFlightInfo(getRoot().getContext().getResources());
                    // read expressCheckoutFlightViewModel.getBrandColorDrawable(getRoot().getContext().getResources())
                    expressCheckoutFlightViewModelGetBrandColorDrawableRootContextResources = expressCheckoutFlightViewModel.getBrandColorDrawable(getRoot().getContext().getResources());
                }
        }
        // Passes for the model bit 0x1 or the full refresh bit 0x2. After invalidateAll, for
        // example, dirtyFlags is 0x2, and 0x2 & 0x3 = 0x2, so all views are written.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.arrivalTime, expressCheckoutFlightViewModelArriveTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cabinName, expressCheckoutFlightViewModelCabinName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departDate, expressCheckoutFlightViewModelDepartDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.departTime, expressCheckoutFlightViewModelDepartureTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.destinationName, expressCheckoutFlightViewModelDestination);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.direction, expressCheckoutFlightViewModelLabel);
            // The card background comes from the model's drawable, and a null drawable leaves the
            // container with no background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.flightInfoCardContainer, expressCheckoutFlightViewModelGetBrandColorDrawableRootContextResources);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.flightNumber, expressCheckoutFlightViewModelFlightNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originName, expressCheckoutFlightViewModelOrigin);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.stops, expressCheckoutFlightViewModelStops);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLayover, expressCheckoutFlightViewModelGetLayoverAndOperationFlightInfoRootContextResources);
            // The layover text and its visibility come from separate model calls, so the text is
            // set even when the view ends up hidden.
            this.tvLayover.setVisibility(expressCheckoutFlightViewModelHasLayoverAndOperationFlightInfoRootContextResourcesVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ExpressCheckoutFlightViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
