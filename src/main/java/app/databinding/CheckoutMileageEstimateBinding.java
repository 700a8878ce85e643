package app.databinding;

/** Binding of an included layout: the members that LocationUtils use. */
public abstract class CheckoutMileageEstimateBinding extends androidx.databinding.ViewDataBinding {
    protected CheckoutMileageEstimateBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setMileageDetailsHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.legacy.checkout.MileageDetailsHandler mileageDetailsHandler);
}
