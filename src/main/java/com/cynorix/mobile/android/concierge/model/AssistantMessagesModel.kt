/*
 * Holds one assistant reply as plain data: text and button maps keyed by integer, bullet lines,
 * recommended titles, an id and optional response classes.
 */
package com.cynorix.mobile.android.concierge.model

import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.core.domain.concierge.response.ButtonData
import com.cynorix.mobile.android.core.domain.concierge.response.QueryResponse

/**
 * Only textData and recommendedChatResponseModel must be passed; every other field defaults to
 * empty, an empty id, or null.
 */
@StabilityInferred(parameters = 0)
data class AssistantMessagesModel(
    val textData: HashMap<Int, String>,
    val assistBulletedResponses: List<String> = emptyList(),
    val buttonData: HashMap<Int, ButtonData> = HashMap(),
    val recommendedChatResponseModel: List<RecommendedChatResponseModel>,
    val messageId: String = "",
    val listOfAppSyncFragments: List<Class<out QueryResponse>>? = null
)
