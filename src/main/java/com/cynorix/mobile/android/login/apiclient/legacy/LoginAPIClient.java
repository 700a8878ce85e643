/*
 * Older login endpoint: it posts the same LoginRequest to the relative path login but parses the
 * reply as LoginRootNodeResponse instead of LoginResponse.
 */
package com.cynorix.mobile.android.login.apiclient.legacy;

import com.cynorix.mobile.android.core.domain.oauth.model.LoginRequest;
import com.cynorix.mobile.android.login.models.legacy.LoginRootNodeResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginAPIClient {
    @POST("login")
    Observable<LoginRootNodeResponse> doLogin(@Body LoginRequest loginRequest);
}
