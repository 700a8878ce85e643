/*
 * Four balance type codes, one constant per balance kind.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class BalanceTypeCode {
    MILES,
    MQDs,
    MQMs,
    MQSs
}
