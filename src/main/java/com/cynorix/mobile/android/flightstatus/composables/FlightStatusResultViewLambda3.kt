/*
 * Shows one localized label in the theme's label style.
 */
package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

object FlightStatusResultViewLambda3 {
    @Composable
    fun invoke() {
        // Unlike the sibling labels, this resource text is shown as it is, without title-casing.
        Text(
            text = stringResource(ResourceIds.result_label),
            style = AirlineDimens.getFonts().labelStyle()
        )
    }
}
