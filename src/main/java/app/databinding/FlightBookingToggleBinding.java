/*
 * Keeps a pair of radio buttons in step with a flight booking view model's business-search flag
 * and sends taps on them back to that model. setFlightBookingViewModel stores the model and
 * watches it in observable slot 0, so its property reports reach onFieldChange, which sets bits in
 * mDirtyFlags. requestRebind later runs executeBindings, which snapshots and clears those bits and
 * reapplies both checked states. Click listeners are attached only on a pass that follows
 * invalidateAll, and every tap is routed through handleClick by its callback id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel;
import com.cynorix.mobile.android.generated.callback.OnClickListener;

public class FlightBookingToggleBinding extends FlightBookingToggleBindingBase implements OnClickListener.ViewClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback6;

    public FlightBookingToggleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 3 views, with the root
        // FrameLayout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FlightBookingToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding keeps; slot 0 holds the view model.
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[1]
            );
        this.businessToggle.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.personalToggle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // Callback ids 1 and 2 are the cases handleClick switches on; executeBindings puts id 1 on
        // personalToggle and id 2 on businessToggle.
        mCallback6 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every mask in executeBindings contains 0x4, including
                // the only one that attaches click listeners, so this bit alone forces a full
                // pass.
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
        // 325 is the variable id for the view model. Any other id changes nothing and returns
        // false.
        if (325 == variableId) {
            setFlightBookingViewModel((FlightBookingBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFlightBookingViewModel(@Nullable FlightBookingBaseViewModel FlightBookingViewModel) {
        // Moves observation to the new model, so later property reports come from it and not from
        // the previous one.
        updateRegistration(0, FlightBookingViewModel);
        this.mFlightBookingViewModel = FlightBookingViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(325);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlightBookingViewModel((FlightBookingBaseViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlightBookingViewModel(FlightBookingBaseViewModel FlightBookingViewModel, int fieldId) {
        // Field id 0 means every property may have changed. Id 407 sets its own bit, 0x2. Any
        // other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 407) {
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
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being updated sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        boolean flightBookingViewModelBusinessSearch = false;
        com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;
        boolean flightBookingViewModelIsBusinessSearch = false;

        if ((dirtyFlags & 0x7L) != 0) {

                // With no view model the flag stays false, so businessToggle is unchecked and
                // personalToggle is checked.
                if (flightBookingViewModel != null) {
                    // read flightBookingViewModel.isBusinessSearch
                    flightBookingViewModelIsBusinessSearch = flightBookingViewModel.getIsBusinessSearch();
                }

                // read !flightBookingViewModel.isBusinessSearch
                flightBookingViewModelBusinessSearch = !flightBookingViewModelIsBusinessSearch;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, isBusinessSearch true checks business and unchecks personal; the two
            // states are always opposite.
            this.businessToggle.setChecked(flightBookingViewModelIsBusinessSearch);
            this.personalToggle.setChecked(flightBookingViewModelBusinessSearch);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.businessToggle.setOnClickListener(mCallback6);
            this.personalToggle.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int __internalId, View callbackArg_0) {
        switch(__internalId) {
            case 1: {
                // Personal Click

                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel flightBookingViewModel = mFlightBookingViewModel;
                // flightBookingViewModel != null
                boolean flightBookingViewModelJavaLangObjectNull = false;

                // The model is read when the tap happens, so a model set after binding still gets
                // taps without reattaching listeners; with no model the tap is ignored.
                flightBookingViewModelJavaLangObjectNull = (flightBookingViewModel) != (null);

                if (flightBookingViewModelJavaLangObjectNull) {

                    flightBookingViewModel.onPersonalToggleClicked();
                }
                break;
            }
            case 2: {
                // Business Click

                com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel flightBookingViewModel1 = mFlightBookingViewModel;
                // flightBookingViewModel != null
                boolean flightBookingViewModel1JavaLangObjectNull = false;

                flightBookingViewModel1JavaLangObjectNull = (flightBookingViewModel1) != (null);
                if (flightBookingViewModel1JavaLangObjectNull) {

                    flightBookingViewModel1.onBusinessToggleClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
