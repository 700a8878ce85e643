/*
 * Holds direct references to the views of an air-fare layout, plus four nullable bindable model
 * slots that a ViewDataBinding subclass fills and binds. The constructor hands the binding
 * component, root view and local field count to ViewDataBinding, then stores each view once in a
 * final field. Callers supply models only through the four abstract setters, each of which accepts
 * null, and the subclass decides how each model reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cynorix.mobile.android.receipts.viewmodel.AirFareViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.PassengerFareViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.ReissueFareViewModel;
import com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel;
import com.cynorix.mobile.android.view.ExpandableLinearLayout;

public abstract class AirFareBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ExpandableLinearLayout expandableDetails;

    @NonNull
    public final LinearLayout detailsContainer;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final LinearLayout summaryContainer;

    @NonNull
    public final ExpandableLinearLayout expandableSummary;

    @NonNull
    public final RelativeLayout root;

    /**
     * Holds a PassengerFareViewModel and is filled only through setAirFareItemViewModel; each of
     * the other three slots is likewise paired with the setter of the same name, not with a type
     * its name might suggest.
     */
    @Bindable
    protected PassengerFareViewModel airFareItemViewModel;

    @Bindable
    protected AirFareViewModel airFareViewModel;

    @Bindable
    protected TotalTaxViewModel airFareSummaryViewModel;

    @Bindable
    protected ReissueFareViewModel airFareDetailViewModel;

    protected AirFareBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout header,
            TextView titleText, ExpandableLinearLayout expandableDetails, LinearLayout detailsContainer,
            TextView amountText, LinearLayout summaryContainer, ExpandableLinearLayout expandableSummary,
            RelativeLayout root) {
        // Java runs this super call before the assignments below; the view fields are final, so
        // each view reference stays fixed for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.titleText = titleText;
        this.expandableDetails = expandableDetails;
        this.detailsContainer = detailsContainer;
        this.amountText = amountText;
        this.summaryContainer = summaryContainer;
        this.expandableSummary = expandableSummary;
        this.root = root;
    }

    public abstract void setAirFareViewModel(@Nullable AirFareViewModel airFareViewModel);

    public abstract void setAirFareDetailViewModel(@Nullable ReissueFareViewModel airFareDetailViewModel);

    public abstract void setAirFareSummaryViewModel(@Nullable TotalTaxViewModel airFareSummaryViewModel);

    public abstract void setAirFareItemViewModel(@Nullable PassengerFareViewModel airFareItemViewModel);

}
