/*
 * Fetches brand data through a V3 API client, sending the device type with each call. The app id
 * and channel id are read once into static fields and shared by every instance. fetchBrands and
 * fetchBrandsByIds differ only in the brand list they place in the body and the API method they
 * call.
 */
package com.cynorix.mobile.services.manager;

import apiclient.ApiClientFactory;

import android.content.Context;

import app.api.GpmApi;
import app.di.AppDependencies;
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;
import com.cynorix.mobile.android.productModalPages.genericProductModal.viewModel.GPMViewModel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.RequestFactoryHelper;
import com.cynorix.mobile.services.bean.gpm.BrandsRequestBody;

import io.reactivex.Single;

import java.util.List;

import entrypoint.EntryPointAccessor;

public class GpmBrandsManager {
    private GpmApi brandsApi;
    private String deviceType;

    /**
     * Each static value comes from its own RequestInfo produced when the class is first
     * initialized, so changes made later are not picked up.
     */
    private static final String appId = RequestFactoryHelper.requestInfo().getAppId();
    private static final String channelId = RequestFactoryHelper.requestInfo().getChannelId();


    GpmBrandsManager(GpmApi brandsApi, String deviceType) {
        this.brandsApi = brandsApi;
        this.deviceType = deviceType;
    }

    public static GpmBrandsManager create(Context context) {
        AppDependencies entryPoint = EntryPointAccessor.get(context, AppDependencies.class);
        ApiClientFactory apiClient = ApiClientFactory.build(context, RequestType.V3, entryPoint.provideInterceptors());

        return new GpmBrandsManager(
                apiClient.create(GpmApi.class),
                DeltaAndroidUIUtils.getDeviceType(context));
    }

    public Single<GPMViewModel> fetchBrands() {
        // A null brand list is passed here, while fetchBrandsByIds passes the caller's list in the
        // same position.
        return brandsApi.getAllBrands(deviceType, new BrandsRequestBody(appId, null, channelId, "gpm"));
    }

    public Single<GPMViewModel> fetchBrandsByIds(List<String> brands) {
        return brandsApi.getBrands(deviceType, new BrandsRequestBody(appId, brands, channelId, "gpm"));
    }


}
