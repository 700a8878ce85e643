package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import org.simpleframework.xml.Element

@Keep
data class SalesAffiliationsRequest(
    @field:Element(name = "skymilesNumber", required = false) val skymilesNumber: String?,
    @field:Element(name = "salesAffiliations") val salesAffiliations: SalesAffiliations,
)
