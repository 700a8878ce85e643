package com.cynorix.mobile.android.booking.legacy.checkout.view

import com.cynorix.mobile.android.booking.legacy.checkout.services.model.OutOfPolicyPostModel

/** The screen that takes the reason chosen for an out-of-policy trip from OutOfPolicyReasonViewModel. */
interface OutOfPolicyReasonInterface {
    fun saveOutOfPolicyReason(
        outOfPolicyPostModel: OutOfPolicyPostModel?,
        outOfPolicyReasonContent: String,
        initialOutOfPolicyPostReason: OutOfPolicyPostModel?
    )
}
