package app.databinding;

/**
 * Views and variables of layout upgrade_pricing_item_vertical, which UpgradePriceItemBinding3 binds.
 */
public abstract class ViewDataBindingBase2 extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView amountText;

    @androidx.annotation.NonNull
    public final android.widget.TextView preDiscountedAmountText;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.legacycsm.viewmodel.UpgradePriceItemViewModel priceItem;

    protected ViewDataBindingBase2(Object _bindingComponent, android.view.View _root, int _localFieldCount, com.cynorix.mobile.android.basemodule.uikit.font.AutoScaleTextView amountText, android.widget.TextView preDiscountedAmountText, android.widget.TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.preDiscountedAmountText = preDiscountedAmountText;
        this.titleText = titleText;
    }

    public abstract void setPriceItem(@androidx.annotation.Nullable com.cynorix.mobile.android.legacycsm.viewmodel.UpgradePriceItemViewModel priceItem);
}
