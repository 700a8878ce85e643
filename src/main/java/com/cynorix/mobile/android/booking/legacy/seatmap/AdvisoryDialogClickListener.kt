package com.cynorix.mobile.android.booking.legacy.seatmap

/**
 * This OkButtonClick listener handles the use case once the ok button is clicked in the Advisory Dialog.
 */
interface AdvisoryDialogClickListener {
    /**
     * Takes no arguments; implementers keep whatever state the follow-up needs.
     */
    fun onOkButtonClicked()
}
