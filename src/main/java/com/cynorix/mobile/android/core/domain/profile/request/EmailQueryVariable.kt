/*
 * Gson variables object giving an email, whether it is primary, and its emailType, all three
 * required.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class EmailQueryVariable(
    @Expose
    val email:String,
    @Expose
    val primary:Boolean,
    @Expose
    val emailType:String
)
