package app.databinding;

/** Binding of an included layout: the members that FlightSpecificProductModalBinding2, ProductModalBinding use. */
public abstract class BrandInfoBinding extends androidx.databinding.ViewDataBinding {
    protected BrandInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setBrandViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel brandViewModel);

    public abstract void setProductModalBrandViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel productModalBrandViewModel);
}
