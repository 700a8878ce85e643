package com.cynorix.mobile.android.checkin.viewmodel

import android.content.Intent
import android.widget.DatePicker
import com.cynorix.mobile.library.compose.composables.elements.DatePickerModel
import com.cynorix.mobile.android.checkin.CheckInManager
import com.cynorix.mobile.android.mirivik.models.PassengerType
import com.cynorix.mobile.services.bean.itineraries.Passenger
import navigation.CheckInNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/**
 * The passport step of international check-in, as each passport form comes back: a passenger taken off the trip
 * leaves with the infant in their arms; the step ends once nobody is left or everyone's documents are complete,
 * and complete documents of the one passenger left return to check-in.
 */
@RunWith(RobolectricTestRunner::class)
class InternationalCheckInPassportViewModelTest {

    private val steps = mutableListOf<String>()
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CheckInNavigator::class.java)) { _, method, _ ->
        steps += method.name; null
    } as CheckInNavigator

    private fun passenger(number: String, name: String) = Passenger().apply { passengerNumber = number; firstName = name }

    private fun formResult(vararg extras: String) = Intent().apply { extras.forEach { putExtra(it, true) } }

    @After
    fun tearDown() {
        // The check-in state lives as long as the process; the next test starts from a fresh one.
        CheckInManager.getInstance().resetInstance()
    }

    @Test
    fun passportResultsDecideWhoStaysAndWhenTheStepEnds() {
        val ada = passenger("1", "Ada")
        val tom = passenger("2", "Tom")
        val baby = passenger("3", "Baby").apply { establishInfantAssociation(tom, PassengerType.INFANT_PASSENGER) }
        tom.establishInfantAssociation(baby, PassengerType.PASSENGER_WITH_INFANT)
        val grace = passenger("4", "Grace")
        CheckInManager.getInstance().resetInstance()
        CheckInManager.getInstance().apply { recordLocator = "GX7Q2K"; checkedPassengers = listOf(ada, tom, baby, grace) }
        val viewModel = InternationalCheckInPassportViewModel(navigator)
        fun checked() = CheckInManager.getInstance().checkedPassengers.map { it.firstName }

        // Tom is taken off: his infant goes with him, the others still need documents.
        CheckInManager.getInstance().currentPassenger = tom
        viewModel.onActivityResult(formResult("removePassenger"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Ada", "Grace"), checked())
        assertEquals(listOf("Ada", "Grace"), viewModel.passengers.value?.map { it.firstName })
        assertEquals(emptyList<String>(), steps)

        // Grace's form comes back (not with Back): she is selected again, and nothing ends yet.
        CheckInManager.getInstance().currentPassenger = grace
        viewModel.onActivityResult(formResult())
        assertEquals(listOf(false, true), listOf(viewModel.isPassengerSelected(ada), viewModel.isPassengerSelected(grace)))

        // Grace is taken off too and Ada's documents are complete: the step ends with complete documents.
        ada.isHasCompletedDocs = true
        viewModel.onActivityResult(formResult("removePassenger"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("terminateIntlFlowWithCompletedDocs"), steps)

        // The one passenger left comes back with complete documents: back to check-in.
        CheckInManager.getInstance().currentPassenger = ada
        viewModel.postSelectedPassengers(listOf(ada))
        ShadowLooper.idleMainLooper()
        viewModel.onActivityResult(formResult("allPassengersCompleteDocs"))
        assertEquals("goBackToCheckIn", steps.last())

        // Ada is taken off as well: nobody is left, the step ends without complete documents.
        viewModel.onActivityResult(formResult("removePassenger"))
        assertEquals(listOf<String>(), checked())
        assertEquals("terminateIntlFlowWithOutCompletedDocs", steps.last())
    }

    @Test
    fun aPickedPassportDateIsStoredBeforeItsCallbackReadsIt() {
        lateinit var model: DatePickerModel
        var shown = ""
        model = DatePickerModel(instructionalMessage = "", onDateSelected = { shown = model.displayTextString })
        model.onDateSet(DatePicker(RuntimeEnvironment.getApplication()), 2030, 2, 5)
        assertEquals("03-05-2030", shown)
    }
}
