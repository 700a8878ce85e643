/*
 * Contract for toggle sources, which report results through a ToggleListener callback.
 */
package com.cynorix.mobile.android.serversidetoggles.services

interface RemoteToggleSource {
    fun fetchToggles(listener: ToggleListener)
}
