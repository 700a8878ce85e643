/*
 * Three reward type constants: Unknown alongside Base and Bonus.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class RewardsTypeCode {
    Base,
    Bonus,
    Unknown
}
