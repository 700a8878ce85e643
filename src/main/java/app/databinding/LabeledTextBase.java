package app.databinding;

/**
 * Views and variables of layout upsell_purchase_summary_footer, which LabeledTextBinding binds.
 */
public abstract class LabeledTextBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout secondaryOverflowButton;

    @androidx.annotation.NonNull
    public final android.widget.Button subtitleOverflowButton;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout primaryContainer;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout secondaryContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView secondaryOverflowAnchor;

    @androidx.annotation.NonNull
    public final android.widget.TextView secondaryLabel;

    @androidx.annotation.NonNull
    public final android.widget.TextView view7;

    @androidx.annotation.NonNull
    public final android.view.View view5;

    @androidx.annotation.NonNull
    public final android.widget.TextView subtitleView;

    @androidx.annotation.NonNull
    public final android.widget.TextView primaryOverflowButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;

    @androidx.databinding.Bindable
    protected String title;

    @androidx.databinding.Bindable
    protected String subtitle;

    protected LabeledTextBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout secondaryOverflowButton, android.widget.Button subtitleOverflowButton, android.widget.RelativeLayout primaryContainer, android.widget.LinearLayout secondaryContainer, android.widget.TextView secondaryOverflowAnchor, android.widget.TextView secondaryLabel, android.widget.TextView view7, android.view.View view5, android.widget.TextView subtitleView, android.widget.TextView primaryOverflowButton, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondaryOverflowButton = secondaryOverflowButton;
        this.subtitleOverflowButton = subtitleOverflowButton;
        this.primaryContainer = primaryContainer;
        this.secondaryContainer = secondaryContainer;
        this.secondaryOverflowAnchor = secondaryOverflowAnchor;
        this.secondaryLabel = secondaryLabel;
        this.view7 = view7;
        this.view5 = view5;
        this.subtitleView = subtitleView;
        this.primaryOverflowButton = primaryOverflowButton;
        this.titleView = titleView;
    }

    public abstract void setTitle(@androidx.annotation.Nullable String title);

    @androidx.annotation.Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setSubtitle(@androidx.annotation.Nullable String subtitle);

    @androidx.annotation.Nullable
    public String getSubtitle() {
        return subtitle;
    }
}
