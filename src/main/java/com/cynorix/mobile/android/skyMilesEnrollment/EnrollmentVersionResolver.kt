/*
 * Maps feature flags to an enrollment version string.
 */
package com.cynorix.mobile.android.skyMilesEnrollment

import toggles.FeatureFlagChecker

object EnrollmentVersionResolver {
    fun resolveVersion(togglesManager: FeatureFlagChecker): String {
        // Branches are checked in order, so with both flags on the result is "v6", and with
        // neither on it is "v4".
        return when {

            togglesManager.isFeatureEnabled("name_length_change") -> "v6"

            togglesManager.isFeatureEnabled("zulu_skymiles_enrollment") -> "v5"

            else -> "v4"

        }
    }

}
