/*
 * Actions the bag selection screen sends to its host, which SelectBaggageActivity implements.
 */
package com.cynorix.mobile.android.baggage

interface SelectBaggageCallbacks {
    fun onContinuePayClick(bagsGrandTotal: Double)

    fun onMilitaryBagClick()

    fun onSpecialItemClick()
}
