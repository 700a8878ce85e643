package com.cynorix.mobile.android.gms

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.ZaltaFenUserRequestModel
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse
import com.cynorix.mobile.services.manager.ProfileManager
import io.reactivex.Observable

/**
 * Loads the signed-in user's global messaging (banner) parameters: it reads the profile through
 * [ProfileManager] (cached) and turns it into the user request model that ZaltaFenManager sends
 * with a banner request. Callers ask for it only when a user session exists.
 */
class GmsBannerLoader(private val profileManager: ProfileManager) {

    fun loadBanner(): Observable<ZaltaFenUserRequestModel> =
        profileManager.getProfile(true, null).map { toUserRequestModel(it) }

    companion object {

        @JvmStatic
        fun create(context: Context): GmsBannerLoader = GmsBannerLoader(ProfileManager.create(context))

        /** Fields the profile doesn't carry stay unset; the flags the profile answers are set either way. */
        @JvmStatic
        fun toUserRequestModel(profile: RetrieveProfileResponse): ZaltaFenUserRequestModel {
            val customer = profile.customer
            val loyalty = customer?.loyaltyAccount
            val cobrands = loyalty?.partnerAnnualCobrands.orEmpty()
            return ZaltaFenUserRequestModel.Builder()
                .withGuestUser(false)
                .withFirstName(customer?.firstName)
                .withLastName(customer?.lastName)
                .withBirthdate(customer?.dateOfBirth)
                .withSkymilesNumber(loyalty?.skymilesNumber)
                .withSkyMilesEnrollmentDate(loyalty?.enrollmentDate)
                .withMedallionLevel(loyalty?.tierLevelInfos?.firstOrNull()?.tierLevelCode)
                .withBusinessAccounts(!loyalty?.corporateAgreementInfos.isNullOrEmpty())
                .withAmexCard(cobrands.isNotEmpty())
                .withPartnerAffiliations(cobrands.mapNotNull { it.partnerCode }.joinToString(",").ifEmpty { null })
                .withPeltaNiaMember(profile.isExecutivePeltaNiaMbr)
                .withPeltaNiaExpiration(loyalty?.peltaNiaTrackerExpirationDate)
                .build()
        }
    }
}
