/*
 * Bundles the display data for one boarding pass and picks, once at construction, the QR code
 * state that the pass shows. Most fields pass straight through to the UI. uiState is the only
 * derived value, and it is built from errorMessage, ebpData and isValdaTorRunning, with
 * getErrorState handling the error branch. errorMessage is a plain constructor parameter, not a
 * property, so it is read only while uiState is initialized.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

class BoardingPassViewModel(
    val name: String,
    val confirmationNumber: String,
    val customerId: String,
    val originAirportCode: String,
    val documentStatus: String? = null,
    val infantInArms: String? = null,
    val seatLabel: String? = null,
    val seat: String? = null,
    val seatAction: () -> Unit = {},
    val loyaltyMember: String? = null,
    val flightLabel: String? = null,
    val flightNumber: String,
    val dateLabel: String? = null,
    val date: String,

    val zoneLabel: String? = null,
    val zone: String? = null,
    val zoneAction: () -> Unit = {},

    val backgroundColors: StartEndViewModel? = null,
    val boardingPassIndicators: BadgeGridViewModel,
    val boardingPassTopBannerViewModel: TextRowViewModel?,
    val ebpData: BoardingPassState = BoardingPassState(
        isCheckedIn = false
    ),
    val payAvailabilityStatus: LiveData<Int>? = null,
    errorMessage: String? = null,
    private val isAllowedToShowDefaultError: Boolean = false,
    private val defaultErrorText: String,
    private val isValdaTorRunning: MutableState<Boolean> = mutableStateOf(false)
) : ViewModel() {

    companion object {
        /**
         * This value lives on the companion, so every boarding pass shares the same 124 dp banner
         * width.
         */
        val bannerWidth = 124.dp
    }

    // This is computed once, at construction, so a later change to isValdaTorRunning does not
    // update it. Any non-null errorMessage, even a blank one, takes the error path. Otherwise a
    // bitmap gives Success, checked-in or auto check-in running gives Empty, and anything else
    // gives Pending.
    val uiState = if (errorMessage != null) {
        getErrorState(errorMessage)
    } else {
        // Success is never null, so the elvis fallback runs only when ebpData has no aztecBitmap.
        ebpData.aztecBitmap?.let { bitmap ->
            QrCodeResult.Success(aztecBitmap = bitmap)
        } ?: if (isValdaTorRunning.value ||
            ebpData.isCheckedIn
        ) {
            QrCodeResult.Empty
        } else {
            QrCodeResult.Pending()
        }
    }

    // This can be called from the uiState initializer because it reads only constructor
    // properties, which are set before class-body initializers run. A non-blank message is shown
    // as given. For example, errorMessage " " with isCheckedIn false gives Empty.
    private fun getErrorState(errorMessage: String) = when {
        errorMessage.isNotBlank() -> {
            QrCodeResult.Error(errorMessage)
        }

        // A blank message shows defaultErrorText only when both this flag and the checked-in state
        // hold.
        isAllowedToShowDefaultError &&
                ebpData.isCheckedIn -> {
            QrCodeResult.Error(
                defaultErrorText
            )
        }

        else -> QrCodeResult.Empty
    }
}
