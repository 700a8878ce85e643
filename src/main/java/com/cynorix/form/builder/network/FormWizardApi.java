/*
 * Retrofit interface that POSTs a wizard request body to the relative path "wizard" with fixed
 * mobile headers, emitting the raw response body through an RxJava Observable.
 */
package com.cynorix.form.builder.network;

import io.reactivex.Observable;

import retrofit2.http.Headers;
import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.ResponseBody;

public interface FormWizardApi {

    @Headers({"X-Adapter: mobile",
            "X-APP-ROUTE: SL-RSB",
            "appId: mobile",
            "channelId: mobile",
            "isMobile: true"})
    @POST("wizard")
    Observable<ResponseBody> submitWizard(@Body FormWizardRequest wizardRequest);
}
