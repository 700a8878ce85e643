/*
 * Sends collected wizard answers to the backend. create wires a FormWizardApi through a V3
 * ApiClientFactory using the interceptors from the Hilt AppDependencies entry point, and submit
 * wraps each answer map in a FormWizardRequest whose endpoint is always "wizard", tagged with this
 * service's id and version.
 */
package com.cynorix.form.builder.network;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType;

import apiclient.ApiClientFactory;
import app.di.AppDependencies;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public class FormWizardService {

    private FormWizardApi api;

    private String version;

    private String id;

    /**
     * Takes version before id, while create takes id before version; swapping them here swaps the
     * two values in every request.
     */
    public FormWizardService(FormWizardApi api, String version, String id) {
        this.api = api;
        this.version = version;
        this.id = id;
    }

    public static FormWizardService create(Context context, String id, String version) {
        AppDependencies appDependencies = dagger.hilt.android.EntryPointAccessors.fromApplication(context, AppDependencies.class);
        ApiClientFactory clientFactory = ApiClientFactory.build(context, RequestType.V3, appDependencies.provideInterceptors());
        FormWizardApi api = clientFactory.create(FormWizardApi.class);
        return new FormWizardService(api, version, id);
    }


    public Observable<ResponseBody> submit(Map<String, String> data) {
        return api.submitWizard(new FormWizardRequest(data, "wizard", this.id, this.version));
    }
}
