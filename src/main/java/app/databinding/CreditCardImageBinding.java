package app.databinding;

/**
 * Binding of layout credit_card_image, with the views and variables that CreditCardImagesLayout uses.
 * A generated *Impl subclass binds them.
 */
public abstract class CreditCardImageBinding extends androidx.databinding.ViewDataBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.basemodule.uikit.util.CardResource mCardResource;

    protected CreditCardImageBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCardResource(@androidx.annotation.Nullable com.cynorix.mobile.android.basemodule.uikit.util.CardResource cardResource);

    @androidx.annotation.Nullable
    public com.cynorix.mobile.android.basemodule.uikit.util.CardResource getCardResource() {
        return mCardResource;
    }
}
