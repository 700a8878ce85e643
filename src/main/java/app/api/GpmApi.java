package app.api;

import com.cynorix.mobile.android.productModalPages.genericProductModal.viewModel.GPMViewModel;
import com.cynorix.mobile.services.bean.gpm.BrandsRequestBody;

import io.reactivex.p_2;
import mr.a_2;
import mr.i_2;
import mr.o_2;

/**
 * Both paths start with a slash, and deviceType is passed apart from the body on each call.
 */
public interface GpmApi {
    @o_2("/brands")
    p_2<GPMViewModel> getBrands(@i_2("deviceType") String deviceType, @a_2 BrandsRequestBody brandsRequestBody);

    @o_2("/allBrands")
    p_2<GPMViewModel> getAllBrands(@i_2("deviceType") String deviceType, @a_2 BrandsRequestBody brandsRequestBody);
}
