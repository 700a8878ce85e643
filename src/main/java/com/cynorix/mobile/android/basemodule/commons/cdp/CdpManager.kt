package com.cynorix.mobile.android.basemodule.commons.cdp

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.cdp.model.CDPOfferModels
import com.cynorix.mobile.dorlefen.models.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import preferences.SharedPreferenceStore

/**
 * Loads and keeps the customer data platform's offers (propositions) for the signed-in member.
 * The app module provides [EnabledCdpManager] when the environment enables CDP, else
 * [DefaultCdpManager].
 */
interface CdpManager {
    /** Whether the member's offers are loaded, so a fetch can wait for the refresh interval. */
    fun isDataLoaded(): Boolean

    /** Fetches the member's offers; [shouldRefresh] replaces offers already loaded. */
    fun fetchCdpData(
        context: Context,
        preferenceStore: SharedPreferenceStore,
        smNumber: String,
        shouldRefresh: Boolean,
        environment: String?,
        devMenuValue: Any?
    )

    /** Forgets the offers of the member who signs out. */
    fun clearUser(smNumber: String)
}

/** CDP turned off: there is nothing to load, so it counts as loaded and fetches nothing. */
class DefaultCdpManager : CdpManager {
    override fun isDataLoaded(): Boolean = true

    override fun fetchCdpData(
        context: Context,
        preferenceStore: SharedPreferenceStore,
        smNumber: String,
        shouldRefresh: Boolean,
        environment: String?,
        devMenuValue: Any?
    ) = Unit

    override fun clearUser(smNumber: String) = Unit
}

/** CDP turned on: fetches the member's propositions through [CDPAutomationRequest]. */
class EnabledCdpManager : CdpManager {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var loadedFor: String? = null

    @Volatile
    private var fetchingFor: String? = null

    @Volatile
    var offers: CDPOfferModels? = null
        private set

    override fun isDataLoaded(): Boolean = loadedFor != null

    override fun fetchCdpData(
        context: Context,
        preferenceStore: SharedPreferenceStore,
        smNumber: String,
        shouldRefresh: Boolean,
        environment: String?,
        devMenuValue: Any?
    ) {
        if (loadedFor == smNumber && !shouldRefresh) return
        fetchingFor = smNumber
        scope.launch {
            // A failed fetch leaves the earlier offers (if any) and the loaded state as they were.
            val result = CDPAutomationRequest().getCdpResponse()
            if (result is SuccessResult) {
                synchronized(this@EnabledCdpManager) {
                    if (fetchingFor == smNumber) {
                        offers = result.data
                        loadedFor = smNumber
                    }
                }
            }
        }
    }

    override fun clearUser(smNumber: String) {
        synchronized(this) {
            if (fetchingFor == smNumber) {
                fetchingFor = null
            }
            if (loadedFor == smNumber) {
                loadedFor = null
                offers = null
            }
        }
    }
}
