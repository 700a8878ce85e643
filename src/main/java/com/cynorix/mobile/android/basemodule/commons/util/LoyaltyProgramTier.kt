/*
 * Links each loyalty tier code to a string resource and a color resource.
 */
package com.cynorix.mobile.android.basemodule.commons.util

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import ColorResources.ColorIds
import ColorResources.StringIds

enum class LoyaltyProgramTier(val code: String, @param:StringRes val description: Int, @param:ColorRes val color: Int) {
    GENERAL_MEMBER("FF", StringIds.loyalty_tier_general_member, ColorIds.loyalty_tier_general_member),
    SILVER_MEDALLION("FO", StringIds.loyalty_tier_silver_medallion, ColorIds.loyalty_tier_silver_medallion),
    GOLD_MEDALLION("GM", StringIds.loyalty_tier_gold_medallion, ColorIds.loyalty_tier_gold_medallion),
    PLATINUM_MEDALLION("PM", StringIds.loyalty_tier_platinum_medallion, ColorIds.loyalty_tier_platinum_medallion),
    DIAMOND_MEDALLION("DM", StringIds.loyalty_tier_diamond_medallion, ColorIds.loyalty_tier_diamond_medallion),
    /**
     * The fallback tier reuses the general-member color but has its own string.
     */
    UNKNOWN("", StringIds.loyalty_tier_fallback, ColorIds.loyalty_tier_general_member);

    companion object {
        /**
         * Searches the entries in declaration order for an exact code match. For example, "GM"
         * gives GOLD_MEDALLION, while "XX" or null gives UNKNOWN.
         */
        fun String?.fromCode(): LoyaltyProgramTier {
            return entries.firstOrNull { it.code == this } ?: UNKNOWN
        }

        /**
         * Goes through fromCode, so a null or unknown code gets the UNKNOWN color.
         */
        @ColorRes
        fun String?.getColorForCode(): Int {
            return fromCode().color
        }
    }
}
