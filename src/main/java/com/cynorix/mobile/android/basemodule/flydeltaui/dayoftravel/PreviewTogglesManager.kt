package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import app.secrets.EnvironmentHolder
import toggles.FeatureFlagChecker

/**
 * The feature toggles a composable preview runs with: the app's toggle manager, which the network module
 * registers in EnvironmentHolder at start.
 */
fun previewTogglesManager(): FeatureFlagChecker =
    FeatureFlagChecker(requireNotNull(EnvironmentHolder.getEnvironmentsManager()))
