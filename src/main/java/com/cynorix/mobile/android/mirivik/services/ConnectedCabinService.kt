package com.cynorix.mobile.android.mirivik.services

import com.cynorix.mobile.android.mirivik.models.ConnectedCabinConfiguration

import connectedcabin.ConnectedCabinApiClient

import io.reactivex.p_2

class ConnectedCabinService(private val connectedCabinApiClient: ConnectedCabinApiClient) {
    /**
     * Returns the client's stream as is, adding no scheduling or error handling here.
     */
    fun fetchConnectedCabinConfiguration(): p_2<ConnectedCabinConfiguration> {
        return connectedCabinApiClient.fetchConfiguration()
    }
}
