/*
 * Holds four TextViews of a purchase summary and three bindable slots for flight details,
 * passenger details and a summary handler, each filled by its own abstract setter that accepts
 * null. The slots are independent, so they can be set in any order, and the implementing subclass
 * decides which text each one feeds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.payment.upsell.handler.PurchaseSummaryHandler;
import com.cynorix.mobile.android.payment.upsell.models.FlightInfoModel;
import com.cynorix.mobile.android.payment.upsell.models.PassengerModel;

public abstract class PurchaseSummaryBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Filled only through setFlightInfo; passengerInfo and summaryHandler each likewise have
     * exactly one setter, declared below.
     */
    @Bindable
    protected FlightInfoModel flightInfo;

    @Bindable
    protected PassengerModel passengerInfo;

    @Bindable
    protected PurchaseSummaryHandler summaryHandler;

    protected PurchaseSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    public abstract void setFlightInfo(@Nullable FlightInfoModel flightInfo);

    public abstract void setSummaryHandler(@Nullable PurchaseSummaryHandler summaryHandler);

    public abstract void setPassengerInfo(@Nullable PassengerModel passengerInfo);

}
