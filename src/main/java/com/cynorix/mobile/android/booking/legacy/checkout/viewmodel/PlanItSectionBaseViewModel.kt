/*
 * Contract for a Plan It section view model. It covers a title with icon, a header, a body, header
 * and terms action links with click handlers, and confirmation summary and total text. Single
 * elements report visibility as Int, and the whole section reports it as a Boolean.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel

interface PlanItSectionBaseViewModel {

    fun getTitleText(): String

    fun getTitleIconUrl(): String

    fun isTitleTextAllCaps(): Boolean

    fun titleIconVisibility(): Int

    fun titleSectionVisibility(): Int

    fun getHeaderText(): String

    fun isSectionVisible(): Boolean

    fun getBodyText(): String

    fun getHeaderActionLinkText(): String

    fun getHeaderActionLinkVisibility(): Int

    fun onClickHeaderActionLink()

    fun getTermsActionLinkText(): String

    fun getTermsActionLinkVisibility(): Int

    fun onClickTermsActionLink()

    fun getConfirmationSummaryText(): String

    fun getConfirmationTotalText(): String
}
