package app.login2

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Options of an alternate login flow.
 *
 * @param cacheKey Cache key of the flow.
 * @param isReshop Indicates whether login was requested from the reshop flow.
 * @param isForceLogin Indicates whether login is forced.
 * @param isBiometricChecked Indicates whether the biometric option is checked.
 */
@StabilityInferred(parameters = 0)
data class AlternateLoginFlows(
    val cacheKey: String,
    val isReshop: Boolean,
    val isForceLogin: Boolean,
    val isBiometricChecked: Boolean,
)
