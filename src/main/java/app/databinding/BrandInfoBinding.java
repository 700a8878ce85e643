package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.ImageBindingAdapter;
import com.cynorix.mobile.android.basemodule.uikit.view.image.ImageFetcherView;
import com.cynorix.mobile.android.productModalPages.viewModel.ProductModalBrandViewModel;

/**
 * Binding of layout brand_info, included by FlightSpecificProductModalBinding2 and ProductModalBinding: the brand's
 * picture, super header, name, description and disclaimer.
 */
public class BrandInfoBinding extends ObservingLayoutBinding {
    @androidx.databinding.Bindable
    protected ProductModalBrandViewModel mBrandViewModel;

    public BrandInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public void setBrandViewModel(@Nullable ProductModalBrandViewModel brandViewModel) {
        mBrandViewModel = brandViewModel;
        invalidateAll();
    }

    public void setProductModalBrandViewModel(@Nullable ProductModalBrandViewModel productModalBrandViewModel) {
        setBrandViewModel(productModalBrandViewModel);
    }

    private TextView text(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected void bindViews() {
        ProductModalBrandViewModel brand = mBrandViewModel;
        if (brand != null) {
            ImageBindingAdapter.setImageUrl(getRoot().<ImageFetcherView>findViewById(R.id.brand_image), brand.getImageUrl());
            showText(text(R.id.brand_super_header), brand.getSuperHeader());
            showText(text(R.id.brand_name), brand.getName());
            showText(text(R.id.brand_description), brand.getDescription());
            showText(text(R.id.brand_disclaimer), brand.getDisclaimer());
        }
    }
}
