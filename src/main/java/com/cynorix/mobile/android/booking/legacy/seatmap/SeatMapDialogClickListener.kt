package com.cynorix.mobile.android.booking.legacy.seatmap

/**
 * The host of the seat map dialogs (seat product, buy-back, advisory, payment choice): the dialog
 * reports each of its buttons here.
 */
interface SeatMapDialogClickListener {
    fun onOkButtonClicked()

    fun onDismissButtonClicked()

    fun onConfirmButtonClicked()

    fun onMoneyButtonClicked()

    fun onMilesButtonClicked()

    fun onContinueWithMoneyClicked()

    fun onSwitchToMilesClicked()
}
