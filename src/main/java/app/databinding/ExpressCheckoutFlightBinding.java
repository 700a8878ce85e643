/*
 * Binds eleven views of a flight row to one ExpressCheckoutFlightViewModel. setViewModel stores
 * the model, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings
 * reads every getter when either bit is set and then writes every text, the brand background and
 * the layover visibility in one block. Nothing inside the model is observed, so a change to its
 * values reaches the views only after setViewModel or invalidateAll runs again.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cynorix.mobile.android.booking.expresscheckout.viewModel.ExpressCheckoutFlightViewModel;

public class ExpressCheckoutFlightBinding extends ExpressCheckoutFlightBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With a null map, no view is found by id; all eleven slots, 0 to 10, are filled from the
     * layout's binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ExpressCheckoutFlightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array from the root tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ExpressCheckoutFlightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            );
        // Each of the eleven tagged views has its binding tag cleared after mapping.
        this.arriveTimeView.setTag(null);
        this.cabinNameView.setTag(null);
        this.departDateView.setTag(null);
        this.departureTimeView.setTag(null);
        this.destinationView.setTag(null);
        this.labelView.setTag(null);
        this.brandColorView.setTag(null);
        this.flightNumberView.setTag(null);
        this.originView.setTag(null);
        this.stopsView.setTag(null);
        this.layoverView.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views are written even when no model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 lies inside 0x3, the only mask used, so on its own it forces a full
                // rebind.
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
        // Id 277 is the only accepted variable; any other id returns false and changes nothing.
        if (277 == variableId) {
            setViewModel((ExpressCheckoutFlightViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ExpressCheckoutFlightViewModel ViewModel) {
        // The model is not registered here, so later property changes inside it are not tracked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(277);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This always returns false, because with no registered fields no callback can schedule a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Pending bits are taken and cleared under the lock, so a setViewModel that runs
            // during this pass starts another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelFlightNumber = null;
        String viewModelLabel = null;
        String viewModelDepartureTime = null;
        String viewModelGetLayoverAndOperationFlightInfoGetResources2 = null;
        Drawable viewModelGetBrandColorDrawableGetResources5 = null;
        String viewModelDestination = null;
        String viewModelArriveTime = null;
        // With a null model, every text and the background are written as null, and layoverView's
        // visibility is written as 0, which is View.VISIBLE.
        ExpressCheckoutFlightViewModel viewModel = mViewModel;
        String viewModelCabinName = null;
        String viewModelOrigin = null;
        String viewModelDepartDate = null;
        String viewModelStops = null;
        int viewModelHasLayoverAndOperationFlightInfoGetResources = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelDepartureTime = viewModel.getDepartureTime();
                    // The layover text, the layover visibility and the brand drawable take the
                    // root view's Resources; the other getters take no arguments.
                    viewModelGetLayoverAndOperationFlightInfoGetResources2 = viewModel.getLayoverAndOperationFlightInfo(getRoot().getContext().getResources());
                    viewModelFlightNumber = viewModel.getFlightNumber();
                    viewModelDestination = viewModel.getDestination();
                    // the view model supplies the layover row's visibility directly
                    viewModelHasLayoverAndOperationFlightInfoGetResources = viewModel.hasLayoverAndOperationFlightInfo(getRoot().getContext().getResources());
                    viewModelOrigin = viewModel.getOrigin();
                    viewModelLabel = viewModel.getLabel();
                    viewModelArriveTime = viewModel.getArriveTime();
                    viewModelDepartDate = viewModel.getDepartDate();
                    viewModelCabinName = viewModel.getCabinName();
                    viewModelGetBrandColorDrawableGetResources5 = viewModel.getBrandColorDrawable(getRoot().getContext().getResources());
                    viewModelStops = viewModel.getStops();
                }
        }
        // Both blocks test the same mask, so every output is rewritten together and no single
        // field can be refreshed alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.arriveTimeView, viewModelArriveTime);
            TextViewBindingAdapter.setText(this.cabinNameView, viewModelCabinName);
            TextViewBindingAdapter.setText(this.departDateView, viewModelDepartDate);
            TextViewBindingAdapter.setText(this.departureTimeView, viewModelDepartureTime);
            TextViewBindingAdapter.setText(this.destinationView, viewModelDestination);
            TextViewBindingAdapter.setText(this.labelView, viewModelLabel);
            ViewBindingAdapter.setBackground(this.brandColorView, viewModelGetBrandColorDrawableGetResources5);
            TextViewBindingAdapter.setText(this.flightNumberView, viewModelFlightNumber);
            TextViewBindingAdapter.setText(this.originView, viewModelOrigin);
            TextViewBindingAdapter.setText(this.stopsView, viewModelStops);
            TextViewBindingAdapter.setText(this.layoverView, viewModelGetLayoverAndOperationFlightInfoGetResources2);
            // The int goes unchanged to setVisibility, so it has to be one of the View visibility
            // constants.
            this.layoverView.setVisibility(viewModelHasLayoverAndOperationFlightInfoGetResources);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
