/*
 * Passes the connected cabin configuration request straight to the API client and returns its
 * Observable unchanged, adding no scheduler or error handling here.
 */
package com.cynorix.mobile.android.mirivik.services

import com.cynorix.mobile.android.mirivik.models.ConnectedCabinConfiguration

import connectedcabin.ConnectedCabinApiClient

import io.reactivex.Observable

class ConnectedCabinService(private val connectedCabinApiClient: ConnectedCabinApiClient) {
    fun fetchConnectedCabinConfiguration(): Observable<ConnectedCabinConfiguration> {
        return connectedCabinApiClient.fetchConfiguration()
    }
}
