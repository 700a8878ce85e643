package com.cynorix.mobile.android.basemodule.network.models

import com.google.gson.annotations.Expose

/**
 * The error answer of a purchase that is still being processed: its code, and details whose first
 * entry tells, for a request in progress, how long to wait and the callback id to send again.
 */
data class PurchaseCallbackResponse(
    @Expose val code: String? = null,
    @Expose val moreInfo: List<PurchaseCallbackInfo>? = null
)

/** One detail of [PurchaseCallbackResponse]. */
data class PurchaseCallbackInfo(
    @Expose val code: String? = null,
    @Expose val callbackInSecs: Int? = null,
    @Expose val callbackId: String? = null
)
