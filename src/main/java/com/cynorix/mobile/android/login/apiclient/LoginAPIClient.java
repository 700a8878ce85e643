/*
 * Retrofit interface that posts a LoginRequest as the body to the relative path user/login and
 * emits the parsed LoginResponse as an RxJava Observable.
 */
package com.cynorix.mobile.android.login.apiclient;

import com.cynorix.mobile.android.core.domain.oauth.model.LoginRequest;
import com.cynorix.mobile.android.core.domain.oauth.model.LoginResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginAPIClient {
    @POST("user/login")
    Observable<LoginResponse> doLogin(@Body LoginRequest loginRequest);
}
