/*
 * News and special offers view model that fills in two hooks of NewsAndSpecialOffersBaseViewModel.
 * One hook reports the current subscriptions keyed by interest code, and the other switches on a
 * state flag for each recognised code. A third method returns false.
 */
package com.cynorix.mobile.android.profile.viewmodel

import com.cynorix.mobile.android.profile.repository.NewsAndSpecialOffersRepository
import com.cynorix.mobile.services.bean.profile.InterestCodeType
import com.cynorix.mobile.services.manager.ProfileManager

class NewsAndSpecialOffersViewModel(
    profileManager: ProfileManager,
    finishActivity: () -> Unit,
    onError: (errorTitle: String?, errorMessage: String?) -> Unit,
    repository: NewsAndSpecialOffersRepository,
    isZuluEnabled: Boolean,
    isManageProfileFacadeRewriteEnabled: Boolean
) : NewsAndSpecialOffersBaseViewModel(
    profileManager,
    finishActivity,
    onError,
    repository,
    isZuluEnabled,
    isManageProfileFacadeRewriteEnabled
) {
    /**
     * Reads the current state values: SMT maps to loadingState and PRT to savingState, keyed by
     * each enum's toString. For example, with loadingState true and savingState false the map
     * holds SMT to true and PRT to false.
     */
    override fun getOfferSubscriptions(): Map<String, Boolean> {
        return mapOf(
            InterestCodeType.SMT.toString() to loadingState.value,
            InterestCodeType.PRT.toString() to savingState.value
        )
    }

    /**
     * Only ever sets a flag to true, never back to false; SMT, PRT and SPO each turn on one state,
     * and any other code is ignored.
     */
    override fun handleInterestCode(interestCodeType: InterestCodeType) {
        when (interestCodeType) {
            InterestCodeType.SMT -> {
                loadingState.value = true
            }

            InterestCodeType.PRT -> {
                savingState.value = true
            }

            InterestCodeType.SPO -> {
                smsOptInState.value = true
            }

            else -> {

            }
        }
    }

    fun isFlyerProgramEnabled(): Boolean {
        return false
    }
}
