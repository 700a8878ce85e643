package app.databinding;

/** Binding of an included layout: the members that LocationUtils use. */
public class ExpresscheckoutFareDetailsBinding extends app.databinding.LayoutRootBinding {
    public ExpresscheckoutFareDetailsBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, 0);
    }

    protected ExpresscheckoutFareDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public void setExpressCheckoutHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler expressCheckoutHandler) {
    }

    public void setFareDetailViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.FareDetailViewModel fareDetailViewModel) {
    }
}
