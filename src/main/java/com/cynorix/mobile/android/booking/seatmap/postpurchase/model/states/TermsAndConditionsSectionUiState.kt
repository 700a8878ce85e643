package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.states

/**
 * One terms-and-conditions section of the seat checkout. A part left empty is not shown.
 */
data class TermsAndConditionsSectionUiState(
    val title: String = "",
    val header: String = "",
    val subHeader: String = "",
    val body: String = "",
) {
    val bodyText: String get() = body
    val isTitleVisible: Boolean get() = title.isNotBlank()
    val isHeaderVisible: Boolean get() = header.isNotBlank()
    val isSubHeaderVisible: Boolean get() = subHeader.isNotBlank()
    val isBodyTextVisible: Boolean get() = body.isNotBlank()
}
