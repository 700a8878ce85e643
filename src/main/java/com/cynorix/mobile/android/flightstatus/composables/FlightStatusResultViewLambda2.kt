/*
 * Shows one localized label, title-cased through StringUtils and set in the theme's label font; it
 * keeps no state.
 */
package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

object FlightStatusResultViewLambda2 {
    @Composable
    fun invoke() {
        // Casing is applied after the lookup, whatever the locale's string is.
        Text(
            text = StringUtils.convertToTitleCase(stringResource(ResourceIds.distance)),
            style = AirlineDimens.getFonts().labelStyle()
        )
    }
}
