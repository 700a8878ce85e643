/*
 * Shows one localized label, title-cased through StringUtils and drawn in the theme's label style,
 * with no state of its own.
 */
package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

object FlightStatusResultViewLambda1 {
    /**
     * Callable only within composition, because stringResource reads the current resources.
     */
    @Composable
    fun invoke() {
        Text(
            text = StringUtils.convertToTitleCase(stringResource(ResourceIds.inbound_flight)),
            style = AirlineDimens.getFonts().labelStyle()
        )
    }
}
