package com.cynorix.mobile.android.core.domain.formwizard

import com.cynorix.mobile.android.core.domain.formwizard.request.WizardRequest
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

/**
 * Fetches a server-driven form (wizard) from the cloud backend; the shim rewrite flag picks the
 * rewritten path. The flag is read once, at construction.
 */
class WizardAirlineRequest(
    wizardRequest: WizardRequest,
    enableShimRewrite: Boolean,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = if (enableShimRewrite) "shim/wizard" else "facade/wizard"
    override val body: WizardRequest = wizardRequest
}
