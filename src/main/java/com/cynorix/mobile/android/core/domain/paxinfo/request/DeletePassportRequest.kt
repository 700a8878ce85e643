package com.cynorix.mobile.android.core.domain.paxinfo.request

import androidx.annotation.Keep
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/** The passport to delete, in the legacy (XML) managePaxInfo request. */
@Root(name = "deletePassport")
@Keep
data class DeletePassportRequest(
    @field:Attribute(name = "airlineCode") val airlineCode: String,
    @field:Attribute(name = "passportNumber") val passportNumber: String?,
)
