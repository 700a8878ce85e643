/*
 * Carries one exposed flag that Gson maps under the key rememberUser.
 */
package com.cynorix.mobile.android.core.domain.oauth.model

import com.google.gson.annotations.Expose

data class RememberUser(
    @Expose
    val rememberUser: Boolean
)
