package app.databinding;

/** Binding of an included layout: the members that FlightSpecificProductModalBinding2 use. */
public abstract class CabinBinding extends androidx.databinding.ViewDataBinding {
    protected CabinBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.ProductModalActionHandler handler);

    public abstract void setIsMerchOn(int isMerchOn);

    public abstract void setPriceInfo(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.PriceInfoViewModel priceInfo);
}
