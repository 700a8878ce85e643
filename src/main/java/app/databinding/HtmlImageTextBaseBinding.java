package app.databinding;

/**
 * Views and variables of layout baggage_tracking_event, which HtmlImageTextBinding binds.
 */
public abstract class HtmlImageTextBaseBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView iconView;

    @androidx.annotation.NonNull
    public final android.widget.TextView htmlTextView;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView;

    @androidx.databinding.Bindable
    protected app.tracking.BaggageTrackingBinder mItemModel;

    @androidx.databinding.Bindable
    protected app.baggage3.BagStatusRowViewModel mDetailModel;

    protected HtmlImageTextBaseBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView iconView, android.widget.TextView htmlTextView, android.widget.TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.htmlTextView = htmlTextView;
        this.textView = textView;
    }

    public abstract void setItemModel(@androidx.annotation.Nullable app.tracking.BaggageTrackingBinder itemModel);

    public abstract void setDetailModel(@androidx.annotation.Nullable app.baggage3.BagStatusRowViewModel detailModel);
}
