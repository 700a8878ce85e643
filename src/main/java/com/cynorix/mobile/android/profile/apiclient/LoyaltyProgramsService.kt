/*
 * Wraps the loyalty programs client and chooses where fetches come from. getLoyaltyPrograms checks
 * the zulu_get_info flag on every call. When the flag is on, the fetch goes through
 * LoyaltyProgramsGetInfoDataSource and passes the facade_rewrite_getInfo flag along. Otherwise it
 * calls the Retrofit client with a one-day cache key and unwraps the Cacheable result. Add, update
 * and delete go straight to the client, and create builds that client through ApiClientFactory
 * with V2 requests.
 */
package com.cynorix.mobile.android.profile.apiclient

import android.content.Context
import app.di.AppDependencies
import app.networkcache.CacheKey
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.loyaltyprograms.model.GetInfoResponseWrapper
import com.cynorix.mobile.android.loyaltyprograms.model.LegacyLoyaltyProgramsAddRequest
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsDeleteRequest
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsGetInfoRequest
import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramsUpdateRequest
import apiclient.ApiClientFactory as APIClientFactory
import io.reactivex.Observable
import okhttp3.ResponseBody
import java.util.Locale

class LoyaltyProgramsService constructor(private val loyaltyProgramsApiClient: LoyaltyProgramsApiClient) {
    fun getLoyaltyPrograms(loyaltyProgramsGetInfoRequest: LoyaltyProgramsGetInfoRequest): Observable<GetInfoResponseWrapper> {
        return if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_get_info")) {
            LoyaltyProgramsGetInfoDataSource().getLoyaltyMessagesGetInfoViaRXSingle(loyaltyProgramsGetInfoRequest, DeltaApplication.environmentsManager.isFeatureEnabled("facade_rewrite_getInfo"))
        } else {
            // For example, requestedContent "Programs" gives the key text
            // "getinforequest_programs". Lowercasing with Locale.ROOT keeps keys the same whatever
            // the device locale, so different content types get separate cache entries.
            var cacheKey = CacheKey.create(String.format(Locale.US, "getinforequest_%s", loyaltyProgramsGetInfoRequest.requestedContent.lowercase(
                Locale.ROOT)),
                CACHE_DURATION_MILLIS).toString()

            // fromCallable calls get() only on subscription, and an exception from get() arrives
            // as onError instead of being thrown.
            loyaltyProgramsApiClient.getInfo(cacheKey, loyaltyProgramsGetInfoRequest)
                .flatMap { Observable.fromCallable { it.get() } }
        }
    }

    fun addLegacyProgram(legacyLoyaltyProgramsAddRequest: LegacyLoyaltyProgramsAddRequest): Observable<ResponseBody> {
        return loyaltyProgramsApiClient.addLegacyProfile(legacyLoyaltyProgramsAddRequest)
    }

    fun updateProgram(loyaltyProgramsUpdateRequest: LoyaltyProgramsUpdateRequest): Observable<ResponseBody> {
        return loyaltyProgramsApiClient.updateProfile(loyaltyProgramsUpdateRequest)
    }

    fun deleteProgram(loyaltyProgramsDeleteRequest: LoyaltyProgramsDeleteRequest): Observable<ResponseBody> {
        return loyaltyProgramsApiClient.deleteProfile(loyaltyProgramsDeleteRequest)
    }

    companion object {

        fun create(context: Context?): LoyaltyProgramsService {

            // Interceptors come from the app's dependency entry point when a context is given
            val appDependencies = context?.let { dagger.hilt.android.EntryPointAccessors.fromApplication(it, AppDependencies::class.java) }

            // With a null context, no entry point is looked up and null interceptors are passed to
            // the factory.
            return APIClientFactory.build(context, RequestType.V2, appDependencies?.provideInterceptors()).create(LoyaltyProgramsApiClient::class.java)
                .let { LoyaltyProgramsService(it) }
        }
    }
}
