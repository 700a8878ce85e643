package app.databinding;

/**
 * Views and variables of layout review_purchase_line_item, which LineItemBinding2 binds.
 */
public abstract class LineItemBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.view.View divider;

    @androidx.annotation.NonNull
    public final android.widget.TextView flightText;

    @androidx.annotation.NonNull
    public final android.widget.TextView fareClassText;

    @androidx.annotation.NonNull
    public final android.widget.TextView priceText;

    @androidx.annotation.NonNull
    public final android.widget.TextView quantityText;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.legacycsm.viewmodel.ReviewPurchaseViewModel.LineItem mLineItem;

    protected LineItemBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.view.View divider, android.widget.TextView flightText, android.widget.TextView fareClassText, android.widget.TextView priceText, android.widget.TextView quantityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.flightText = flightText;
        this.fareClassText = fareClassText;
        this.priceText = priceText;
        this.quantityText = quantityText;
    }

    public abstract void setLineItem(@androidx.annotation.Nullable com.cynorix.mobile.android.legacycsm.viewmodel.ReviewPurchaseViewModel.LineItem lineItem);
}
