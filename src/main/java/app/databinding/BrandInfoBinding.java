package app.databinding;

/** Binding of layout brand_info, included by FlightSpecificProductModalBinding2 and ProductModalBinding: it keeps the brand view model they give it. */
public class BrandInfoBinding extends app.databinding.LayoutRootBinding {
    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel mBrandViewModel;

    public BrandInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root);
    }

    public void setBrandViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel brandViewModel) {
        mBrandViewModel = brandViewModel;
    }

    public void setProductModalBrandViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel productModalBrandViewModel) {
        mBrandViewModel = productModalBrandViewModel;
    }
}
