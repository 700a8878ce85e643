package app.databinding;

/**
 * Views and variables of layout activity_baggage_claim_status, which PriceSummaryBinding binds.
 */
public abstract class BaseSummaryBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout priceSummaryLayout;

    @androidx.annotation.NonNull
    public final android.widget.Button priceButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView helpText;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.annotation.NonNull
    public final android.widget.TextView priceText;

    @androidx.databinding.Bindable
    protected app.baggage3.ClaimStatusViewModel priceSummary;

    protected BaseSummaryBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout priceSummaryLayout, android.widget.Button priceButton, android.widget.TextView subtitleText, android.widget.TextView helpText, android.widget.TextView titleText, android.widget.TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceSummaryLayout = priceSummaryLayout;
        this.priceButton = priceButton;
        this.subtitleText = subtitleText;
        this.helpText = helpText;
        this.titleText = titleText;
        this.priceText = priceText;
    }

    public abstract void setPriceSummary(@androidx.annotation.Nullable app.baggage3.ClaimStatusViewModel priceSummary);

    @androidx.annotation.Nullable
    public app.baggage3.ClaimStatusViewModel getPriceSummary() {
        return priceSummary;
    }
}
