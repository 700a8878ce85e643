/*
 * Retrofit interface for the loyalty programs endpoints, where every call is a POST that returns
 * an RxJava Observable. getInfo sends its cache key in a Cache-Config header and returns a
 * Cacheable wrapper, which callers must unwrap. Add, update and delete all post to the same
 * manageProfile path and differ only in the type of request body. These three return the raw
 * ResponseBody unparsed.
 */
package com.cynorix.mobile.android.profile.apiclient

import com.cynorix.mobile.android.basemodule.network.models.Cacheable
import com.cynorix.mobile.android.loyaltyprograms.model.GetInfoResponseWrapper
import com.cynorix.mobile.android.loyaltyprograms.model.LegacyLoyaltyProgramsAddRequest
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsDeleteRequest
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsGetInfoRequest
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsUpdateRequest
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface LoyaltyProgramsApiClient {
    @POST("/getInfo")
    fun getInfo(@Header("Cache-Config") cacheConfig: String, @Body loyaltyProgramsGetInfoRequest: LoyaltyProgramsGetInfoRequest): Observable<Cacheable<GetInfoResponseWrapper>>

    @POST("/manageProfile")
    fun addLegacyProfile(@Body legacyLoyaltyProgramsAddRequest: LegacyLoyaltyProgramsAddRequest): Observable<ResponseBody>

    @POST("/manageProfile")
    fun updateProfile(@Body loyaltyProgramsUpdateRequest: LoyaltyProgramsUpdateRequest): Observable<ResponseBody>

    @POST("/manageProfile")
    fun deleteProfile(@Body loyaltyProgramsDeleteRequest: LoyaltyProgramsDeleteRequest): Observable<ResponseBody>
}
