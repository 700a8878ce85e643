package com.cynorix.mobile.android.assist.states

import com.cynorix.mobile.android.core.domain.concierge.response.RecommendedChipText

/**
 * The initial recommendation chips of a conversation.
 */
sealed class ChipRecommendationState {
    object ChipRecommendationIdle : ChipRecommendationState()
    data class ChipRecommendationLoaded(val list: List<RecommendedChipText>) : ChipRecommendationState()
    class ChipRecommendationError : ChipRecommendationState()
}
