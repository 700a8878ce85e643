/*
 * Keeps one reusable composable lambda that shows FindTripHelpView with the localized help text
 * and an empty callback, built once when the object is first loaded.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.findtrip

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import resources.StringIds

internal object ComposableSingletonsFindTripHelpViewKt {
    @Suppress("UNCHECKED_CAST")
    val findTripHelpViewLambda1: @Composable () -> Unit = composableLambdaInstance(
        -1219487533,
        false
    ) @Composable {
        FindTripHelpView(stringResource(StringIds.findTripHelpText), {})
    } as @Composable () -> Unit
}
