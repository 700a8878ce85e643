/*
 * Pricing option ids, read by the enum's constructor and by toPricingOption.
 */
@file:JvmName("PricingOptionKt")

package com.cynorix.mobile.android.booking.seatmap.postpurchase.model

const val REVENUE_PRICING_OPTION_ID = 1
const val AWARD_PRICING_OPTION_ID = 2
