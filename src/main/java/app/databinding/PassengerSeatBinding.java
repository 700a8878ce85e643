/*
 * Shows a passenger's description and seat number, colours the seat number from a colour resource
 * id the PassengerViewModel supplies, and forwards taps on the seat number to a
 * PassengerClickHandler. Neither variable is observed, so views refresh only after setPassenger or
 * invalidateAll sets a dirty bit and requestRebind runs executeBindings. The click listener is
 * attached on the full-refresh pass, and handleClick reads both variables at tap time, so a
 * handler or passenger set later is used without reattaching anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cynorix.mobile.android.generated.callback.OnClickListener;

import handlers.PassengerClickHandler;

public class PassengerSeatBinding extends PassengerSeatBindingBase implements OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mContainer;
    /**
     * Created in the constructor with callback id 1; it routes taps back into handleClick on this
     * binding.
     */
    @Nullable
    private final View.OnClickListener mClickListener;

    public PassengerSeatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With sViewsWithIds null, all three slots come from binding tags: slot 0 is the root
        // container and slots 1 and 2 go to the base class.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PassengerSeatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observed-field slots, since neither variable is registered for
        // notifications.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.descriptionView.setTag(null);
        this.seatNumberView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The ids 517 and 612 match those the two setters report through notifyPropertyChanged;
        // any other id returns false.
        if (517 == variableId) {
            setPassenger((com.cynorix.mobile.android.payment.pcr.viewmodel.PassengerViewModel) variable);
        }
        else if (612 == variableId) {
            setClickHandler((PassengerClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPassenger(@Nullable com.cynorix.mobile.android.payment.pcr.viewmodel.PassengerViewModel Passenger) {
        this.passenger = Passenger;
        synchronized(this) {
            // Bit 0x1 selects the text and colour branch on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(517);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable PassengerClickHandler ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, because the handler is read only at tap
            // time; the bit still keeps hasPendingBindings true until the next pass clears it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(612);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty because no fields are registered, so this returns false for any
        // notification.
        switch (localFieldId) {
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
        java.lang.String passengerSeatNumber = null;
        com.cynorix.mobile.android.payment.pcr.viewmodel.PassengerViewModel passenger = this.passenger;
        int seatLinkColor = 0;
        int passengerSeatLinkColor = 0;
        java.lang.String passengerDescription = null;

        // Mask 0x5 covers a new passenger (0x1) and the full-refresh bit (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                // With no passenger both texts stay null and no colour is looked up.
                if (passenger != null) {
                    // read passenger.seatNumber
                    passengerSeatNumber = passenger.getSeatNumber();
                    // read passenger.seatLinkColor
                    passengerSeatLinkColor = passenger.getSeatLinkColor();
                    // read passenger.description
                    passengerDescription = passenger.getDescription();


                    // read getRoot().getContext().getResources().getColor(passenger.seatLinkColor)
                    seatLinkColor = getRoot().getContext().getResources().getColor(passengerSeatLinkColor);
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, passengerDescription);
            TextViewBindingAdapter.setText(this.seatNumberView, passengerSeatNumber);
            // getColor turns the passenger's colour resource id into an ARGB value; with no
            // passenger seatLinkColor stays 0, so the text colour becomes 0, which is fully
            // transparent.
            this.seatNumberView.setTextColor(seatLinkColor);
        }
        // Only the full-refresh bit attaches the listener, so this runs on the first pass and
        // after any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.seatNumberView.setOnClickListener(mClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int callbackId, android.view.View callbackArg_0) {

        // passenger
        com.cynorix.mobile.android.payment.pcr.viewmodel.PassengerViewModel passenger = this.passenger;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        PassengerClickHandler clickHandler = this.clickHandler;



        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        // A null handler makes the tap do nothing; a null passenger is still passed to
        // onSeatClicked.
        if (clickHandlerJavaLangObjectNull) {




            clickHandler.onSeatClicked(passenger);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): passenger
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
