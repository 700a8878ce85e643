/*
 * Onward travel details, with both fields marked for Gson exposure.
 */
package com.cynorix.mobile.android.core.domain.triprequirements.request

import com.google.gson.annotations.Expose

data class OnwardTravelInfo(
    @Expose
    val declined: Boolean,
    @Expose
    val onwardDate: String
)
