/*
 * Three promo cases: full, no discount, or a partial discount amount.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services.model.planit

sealed class PromoType {
  object Full : PromoType()

  object NoDiscount : PromoType()

  data class Partial(val discount: Int) : PromoType()
}
