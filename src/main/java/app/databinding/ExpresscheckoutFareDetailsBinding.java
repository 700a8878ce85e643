package app.databinding;

/** Binding of an included layout: the members that LocationUtils use. */
public abstract class ExpresscheckoutFareDetailsBinding extends androidx.databinding.ViewDataBinding {
    protected ExpresscheckoutFareDetailsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setExpressCheckoutHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.expresscheckout.handler.ExpressCheckoutHandler expressCheckoutHandler);

    public abstract void setFareDetailViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.FareDetailViewModel fareDetailViewModel);
}
