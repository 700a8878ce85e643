package app.databinding;

/**
 * Views and variables of layout custom_bridge_dialog, which CustomBridgeDialogBindingImpl binds.
 */
public abstract class CustomBridgeDialogBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.TextView titleView;

    @androidx.annotation.NonNull
    public final android.widget.Button positiveButton;

    @androidx.annotation.NonNull
    public final android.widget.Button negativeButton;

    @androidx.annotation.NonNull
    public final android.widget.TextView messageView;

    @androidx.databinding.Bindable
    protected java.lang.String mTitle;

    @androidx.databinding.Bindable
    protected java.lang.String mPositiveLabel;

    @androidx.databinding.Bindable
    protected java.lang.String mNegativeLabel;

    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener mClickListener;

    @androidx.databinding.Bindable
    protected java.lang.String mMessage;

    protected CustomBridgeDialogBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.TextView titleView, android.widget.Button positiveButton, android.widget.Button negativeButton, android.widget.TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageView = messageView;
    }

    public abstract void setTitle(@androidx.annotation.Nullable java.lang.String title);

    @androidx.annotation.Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    public abstract void setPositiveLabel(@androidx.annotation.Nullable java.lang.String positiveLabel);

    public abstract void setNegativeLabel(@androidx.annotation.Nullable java.lang.String negativeLabel);

    public abstract void setClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener clickListener);

    public abstract void setMessage(@androidx.annotation.Nullable java.lang.String message);

    @androidx.annotation.Nullable
    public java.lang.String getMessage() {
        return mMessage;
    }
}
