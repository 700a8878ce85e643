/*
 * Describes the call that saves meal preselections to the AWS domain, sending the whole list of
 * SavePreSelectMealRequestBody items as one body; unlike the menu fetch, callers must pass the
 * brownout flag explicitly.
 */
package com.cynorix.mobile.android.core.domain.inflightmenu

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.android.core.domain.inflightmenu.request.SavePreSelectMealRequestBody

/**
 * Saves meal preselections to AWS service
 */
class AWSSavePreselectMealsAirlineRequest(
    payload: List<SavePreSelectMealRequestBody>,
    override val enableAPIBrownout: Boolean
): AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("aws_mobile_private")
    override val endpoint: String = "offers/meal/addPassengerMeal"
    override val body: List<SavePreSelectMealRequestBody> = payload
}
