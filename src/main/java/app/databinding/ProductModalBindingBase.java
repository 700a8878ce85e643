package app.databinding;

/**
 * Views and variables of layout generic_product_fragment, which ProductModalBinding binds.
 */
public abstract class ProductModalBindingBase extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final app.databinding.BrandInfoBinding brandInfoBinding;

    @androidx.annotation.NonNull
    public final android.widget.ScrollView scrollView;

    @androidx.annotation.NonNull
    public final app.databinding.MediaInfoBinding mediaInfoBinding;

    @androidx.annotation.NonNull
    public final app.databinding.SeatExperienceBinding seatExperienceBinding;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout rootLayout;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel mProductModalBrandViewModel;

    protected ProductModalBindingBase(Object _bindingComponent, android.view.View _root, int _localFieldCount, app.databinding.BrandInfoBinding brandInfoBinding, android.widget.ScrollView scrollView, app.databinding.MediaInfoBinding mediaInfoBinding, app.databinding.SeatExperienceBinding seatExperienceBinding, android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brandInfoBinding = brandInfoBinding;
        this.scrollView = scrollView;
        this.mediaInfoBinding = mediaInfoBinding;
        this.seatExperienceBinding = seatExperienceBinding;
        this.rootLayout = rootLayout;
    }

    public abstract void setProductModalBrandViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel productModalBrandViewModel);
}
