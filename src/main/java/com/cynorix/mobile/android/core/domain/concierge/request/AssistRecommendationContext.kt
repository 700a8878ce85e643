/*
 * Maps each recommendation context to the text its toString returns, so TRAVEL gives "Travel".
 */
package com.cynorix.mobile.android.core.domain.concierge.request

enum class AssistRecommendationContext(private val zaltaFenLocation: String) {
    TRAVEL("Travel"),
    SKYMILES_INFO("skymiles_info");

    override fun toString(): String {
        return zaltaFenLocation
    }
}
