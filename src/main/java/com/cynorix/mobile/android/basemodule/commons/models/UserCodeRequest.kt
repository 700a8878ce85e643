/*
 * Wraps one user code, private to the class, for Gson serialization.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class UserCodeRequest(
    @Expose
    private val userCode: String
)
