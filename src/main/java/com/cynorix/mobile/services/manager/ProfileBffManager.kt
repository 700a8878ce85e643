/*
 * Exposes one call that wraps the requested data type names in a request and returns the client's
 * observable, plus a factory that builds that client with interceptors taken from the app's entry
 * point and the given request type.
 */
package com.cynorix.mobile.services.manager

import apiclient.ApiClientFactory
import android.content.Context
import api.ProfileBffClient
import app.di.AppDependencies
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoRequest
import com.cynorix.mobile.services.bean.profilebff.GetSelectiveCustomerInfoResponse
import io.reactivex.Observable
import entrypoint.EntryPointAccessor

class ProfileBffManager(private val profileBffClient: ProfileBffClient) {

  fun getSelectiveCustomerInfo(
    dataTypes: List<String>
  ): Observable<GetSelectiveCustomerInfoResponse> =
    profileBffClient.getSelectiveCustomerInfo(GetSelectiveCustomerInfoRequest(dataTypes))

  companion object {
    fun create(context: Context, requestType: RequestType): ProfileBffManager {
      val hiltInterceptors =
        EntryPointAccessor
          .get(context, AppDependencies::class.java)
          .provideInterceptors()
      val apiClient = ApiClientFactory
        .build(context, requestType, hiltInterceptors)
        .create(ProfileBffClient::class.java)
      return ProfileBffManager(apiClient)
    }
  }
}
