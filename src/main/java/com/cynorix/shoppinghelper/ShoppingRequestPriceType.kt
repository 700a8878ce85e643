package com.cynorix.shoppinghelper

/** How a flight search is priced, named as the booking criteria's price type names it. */
enum class ShoppingRequestPriceType {
    Revenue,
    Award,
    CashPlusMiles
}
