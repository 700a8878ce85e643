package app.databinding;

/**
 * Views and variables of layout purchase_confirmation_partial_error, which TextCardBinding binds.
 */
public abstract class TextCardBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.ImageView textCardImage;

    @androidx.annotation.NonNull
    public final android.widget.TextView textView;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout container;

    @androidx.databinding.Bindable
    protected String mText;

    protected TextCardBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView textCardImage, android.widget.TextView textView, android.widget.RelativeLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textCardImage = textCardImage;
        this.textView = textView;
        this.container = container;
    }

    public abstract void setText(@androidx.annotation.Nullable String text);

    @androidx.annotation.Nullable
    public String getText() {
        return mText;
    }
}
