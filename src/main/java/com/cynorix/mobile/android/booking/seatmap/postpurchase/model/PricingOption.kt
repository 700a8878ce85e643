/*
 * Pricing options, each tied to a numeric id declared in PricingOptionKt.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.model

enum class PricingOption(val id: Int) {
    REVENUE(REVENUE_PRICING_OPTION_ID),
    AWARD(AWARD_PRICING_OPTION_ID);

    companion object {
        /**
         * Only AWARD_PRICING_OPTION_ID maps to AWARD; null and unknown ids fall back to REVENUE.
         */
        fun Int?.toPricingOption(): PricingOption {
            return when (this) {
                AWARD_PRICING_OPTION_ID -> AWARD
                else -> REVENUE
            }
        }
    }
}
