/*
 * Holds an optional brand icon composable plus global and regional upgrade descriptions, all null
 * by default.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model

import androidx.compose.runtime.Composable

data class BrandInfo(
    var drawableComposableIndicator: (@Composable () -> Unit)? = null,
    var globalUpgradeDescription: String? = null,
    var regionalUpgradeDescription: String? = null,
)
