package app.databinding;

/**
 * Binding of layout ?, with the members that
 * UpsellPromoAdapter use.
 * No binding class of this tree implements it yet.
 */
public abstract class LineItemBinding extends androidx.databinding.ViewDataBinding {
    protected LineItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler handler);

    @androidx.annotation.NonNull
    public static LineItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.cynorix.mobile.android.R.layout.line_item, root, attachToRoot);
    }
}
