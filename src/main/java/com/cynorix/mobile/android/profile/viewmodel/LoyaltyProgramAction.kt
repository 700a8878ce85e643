/*
 * Sealed set of loyalty program actions: adding one with optional program info, or editing a given
 * FreqFlyerProgram, again with optional info.
 */
package com.cynorix.mobile.android.profile.viewmodel

import com.cynorix.mobile.android.loyaltyprograms.model.LoyaltyProgramInfo
import com.cynorix.mobile.services.bean.profile.FreqFlyerProgram

sealed class LoyaltyProgramAction {
    data class AddLoyaltyProgramAction(val loyaltyProgramInfo: LoyaltyProgramInfo?) :
        LoyaltyProgramAction()

    data class EditLoyaltyProgramAction(
        val loyaltyProgramInfo: LoyaltyProgramInfo?,
        val freqFlyerProgram: FreqFlyerProgram
    ) : LoyaltyProgramAction()
}
