/*
 * Recommendation contexts whose toString gives the stored string, so TRAVEL yields "Travel".
 */
package com.cynorix.mobile.android.core.domain.assist.request

enum class AssistRecommendationContext(private val zaltaFenLocation: String) {
    TRAVEL("Travel"),
    SKYMILES_INFO("skymiles_info");

    override fun toString(): String {
        return zaltaFenLocation
    }
}
