/*
 * Holds a Composable lambda that renders TripSupportCardView for a non-connecting flight with
 * IropType.IROP_DELAYED_UNPROTECTED and a button that does nothing.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.tripsupport

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.basemodule.uikit.util.IropType

object TripSupportCardViewSingletons {
    /**
     * Because this is a property of an object, the lambda is created once and shared by every
     * caller.
     */
    val tripSupportCardPreview  = @Composable {
        TripSupportCardView(
            TripSupportCardViewUiState(
                isInConnectingFlight = false,
                iropType = IropType.IROP_DELAYED_UNPROTECTED,
                onButtonClick = {}
            )
        )
    }
}
