/*
 * Gives access to the network layer's shared objects: the environment ConfigStore, the
 * NetworkCache client, the CdpManager, the ToggleManager and the FeatureFlagChecker.
 */
package com.cynorix.mobile.android.basemodule.network.injection

import com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager
import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import app.networkcache.NetworkCache
import toggles.FeatureFlagChecker

interface NetworkEntryPoint {
    fun getEnvironment(): ConfigStore
    fun getApiClient(): NetworkCache
    fun getCdp(): CdpManager
    fun getEnvironmentManager(): ToggleManager
    fun getTogglesManager(): FeatureFlagChecker
}
