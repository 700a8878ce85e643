package com.cynorix.mobile.android.booking.navigationrouter

import android.content.Context
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress

/**
 * What every booking navigator does while a step of the flow loads: show the blocking progress
 * dialog before a request and remove it when the response (or failure) arrives.
 */
open class BaseBookingNavigatorImpl {

    fun showProgressDialog(context: Context) {
        CustomProgress.show(context, "", false)
    }

    fun removeProgressDialog() {
        CustomProgress.dismiss()
    }
}
