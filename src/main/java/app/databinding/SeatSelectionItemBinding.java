/*
 * Binds one seat upsell row to a FlightInfoModel; a PurchaseSummaryHandler and a PassengerModel
 * are used only when the first text is clicked. None of the three variables is observed, so only
 * the setters set dirty bits and request rebinds. executeBindings copies six flightInfo strings
 * into six text views. handleClick reads the handler and both models at click time and passes the
 * models to onSeatClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.generated.callback.OnClickListener;
import com.cynorix.mobile.android.payment.upsell.handler.PurchaseSummaryHandler;
import com.cynorix.mobile.android.payment.upsell.models.FlightInfoModel;
import com.cynorix.mobile.android.payment.upsell.models.PassengerModel;

public class SeatSelectionItemBinding extends PurchaseSummaryBinding implements OnClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Built once in the constructor with this binding as its ClickHandler and id 1, and attached
     * to firstText on the full-rebind pass.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Bits: 0x1 handler, 0x2 passenger, 0x4 flight, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    static {
        // There are no includes and no id-only views, so every slot from mapBindings holds a
        // tagged view.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView4;

    public SeatSelectionItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root layout in 0, and six text views in 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SeatSelectionItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No updateRegistration calls are made, so the local field count is 0. The four superclass
        // text views come from slots 5, 6, 2 and 3.
        super(bindingComponent, root, 0
                , (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3]
        );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        mCallback2 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false. An object of the wrong type throws ClassCastException at
        // the cast.
        if (379 == variableId) {
            setSummaryHandler((com.cynorix.mobile.android.payment.upsell.handler.PurchaseSummaryHandler) variable);
        } else if (497 == variableId) {
            setPassengerInfo((com.cynorix.mobile.android.payment.upsell.models.PassengerModel) variable);
        } else if (323 == variableId) {
            setFlightInfo((com.cynorix.mobile.android.payment.upsell.models.FlightInfoModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing registered, every call falls through to false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setSummaryHandler(@Nullable PurchaseSummaryHandler SummaryHandler) {
        // Bits 0x1 and 0x2 match no mask in executeBindings. A new handler or passenger still
        // takes effect, because handleClick reads the fields when clicked.
        this.summaryHandler = SummaryHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(379);
        super.requestRebind();
    }

    @Override
    public void setPassengerInfo(@Nullable PassengerModel PassengerInfo) {
        this.passengerInfo = PassengerInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(497);
        super.requestRebind();
    }

    @Override
    public void setFlightInfo(@Nullable FlightInfoModel FlightInfo) {
        this.flightInfo = FlightInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(323);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynorix.mobile.android.payment.upsell.models.FlightInfoModel flightInfo = this.flightInfo;

        String flightInfoTotalMiles = null;
        String flightInfoUpgradeSummary = null;
        String flightInfoSummary = null;
        String flightInfoSeatLabel = null;
        String flightInfoSeatMilesLabel = null;
        String flightInfoTotalPrice = null;

        // 0xc is the flight bit plus the full-rebind bit. With flightInfo null, all six strings
        // stay null and the texts are cleared.
        if ((dirtyFlags & 0xcL) != 0) {


                if (flightInfo != null) {
                    // read flightInfo.totalMiles
                    flightInfoTotalMiles = flightInfo.getTotalMiles();
                    // read flightInfo.upgradeSummary
                    flightInfoUpgradeSummary = flightInfo.getUpgradeSummary();
                    // read flightInfo.summary
                    flightInfoSummary = flightInfo.getSummary();
                    // read flightInfo.seatLabel
                    flightInfoSeatLabel = flightInfo.getSeatLabel();
                    // read flightInfo.seatMilesLabel
                    flightInfoSeatMilesLabel = flightInfo.getSeatMilesLabel();
                    // read flightInfo.totalPrice
                    flightInfoTotalPrice = flightInfo.getTotalPrice();
                }
        }
        // The listener only needs attaching once, on the pass after invalidateAll, since it reads
        // the current fields itself.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstText.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, flightInfoSeatLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, flightInfoSeatMilesLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, flightInfoTotalMiles);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, flightInfoTotalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, flightInfoSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, flightInfoUpgradeSummary);
        }
    }

    @Override
    public final void handleClick(int flag, android.view.View callbackArg_0) {
        final com.cynorix.mobile.android.payment.upsell.handler.PurchaseSummaryHandler summaryHandler = this.summaryHandler;
        final com.cynorix.mobile.android.payment.upsell.models.FlightInfoModel flightInfo = this.flightInfo;
        final com.cynorix.mobile.android.payment.upsell.models.PassengerModel passengerInfo = this.passengerInfo;

        if (summaryHandler != null) {
            summaryHandler.onSeatClick(flightInfo, passengerInfo);
        }
    }
}
