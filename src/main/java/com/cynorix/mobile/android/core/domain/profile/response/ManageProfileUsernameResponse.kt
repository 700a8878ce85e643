/*
 * Wraps one status string, exposed to Gson and kept from shrinking.
 */
package com.cynorix.mobile.android.core.domain.profile.response

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class ManageProfileUsernameResponse(@Expose val status: String)
