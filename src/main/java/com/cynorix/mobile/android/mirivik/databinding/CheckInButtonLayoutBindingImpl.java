/*
 * Shows or hides the check-in button from PassengerViewModel's checkinButtonVisibility and sends
 * button clicks to PassengerPresenter.onCheckInButtonClick. Only the view model is registered for
 * property changes; the presenter is just stored and read again on each click. In mDirtyFlags, 0x1
 * stands for the view model, 0x2 for the presenter, 0x4 for the visibility property and 0x8 for a
 * full invalidation.
 */
package com.cynorix.mobile.android.mirivik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.uikit.view.RoundFlipper;
import com.cynorix.mobile.android.mirivik.BR;

public class CheckInButtonLayoutBindingImpl extends CheckInButtonLayoutBinding implements com.cynorix.mobile.android.mirivik.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone, so mapBindings needs only one slot: the button, which is
        // also the root.
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public CheckInButtonLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CheckInButtonLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RoundFlipper) bindings[0]
            );
        this.checkinButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.cynorix.mobile.android.mirivik.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the all-ones starting value with 0x8 makes the next pass set both the
                // visibility and the click listener.
                mDirtyFlags = 0x8L;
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
        if (BR.passengerViewModel == variableId) {
            setPassengerViewModel((com.cynorix.mobile.android.mirivik.viewmodels.PassengerViewModel) variable);
        }
        else if (BR.passengerPresenter == variableId) {
            setPassengerPresenter((com.cynorix.mobile.android.mirivik.presenters.PassengerPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPassengerViewModel(@Nullable com.cynorix.mobile.android.mirivik.viewmodels.PassengerViewModel PassengerViewModel) {
        // Local field 0 routes the view model's later property changes to
        // onChangePassengerViewModel.
        updateRegistration(0, PassengerViewModel);
        this.mPassengerViewModel = PassengerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.passengerViewModel);
        super.requestRebind();
    }
    public void setPassengerPresenter(@Nullable com.cynorix.mobile.android.mirivik.presenters.PassengerPresenter PassengerPresenter) {
        // The presenter is not registered for observation, and no mask in executeBindings includes
        // 0x2, so a new presenter only takes effect at the next click.
        this.mPassengerPresenter = PassengerPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.passengerPresenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePassengerViewModel((com.cynorix.mobile.android.mirivik.viewmodels.PassengerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePassengerViewModel(com.cynorix.mobile.android.mirivik.viewmodels.PassengerViewModel PassengerViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.checkinButtonVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // The bits are cleared in the same locked step, so any change that arrives during the
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.mirivik.viewmodels.PassengerViewModel passengerViewModel = mPassengerViewModel;
        com.cynorix.mobile.android.mirivik.presenters.PassengerPresenter passengerPresenter = mPassengerPresenter;
        int passengerViewModelCheckinButtonVisibility = 0;

        if ((dirtyFlags & 0xdL) != 0) {


            // A null view model leaves the value at 0, View.VISIBLE, so the button is shown when
            // no model is set.
            if (passengerViewModel != null) {
                // read passengerViewModel.checkinButtonVisibility
                passengerViewModelCheckinButtonVisibility = passengerViewModel.getCheckinButtonVisibility();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            this.checkinButton.setVisibility(passengerViewModelCheckinButtonVisibility);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on invalidation, because the same instance is reused
            // for the life of the binding.
            this.checkinButton.setOnClickListener(mCallback12);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.cynorix.mobile.android.mirivik.presenters.PassengerPresenter passengerPresenter = mPassengerPresenter;
        // passengerPresenter != null
        boolean passengerPresenterJavaLangObjectNull = false;



        // The presenter is read at click time, so a click before a presenter is set, or after it
        // is set to null, does nothing.
        passengerPresenterJavaLangObjectNull = (passengerPresenter) != (null);
        if (passengerPresenterJavaLangObjectNull) {


            passengerPresenter.onCheckInButtonClick();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
