package com.cynorix.mobile.android.core.domain.assist.response

import com.cynorix.mobile.android.core.domain.concierge.response.AssistInitialChipRecommendationResponse as ConciergeAssistInitialChipRecommendationResponse
import com.cynorix.mobile.android.core.domain.concierge.response.AssistWarmUpResponse as ConciergeAssistWarmUpResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ButtonData as ConciergeButtonData
import com.cynorix.mobile.android.core.domain.concierge.response.ChipData as ConciergeChipData
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeConnectionInitializeResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationFeedbackResponse as ConciergeConversationFeedbackResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationSendMessageResponse as ConciergeConversationSendMessageResponse
import com.cynorix.mobile.android.core.domain.concierge.response.RecommendedChipText as ConciergeRecommendedChipText
import com.cynorix.mobile.android.core.domain.concierge.response.SendMessageState as ConciergeSendMessageState

/*
 * Assist and Concierge talk to the same service and read the same response shapes. These names are
 * the Concierge models, so each response type is built once.
 */
typealias SendMessageState = ConciergeSendMessageState
typealias ButtonData = ConciergeButtonData
typealias ChipData = ConciergeChipData
typealias RecommendedChipText = ConciergeRecommendedChipText
typealias AssistWarmUpResponse = ConciergeAssistWarmUpResponse
typealias AssistInitialChipRecommendationResponse = ConciergeAssistInitialChipRecommendationResponse
typealias AssistConnectionInitializeResponse = ConciergeConnectionInitializeResponse
typealias ConversationFeedbackResponse = ConciergeConversationFeedbackResponse
typealias ConversationSendMessageResponse = ConciergeConversationSendMessageResponse
