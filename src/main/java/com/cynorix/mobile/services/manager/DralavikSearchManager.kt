/*
 * Wraps a search client so callers get one method per search style, each forwarding a cache key
 * and a request built from its arguments and returning the client's Single or Observable
 * unchanged. No results are transformed or cached here; the key is only passed on. The companion
 * factory builds the client from interceptors fetched through the app's entry point plus a request
 * type.
 */
package com.cynorix.mobile.services.manager

import apiclient.ApiClientFactory
import android.content.Context
import api.EdocsSearchClient
import app.di.AppDependencies
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactRequest
import com.cynorix.mobile.services.bean.dralavik.EDocSearchByContactResponse
import com.cynorix.mobile.services.bean.dralavik.DralavikSearchResponse
import io.reactivex.Observable
import io.reactivex.Single
import entrypoint.EntryPointAccessor

class DralavikSearchManager(private val apiClient: EdocsSearchClient) {

  fun searchByPhoneAndLastName(
    phoneNumber: String,
    lastName: String,
    cacheKey: String
  ): Single<EDocSearchByContactResponse> {
    // Only last name and phone go into the request; its other fields keep their defaults.
    return apiClient.searchByPhoneAndLastName(cacheKey,
      EDocSearchByContactRequest(lastName = lastName, phone = phoneNumber))
  }

  fun getDralavikSearch(cacheKey: String): Observable<DralavikSearchResponse> {
    return apiClient.getDralavikSearch(cacheKey)
  }

  fun searchByContact(
    phoneNumber: String,
    countryCode: String? = null,
    lastName: String,
    cacheKey: String
  ): Single<EDocSearchByContactResponse> {
    // countryCode defaults to null and sits before lastName, so a caller omitting it must name the
    // later arguments.
    return apiClient.searchByContact(cacheKey,
      EDocSearchByContactRequest(phoneCountryCode = countryCode, phone = phoneNumber, lastName = lastName))
  }

  fun searchByAuthenticationCode(authenticationCode: String, cacheKey: String):
    Single<EDocSearchByContactResponse> {
    // The code is sent as a bare string, not wrapped in a request object.
    return apiClient.searchByAuthenticationCode(cacheKey, authenticationCode)
  }

  fun searchByAuthenticationMode(authenticationMode: String, cacheKey: String):
    Single<EDocSearchByContactResponse> {
    return apiClient.searchByAuthenticationMode(cacheKey,
      EDocSearchByContactRequest(authMethodCode = authenticationMode))
  }

  companion object {
    fun create(context: Context, requestType: RequestType): DralavikSearchManager {
      val hiltInterceptors =
        EntryPointAccessor
          .get(context, AppDependencies::class.java)
          .provideInterceptors()
      val apiClient = ApiClientFactory
        .build(context, requestType, hiltInterceptors)
        .create(EdocsSearchClient::class.java)
      return DralavikSearchManager(apiClient = apiClient)
    }
  }
}
