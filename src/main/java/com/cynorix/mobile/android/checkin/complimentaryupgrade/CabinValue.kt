/*
 * Enumerates three cabin values, whose ordinals follow declaration order.
 */
package com.cynorix.mobile.android.checkin.complimentaryupgrade

enum class CabinValue {
    FirstClass,
    ComfortPlus,
    PremiumSelect
}
