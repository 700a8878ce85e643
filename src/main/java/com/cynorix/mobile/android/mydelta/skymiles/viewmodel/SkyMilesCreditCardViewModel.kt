package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount
import com.cynorix.mobile.services.bean.profile.PartnerAnnualCobrand
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import logging.Logger2

/**
 * The member's SkyMiles account as the profile gives it, for the SkyMiles page: the loyalty
 * account, its co-brand partner cards (shown as credit cards; an "AX" partner code is an Amex
 * card), the Choice Benefits and business traveler indicators, and the PeltaNia membership dates.
 * Card links open in the embedded web view by their page type.
 */
class SkyMilesCreditCardViewModel(
    private val profileManager: ProfileManager,
    private val userSessionManager: UserSessionManager
) : ViewModel() {

    private val loyaltyAccount = MutableLiveData<LoyaltyAccount?>()
    private val partnerCobrands = MutableLiveData<List<PartnerAnnualCobrand>?>()
    private val choiceBenefit = MutableLiveData<String>()
    private val businessTraveler = MutableLiveData<String>()
    private val mutableCards = MutableLiveData<List<CreditCardDetails>>()
    private val mutableBenefitsBadge = MutableLiveData<String?>()
    private val mutableMillionMilerDescription = MutableLiveData<String?>()

    val cards: LiveData<List<CreditCardDetails>> get() = mutableCards
    val benefitsBadge: LiveData<String?> get() = mutableBenefitsBadge

    /** The description of the member's second tier level (the million miler tier), if any. */
    val millionMilerDescription2: LiveData<String?> get() = mutableMillionMilerDescription

    var isPeltaNiaMember: Boolean? = null
        private set
    var peltaNiaDiscontinueDate: String? = null
        private set
    var peltaNiaTrackerExpirationDate: String? = null
        private set

    val skyMilesNumber: String?
        get() = userSessionManager.userSession?.smNumber

    fun getLoyaltyAccount2(): LiveData<LoyaltyAccount?> = loyaltyAccount

    fun getPartnerCobrands(): LiveData<List<PartnerAnnualCobrand>?> = partnerCobrands

    /** The Choice Benefits indicator, "true" when the member has them. */
    fun getChoiceBenefit(): LiveData<String> = choiceBenefit

    /** The business traveler indicator, "true" for a business traveler account. */
    fun getBusinessTraveler(): LiveData<String> = businessTraveler

    fun getCreditCardDescriptionData(): LiveData<List<CreditCardDetails>> = cards

    /**
     * Loads the profile of [skyMilesNumber] (forced past the cache when [forceRefresh]) and
     * publishes its loyalty account; a failure is logged and leaves the values as they were.
     */
    @Suppress("UNUSED_PARAMETER")
    fun loadProfile(context: Context, skyMilesNumber: String?, collaborateToBeHidden: Boolean, forceRefresh: Boolean) {
        profileManager.getProfileWithOptions(true, skyMilesNumber, forceRefresh, collaborateToBeHidden)
            .subscribe(object : ResponseObserver<RetrieveProfileResponse>() {
                override fun onNext(response: RetrieveProfileResponse) {
                    applyProfile(response)
                }

                override fun onError(e: Throwable) {
                    Logger2.log(TAG, e, 6)
                }
            })
    }

    /** Publishes the loyalty account of the profile (also used when My Delta refreshed the profile). */
    fun applyProfile(response: RetrieveProfileResponse) {
        val account = response.customer?.loyaltyAccount
        isPeltaNiaMember = response.isExecutivePeltaNiaMbr
        peltaNiaDiscontinueDate = response.peltaNiaDiscontinueDate
        peltaNiaTrackerExpirationDate = account?.peltaNiaTrackerExpirationDate
        mutableCards.postValue(account?.partnerAnnualCobrands.orEmpty().map { it.toCreditCard() })
        mutableBenefitsBadge.postValue(account?.choiceBenefitsAvailableBadge)
        mutableMillionMilerDescription.postValue(account?.tierLevelInfos?.getOrNull(1)?.tierLevelDescription)
        choiceBenefit.postValue(account?.choiceBenefitIndicator.orEmpty())
        businessTraveler.postValue(account?.deltaBusinessTravelerIndicator.orEmpty())
        partnerCobrands.postValue(account?.partnerAnnualCobrands)
        loyaltyAccount.postValue(account)
    }

    private fun PartnerAnnualCobrand.toCreditCard() = CreditCardDetails(
        creditCardDescription = cardName ?: productDesc,
        isAmexCard = partnerCode?.startsWith(AMEX_CODE_PREFIX, ignoreCase = true) == true
    )

    /** Opens the embedded web page of the given page type (the card pages). */
    fun openCardLink(context: Context, loadUrlType: Int) {
        context.startActivity(Intent(context, DeltaEmbeddedWeb::class.java).putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, loadUrlType))
    }

    /** A tap on one of the member's cards opens the card page, as the co-brand row does. */
    fun openCard(context: Context, index: Int) {
        if (index in cards.value.orEmpty().indices) {
            openCardLink(context, CARD_PAGE_TYPE)
        }
    }

    /**
     * The tooltip text of a card entry of the MQDs summary, by its card type (or category) code: the
     * Japan card, an American Express card ("AX..."), or any other card. Its link opens the card's
     * acquisition page ([openAcquisitionLink]).
     */
    fun creditCardTooltipBody(code: String?, context: Context): String = context.getString(
        when {
            code == JAPAN_CARD_CODE -> R.string.mqds_card_tooltip_japan
            code?.startsWith(AMEX_CODE_PREFIX) == true -> R.string.mqds_card_tooltip_amex
            else -> R.string.mqds_card_tooltip_default
        }
    )

    /** The promotion link text of a card category that has a card to apply for; null for the others. */
    fun creditCardPromotionText(categoryCode: String, context: Context): String? = when {
        categoryCode == JAPAN_CARD_CODE -> context.getString(R.string.mqds_card_promotion_japan)
        categoryCode.startsWith(AMEX_CODE_PREFIX) -> context.getString(R.string.mqds_card_promotion_amex)
        else -> null
    }

    /** The acquisition link of a card or category code (the Japan or an American Express card), else null. */
    fun acquisitionLinkId(code: String?): String? = when {
        code == JAPAN_CARD_CODE -> JAPAN_CARD_CODE
        code?.startsWith(AMEX_CODE_PREFIX) == true -> AMEX_CODE_PREFIX
        else -> null
    }

    /** Opens the page to apply for the card of [acquisitionLinkId]: the Japan acquisition page or the American Express one. */
    fun openAcquisitionLink(context: Context, acquisitionLinkId: String) {
        openCardLink(
            context,
            if (acquisitionLinkId == JAPAN_CARD_CODE) DeltaEmbeddedWeb.WEB_VIEW_TYPE_JP_ACQUISITION_LINK
            else DeltaEmbeddedWeb.WEB_VIEW_TYPE_OPEN_AMEX_APPLY_NOW_LINK
        )
    }

    /** The discontinue date ("yyyy-MM-dd...") in the app's long date style. */
    fun formatPeltaNiaDateTime(dateTime: String?): String? = formatPeltaNiaDate(dateTime)

    /** The date ("yyyy-MM-dd") in the app's long date style, as the PeltaNia card shows it. */
    fun formatPeltaNiaDate(date: String?): String? {
        if (date.isNullOrBlank() || date.length < DATE_LENGTH) return null
        val calendar = DateFormatter.parseCalendar(date.substring(0, DATE_LENGTH), "yyyy-MM-dd") ?: return null
        return DateFormatter.formatCalendarWithStyle(calendar, DATE_STYLE)
    }

    private companion object {
        const val TAG = "SkyMilesCreditCardViewModel"
        const val CARD_PAGE_TYPE = 2
        const val DATE_LENGTH = 10
        const val DATE_STYLE = 131092
        const val JAPAN_CARD_CODE = "JPN"
        const val AMEX_CODE_PREFIX = "AX"
    }
}
