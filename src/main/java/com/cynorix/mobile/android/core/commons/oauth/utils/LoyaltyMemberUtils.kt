/*
 * Maps three loyalty tier labels to short codes, handed out through one static method that Java
 * callers can reach without going through the companion.
 */
package com.cynorix.mobile.android.core.commons.oauth.utils

class LoyaltyMemberUtils {

    companion object {

        private const val GOLD_MEMBER_KEY = "Gold member"
        private const val SILVER_MEMBER_KEY = "Silver member"
        private const val RED_MEMBER_KEY = "Red member"

        private const val GOLD_MEMBER_VALUE = "GM"
        private const val SILVER_MEMBER_VALUE = "FO"
        private const val RED_MEMBER_VALUE = "FF"

        @JvmStatic
        fun getLoyaltyMemberStatusMap(): HashMap<String, String> {
            // A new mutable map is built on every call, so a caller's edits never reach another
            // caller.
            return hashMapOf(
                RED_MEMBER_KEY to RED_MEMBER_VALUE,
                GOLD_MEMBER_KEY to GOLD_MEMBER_VALUE,
                SILVER_MEMBER_KEY to SILVER_MEMBER_VALUE,
            )
        }

    }
}
