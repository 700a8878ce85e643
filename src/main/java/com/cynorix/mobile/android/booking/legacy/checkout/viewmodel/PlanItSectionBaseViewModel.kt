package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

/**
 * Shared contract for PlanIt sections. Visibility members return Int values for view binding,
 * while isSectionVisible returns a Boolean.
 */
interface PlanItSectionBaseViewModel {

    val titleText: String

    val titleIconUrl: String

    fun isTitleTextAllCaps(): Boolean

    fun titleIconVisibility(): Int

    fun titleSectionVisibility(): Int

    val headerText: String

    fun isSectionVisible(): Boolean

    val bodyText: String

    val headerActionLinkText: String

    val headerActionLinkVisibility: Int

    fun onClickHeaderActionLink()

    val termsActionLinkText: String

    val termsActionLinkVisibility: Int

    fun onClickTermsActionLink()

    val confirmationSummaryText: String

    val confirmationTotalText: String
}
