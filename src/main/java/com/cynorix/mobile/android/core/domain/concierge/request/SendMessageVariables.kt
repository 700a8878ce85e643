/*
 * Names the target conversation and its message text, which may be null.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SendMessageVariables(@Expose val conversationId: String, @Expose val text: String?)
