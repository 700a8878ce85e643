/*
 * Defines each selectable activity filter with a title string resource and a numeric code, which
 * ActivityFilterViewModel parses from and writes into comma-separated selection strings.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

import androidx.annotation.StringRes
import com.cynorix.mobile.android.R

/**
 * Codes must stay unique: toFilterQuery resolves a code to the first constant with that value.
 */
enum class FilterOptions(@StringRes val title: Int, val code: Int) {
    DELTA_FLIGHTS(title = R.string.mqat_card_filter_delta_flights, code = 3),
    PARTNER_AIRLINES(title = R.string.mqat_card_filter_partner_airlines, code = 4),
    DELTA_CREDIT_CARD_MILES(title = R.string.mqat_card_filter_delta_credit_card_miles, code = 6),
    MQD_BOOST_HEADSTART(title = R.string.mqat_card_filter_mqd_boost_headstart, code = 7),
    DELTA_VACATIONS(title = R.string.mqat_card_filter_delta_vacations, code = 8),
    OTHER_MQDS(title = R.string.mqat_card_filter_other_mqds, code = 9),
    OTHER_MILES(title = R.string.mqat_card_filter_other_miles, code = 10),
    /**
     * Codes are not contiguous; no constant uses 5 or 11.
     */
    REDEEM_AWARD_TRAVEL(title = R.string.mqat_card_filter_redeem_award_travel, code = 12),
    REDEEM_OTHER_MILES(title = R.string.mqat_card_filter_redeem_other_miles, code = 13)
}
