package com.cynorix.mobile.android.core.domain.formwizard

import com.cynorix.mobile.android.core.domain.formwizard.request.FormWizardRequest
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier

/** Fetches the form wizard from the legacy backend (the path the form builder's API uses). */
class FormWizardAirlineRequest(
    formWizardRequest: FormWizardRequest,
) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("v3")
    override val endpoint: String = "wizard"
    override val body: FormWizardRequest = formWizardRequest
}
