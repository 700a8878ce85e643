package app.databinding;

/**
 * Views and variables of layout notifications_fragment, which FeedsBinding binds.
 */
public abstract class FeedsBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout noFeedsContainer;

    @androidx.annotation.NonNull
    public final app.databinding.ComposeViewBinding noFeedsBinding;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView feedsRecyclerView;

    @androidx.annotation.NonNull
    public final androidx.compose.ui.platform.ComposeView feedsComposeView;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout feedsLayout;

    protected FeedsBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.LinearLayout noFeedsContainer, app.databinding.ComposeViewBinding noFeedsBinding, androidx.recyclerview.widget.RecyclerView feedsRecyclerView, androidx.compose.ui.platform.ComposeView feedsComposeView, android.widget.LinearLayout feedsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noFeedsContainer = noFeedsContainer;
        this.noFeedsBinding = noFeedsBinding;
        this.feedsRecyclerView = feedsRecyclerView;
        this.feedsComposeView = feedsComposeView;
        this.feedsLayout = feedsLayout;
    }
}
