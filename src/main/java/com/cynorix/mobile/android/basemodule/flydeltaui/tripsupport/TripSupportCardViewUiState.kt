/*
 * Holds what the trip-support card shows and derives its status-dependent title and color from
 * iropStatus. The body, button text and accessibility ids are fixed whatever the status.
 * getTitleResId and statusColor both map the two delayed statuses to delayed resources, the two
 * cancelled statuses to cancelled ones, and every other IropType to the generic ones.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.tripsupport

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.android.basemodule.uikit.util.IropType
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.StringIds

/**
 * onButtonClick is passed unchanged to whichever button style the card picks.
 */
data class TripSupportCardViewUiState(
  private val isUnaccompaniedMinor: Boolean,
  val iropStatus: IropType,
  val onButtonClick: () -> Unit,
) {
  @StringRes
  @VisibleForTesting
  val bodyResId = StringIds.tripSupportBody
  @StringRes
  @VisibleForTesting
  val buttonTextResId = StringIds.tripSupportButton
  /**
   * Reuses the button text id, so screen readers announce the visible label.
   */
  @StringRes
  @VisibleForTesting
  val buttonAccessibilityResId = buttonTextResId
  @StringRes
  fun getTitleResId() : Int {
    return when (iropStatus) {
      IropType.IROP_DELAYED_UNPROTECTED -> StringIds.flightDelayedTitle
      IropType.IROP_DELAYED_PROTECTED -> StringIds.flightDelayedTitle
      IropType.IROP_CANCELLED_PROTECTED -> StringIds.flightCancelledTitle
      IropType.IROP_CANCELLED_UNPROTECTED -> StringIds.flightCancelledTitle
      else -> StringIds.tripSupportTitle
    }
  }

  val statusColor : Color
    @Composable
    get() {
      return when (iropStatus) {
        IropType.IROP_DELAYED_UNPROTECTED -> AirlineDimens.colors.statusDelayed
        IropType.IROP_DELAYED_PROTECTED -> AirlineDimens.colors.statusDelayed
        IropType.IROP_CANCELLED_PROTECTED -> AirlineDimens.colors.statusCancelled
        IropType.IROP_CANCELLED_UNPROTECTED -> AirlineDimens.colors.statusCancelled
        else -> AirlineDimens.colors.statusDefault
      }
    }
}
