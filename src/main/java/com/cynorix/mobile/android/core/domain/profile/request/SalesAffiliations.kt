package com.cynorix.mobile.android.core.domain.profile.request

import androidx.annotation.Keep
import org.simpleframework.xml.Attribute

/**
 * A corporate (sales) affiliation change as the legacy (XML) request carries it.
 */
@Keep
data class SalesAffiliations(
    @field:Attribute(name = "actionCode") val actionCode: String?,
    @field:Attribute(name = "id", required = false) val id: String?,
    @field:Attribute(name = "type", required = false) val type: String?,
    @field:Attribute(name = "accountNumber", required = false) val accountNumber: String?,
)
