/*
 * Gson model for a response holding an optional callback link.
 */
package com.cynorix.mobile.android.basemodule.network.models

import com.google.gson.annotations.Expose

data class BaseCallbackResponse(
    @Expose
    val callbackLink: CallbackLink?
)
