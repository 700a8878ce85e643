/*
 * Posts a BrandsRequestBody to /brands or /allBrands and maps the reply onto GPMViewModel, sending
 * the device type as a header.
 */
package app.api;

import com.cynorix.mobile.android.productModalPages.genericProductModal.viewModel.GPMViewModel;
import com.cynorix.mobile.services.bean.gpm.BrandsRequestBody;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface GpmApi {
    /**
     * Both paths start with a slash, so they resolve from the host root.
     */
    @POST("/brands")
    Single<GPMViewModel> getBrands(@Header("deviceType") String deviceType, @Body BrandsRequestBody brandsRequestBody);

    @POST("/allBrands")
    Single<GPMViewModel> getAllBrands(@Header("deviceType") String deviceType, @Body BrandsRequestBody brandsRequestBody);
}
