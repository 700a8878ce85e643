/*
 * Pairs an input action type with its status and optional encoded data, which defaults to null.
 */
package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class InputActionInfo(
    @Expose
    val action: ActionType,
    @Expose
    val status: ActionStatus,
    @Expose
    val encodedData: String? = null,
)
