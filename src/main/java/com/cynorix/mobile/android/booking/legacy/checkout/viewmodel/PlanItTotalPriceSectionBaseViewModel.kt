/*
 * Contract for the Plan It total price section. It covers its icons, an info click handler, the
 * total text and its visibility, and the Plan It line item text.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

interface PlanItTotalPriceSectionBaseViewModel {

    val leftIconUrl: String

    fun isSectionVisible(): Boolean

    fun onInfoIconClick()

    val rightIconVisibility: Int

    val totalPriceTotalText: String

    val totalPriceTotalVisibility: Int

    val totalPricePlanItLineItemText: String

}
