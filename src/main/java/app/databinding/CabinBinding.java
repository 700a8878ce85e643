package app.databinding;

/** Binding of layout fspm_price_info, included by FlightSpecificProductModalBinding2: it keeps the variables it is given. */
public class CabinBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.ProductModalActionHandler mHandler;

    @androidx.databinding.Bindable
    protected int mIsMerchOn;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.PriceInfoViewModel mPriceInfo;

    public CabinBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setHandler(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.ProductModalActionHandler handler) {
        mHandler = handler;
    }

    public void setIsMerchOn(int isMerchOn) {
        mIsMerchOn = isMerchOn;
    }

    public void setPriceInfo(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.PriceInfoViewModel priceInfo) {
        mPriceInfo = priceInfo;
    }
}
