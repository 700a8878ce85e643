package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Texts of a dialog of the benefits flow.
 */
@Keep
data class MessageDialog(
    @field:Expose val title: String = "",
    @field:Expose val message: MessageContent = MessageContent(),
    @field:Expose val primaryButton: String = "",
    @field:Expose val secondaryButton: String = "",
)
