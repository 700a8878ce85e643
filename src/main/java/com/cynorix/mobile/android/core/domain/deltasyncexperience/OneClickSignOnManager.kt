/*
 * Groups the configure, connect and cache-request calls for on-board Wi-Fi, and the cache request
 * suspends.
 */
package com.cynorix.mobile.android.core.domain.deltasyncexperience

class OneClickSignOnManager {

    fun configureWifiNetwork(){

    }

    fun connectToWifiNetwork(){

    }

    suspend fun makeOnBoardWifiCacheRequest(){

    }

}
