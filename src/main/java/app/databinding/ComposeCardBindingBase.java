package app.databinding;

/**
 * Views and variables of layout upgrade_certificate_request_card_layout, which ComposeCardBinding binds.
 */
public abstract class ComposeCardBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView cardTitle;

    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView cardView;

    @androidx.annotation.NonNull
    public final androidx.compose.ui.platform.ComposeView cardComposeView;

    protected ComposeCardBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView cardTitle, androidx.cardview.widget.CardView cardView, androidx.compose.ui.platform.ComposeView cardComposeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTitle = cardTitle;
        this.cardView = cardView;
        this.cardComposeView = cardComposeView;
    }
}
