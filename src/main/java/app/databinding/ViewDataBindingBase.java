package app.databinding;

/**
 * Views and variables of layout service_fee_details_list_item, which ReceiptFlightBinding binds.
 */
public abstract class ViewDataBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView destinationText;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout couponHeaderLayout;

    @androidx.annotation.NonNull
    public final android.widget.TableLayout couponFareTable;

    @androidx.annotation.NonNull
    public final android.view.View couponDivider;

    @androidx.annotation.NonNull
    public final android.widget.TextView flightNumberText;

    @androidx.annotation.NonNull
    public final android.widget.TextView originText;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rootLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView couponFooterText;

    @androidx.annotation.NonNull
    public final android.widget.TextView descriptionText;

    @androidx.annotation.NonNull
    public final android.widget.TextView flightDetailsText;

    @androidx.annotation.NonNull
    public final android.widget.TextView currencyValueText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.receipts.viewmodel.CouponItemViewModel flightViewModel;

    protected ViewDataBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView destinationText, android.widget.LinearLayout couponHeaderLayout, android.widget.TableLayout couponFareTable, android.view.View couponDivider, android.widget.TextView flightNumberText, android.widget.TextView originText, android.widget.RelativeLayout rootLayout, android.widget.TextView couponFooterText, android.widget.TextView descriptionText, android.widget.TextView flightDetailsText, android.widget.TextView currencyValueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.destinationText = destinationText;
        this.couponHeaderLayout = couponHeaderLayout;
        this.couponFareTable = couponFareTable;
        this.couponDivider = couponDivider;
        this.flightNumberText = flightNumberText;
        this.originText = originText;
        this.rootLayout = rootLayout;
        this.couponFooterText = couponFooterText;
        this.descriptionText = descriptionText;
        this.flightDetailsText = flightDetailsText;
        this.currencyValueText = currencyValueText;
    }

    public abstract void setFlightViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.receipts.viewmodel.CouponItemViewModel flightViewModel);
}
