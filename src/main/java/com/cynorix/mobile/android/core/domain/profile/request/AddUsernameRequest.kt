/*
 * Request body holding the single username to add.
 */
package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class AddUsernameRequest(@Expose val username: String)
