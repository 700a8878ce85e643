/*
 * Ties each filter group, earned or redeemed, to the string resource used as its title.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

import androidx.annotation.StringRes
import com.cynorix.mobile.android.R

enum class FilterConfig(
    @StringRes val title: Int
) {
    EARNED(title = R.string.mqat_card_filter_earned_options),
    REDEEMED(title = R.string.mqat_card_filter_redeemed_options);
}
