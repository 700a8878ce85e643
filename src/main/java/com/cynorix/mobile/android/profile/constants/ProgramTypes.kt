/*
 * Pairs each program with a string resource ID, a pattern for validating its member number, and a
 * sales affiliation code.
 */
package com.cynorix.mobile.android.profile.constants

import com.cynorix.mobile.android.core.domain.profile.model.SalesAffiliationType
import com.cynorix.mobile.android.ResourceIds3

enum class ProgramTypes(
    val programName: Int,
    val regEx: String,
    val programCode: SalesAffiliationType
) {
    /**
     * Its pattern accepts any of seven anchored alternatives, e.g. two letters then nine digits.
     */
    DELTA_BUSINESS_TRAVELER(
        ResourceIds3.stm_et_sky_bank,
        "^[A-Za-z]{2}[0-9]{9}$|^[A-Za-z]{2}[0-9]{7}$|^[A-Za-z]{4}[A-Za-z0-9]{3,7}$|^[A-Za-z]{3}[0-9]{5}$|^[A-Za-z]{3}[A-Za-z0-9]{3,7}$|^[A-Za-z]{2}[A-Za-z0-9]{3,7}$|^[A-Za-z]{2}[A-Za-z0-9]{3}$",
        SalesAffiliationType.SKYB
    ),
    /**
     * Only exactly two letters then five digits match, e.g. AB12345.
     */
    BLUE_BIZ(
        ResourceIds3.stm_blueBizPro,
        "^[A-Za-z]{2}[0-9]{5}$",
        SalesAffiliationType.BBIZ
    ),
    AERO_MEXICO_CLUB_PREMIER(
        ResourceIds3.stm_aeromexicoclubpremier,
        "^[0-9]{9}$",
        SalesAffiliationType.CRAM
    )
}
