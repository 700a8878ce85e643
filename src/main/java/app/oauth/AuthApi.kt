/*
 * Declares a Retrofit interface for an OAuth 2.0 authorization server and a login service. The two
 * authorization GETs, and the POSTs that take their full target address through @Url, all send the
 * fixed X-XSRF-Header and return Observable<AuthorizationResponse>. The token endpoint trades
 * either an authorization code or a refresh token for an AccessTokenResponse. Most methods return
 * RxJava Observables, while refreshAccessToken and loginAndGetDashboardCall return a Call.
 */
package app.oauth

import com.cynorix.mobile.android.basemodule.commons.models.AuthorizationResponse
import com.cynorix.mobile.android.basemodule.commons.models.SubmitDevice
import com.cynorix.mobile.android.core.domain.oauth.model.AccessTokenResponse
import com.cynorix.mobile.android.core.domain.oauth.model.ContinueUser
import com.cynorix.mobile.android.core.domain.oauth.model.LoginAndGetDashboardRequest
import com.cynorix.mobile.android.core.domain.oauth.model.LoginAndGetDashboardResponse
import com.cynorix.mobile.android.core.domain.oauth.model.RememberUser
import com.cynorix.mobile.android.core.domain.oauth.model.User
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Keeps Kotlin from emitting wildcard generic types in the Java signatures that Retrofit reads
 * through reflection.
 */
@JvmSuppressWildcards
interface AuthApi {

    /**
     * Sends the form-encoded fields of OAuth token revocation and leaves the response as a raw,
     * unparsed ResponseBody.
     */
    @FormUrlEncoded
    @POST("/as/revoke_token.oauth2")
    fun revokeToken(@Field("token") token: String, @Field("token_type_hint") tokenTypeHint: String, @Field("client_id") clientId: String): Observable<ResponseBody>

    /**
     * Authorization-code exchange with PKCE: code_verifier must be the secret from which the
     * code_challenge sent to the authorization endpoint was derived, or the server rejects the
     * code.
     */
    @FormUrlEncoded
    @POST("/as/token.oauth2")
    fun requestAccessToken(@Field("grant_type") grantType: String, @Field("code") code: String, @Field("code_verifier") codeVerifier: String, @Field("client_id") clientId: String):
            Observable<AccessTokenResponse>

    @Headers("X-XSRF-Header:PingFederate")
    @POST
    fun submitDeviceFingerprint(
        @Url fingerPrintUrl: String,
        @Body submitDevice: SubmitDevice?,
        @Query("action") action: String?
    ): Observable<AuthorizationResponse>
    
    /**
     * Only action may be null here. Unlike authorizeWithChallenge, this sends prompt but no
     * code_challenge_method and no v parameter.
     */
    @GET("/as/authorization.oauth2")
    @Headers("X-XSRF-Header:PingFederate")
    fun authorize(
        @Query("client_id") clientId: String,
        @Query("response_type") responseType: String,
        @Query("state") state: String,
        @Query("scope") scope: String,
        @Query("response_mode") responseMode: String,
        @Query("prompt") prompt: String,
        @Query("code_challenge") codeChallenge: String,
        @Query("action") action: String?
    ): Observable<AuthorizationResponse>

    /**
     * Returns a Call rather than an Observable, so the caller decides between execute and enqueue. Unlike
     * the other token requests, no client_id is sent.
     */
    @FormUrlEncoded
     @POST("/as/token.oauth2")
    fun refreshAccessToken(@Field("grant_type") grantType: String, @Field("refresh_token") refreshToken: String): Call<AccessTokenResponse>
    
    @Headers("X-XSRF-Header:PingFederate")
    @POST
    fun rememberDevice(
        @Url rememberDeviceUrl: String,
        @Body continueUser: ContinueUser,
        @Query("action") action: String?
    ): Observable<AuthorizationResponse>

    /**
     * Every parameter is nullable, and Retrofit drops a null query parameter from the URL. For
     * example, a null flowType sends no v at all.
     */
    @GET("/as/authorization.oauth2")
    @Headers("X-XSRF-Header:PingFederate")
    fun authorizeWithChallenge(
        @Query("client_id") clientId: String?,
        @Query("response_type") responseType: String?,
        @Query("state") state: String?,
        @Query("scope") scope: String?,
        @Query("response_mode") responseMode: String?,
        @Query("code_challenge") codeChallenge: String?,
        @Query("code_challenge_method") codeChallengeMethod: String?,
        @Query("action") action: String?,
        @Query("v") flowType: String?
    ): Observable<AuthorizationResponse>
    
    @Headers("X-XSRF-Header:PingFederate")
    @POST
    fun rememberUser(
        @Url rememberUserUrl: String?,
        @Body rememberUser: RememberUser?,
        @Query("action") action: String?): Observable<AuthorizationResponse>
    
    /**
     * Shares its path with loginAndGetDashboardCall and differs only in returning an Observable.
     * Neither sends the X-XSRF-Header. The leading slash resolves the path from the root of the
     * base URL's host.
     */
    @POST("/user/loginAndGetDashBrdData")
    fun loginAndGetDashboard(
        @Body loginAndGetDashboardRequest: LoginAndGetDashboardRequest
    ): Observable<LoginAndGetDashboardResponse>
    @POST("/user/loginAndGetDashBrdData")
    fun loginAndGetDashboardCall(
        @Body loginAndGetDashboardRequest: LoginAndGetDashboardRequest
    ): Call<LoginAndGetDashboardResponse>

    /**
     * Posts the User body to a caller-supplied address so the server can check the credentials.
     * The result comes back as an AuthorizationResponse, like the other steps of the flow.
     */
    @Headers("X-XSRF-Header:PingFederate")
    @POST
    fun checkUsernameAndPassword(
        @Url checkUsernameAndPasswordUrl: String?,
        @Body user: User?,
        @Query("action") action: String?
    ): Observable<AuthorizationResponse>
}
