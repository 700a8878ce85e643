package com.cynorix.mobile.android.assist.states

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

/**
 * Sending scanned passport fields to Assist: not yet sent, sent (idle again), or failed.
 */
sealed class PassportScanState {
    object PassportScanInitial : PassportScanState()
    object PassportScanIdle : PassportScanState()
    data class PassportScanError(val error: NetworkError?) : PassportScanState()
}
