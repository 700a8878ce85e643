package com.cynorix.mobile.android.checkin.viewmodel

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Who may check in and who must add travel documents first (CheckinPassengerActivity's model of the check-in
 * answer): an infant in arms is no entry of its own but makes its adult ineligible when it fails; passengers with
 * mandatory documents are sent to add them, those with optional ones may.
 */
@RunWith(RobolectricTestRunner::class)
class CheckinViewModelTest {

    private fun eligibility(number: String, ok: Boolean, mandatory: Boolean = false, optional: Boolean = false) =
        """{"passengerNumber":"$number","customerId":"C$number","successful":$ok,"mandatoryTravelDocuments":$mandatory,"optionalTravelDocuments":$optional}"""

    @Test
    fun eligibilityAndDocumentListsFollowTheAnswer() {
        val viewModel = CheckinViewModel()
        // Tom (1.1) carries an infant (1.2) whose eligibility failed; Ada (2.1) has optional documents.
        viewModel.loadPnrResponseJson("""{"pnrDTO":{"confirmationNumber":"GX7Q2K","passengers":[
              {"customerId":"C1.1","firstName":"Tom","lastName":"Jones","lastNIN":"1","firstNIN":"1","infantInArms":{"firstName":"Baby","lastNIN":"1","firstNIN":"2"}},
              {"customerId":"C2.1","firstName":"Ada","lastName":"Lovelace","lastNIN":"2","firstNIN":"1"}]},
            "passengerEligibiltyList":[${eligibility("1.1", true, mandatory = true)},${eligibility("1.2", false)},
              ${eligibility("2.1", true, optional = true)}],
            "infantPassengerEligibilityList":[${eligibility("1.2", false)}]}""")

        assertEquals(listOf("1.1"), viewModel.getIneligiblePassengers().map { it.passengerNumber })
        assertEquals(listOf("Tom Jones"), viewModel.getIneligiblePassengers().map { viewModel.getPassengerNameByNumber(it.passengerNumber) })
        assertEquals(listOf("1.1"), viewModel.getTravelDocsEligibleList().map { it.passengerNumber })
        assertEquals(listOf("2.1"), viewModel.getOptionalTravelDocsEligibles().map { it.passengerNumber })
        assertEquals(listOf("Tom"), viewModel.getMandatoryCheckinPassengers().map { it.firstName })
        assertEquals(listOf(false, false, false), listOf(viewModel.areAllEligibilitiesSuccessful(), viewModel.areAllTravelDocsMandatory(),
            viewModel.areAllTravelDocsOptional()))
    }
}
