package app.databinding;

/**
 * Views and variables of layout baggage_recent_search_item, which SummaryTextBinding binds.
 */
public abstract class ReceiptBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView lastNameText;

    @androidx.annotation.NonNull
    public final android.widget.TextView trackingNumberText;

    @androidx.annotation.NonNull
    public final android.widget.ImageView summaryImage;

    @androidx.annotation.NonNull
    public final android.view.View summaryView;

    @androidx.databinding.Bindable
    protected app.baggage3.BagSearchQuery summaryItem;

    protected ReceiptBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView lastNameText, android.widget.TextView trackingNumberText, android.widget.ImageView summaryImage, android.view.View summaryView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lastNameText = lastNameText;
        this.trackingNumberText = trackingNumberText;
        this.summaryImage = summaryImage;
        this.summaryView = summaryView;
    }

    public abstract void setSummaryItem(@androidx.annotation.Nullable app.baggage3.BagSearchQuery summaryItem);
}
