package com.cynorix.mobile.android.booking.viewmodel

import com.cynorix.mobile.android.booking.model.response.SectionItem

/**
 * The total price section: its header and one line-item group per section item (none when the
 * response has no items).
 */
class TotalPriceViewModel(
    val header: String,
    sectionItems: List<SectionItem>?,
) {
    val sectionItems: List<SectionItem> = sectionItems.orEmpty()
}
