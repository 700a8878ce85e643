package com.cynorix.mobile.android.booking.seatmap.view

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatOfferModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDetailsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDialogModel
import com.cynorix.mobile.android.legacycsm.model.Seat
import com.cynorix.mobile.android.legacycsm.model.SeatIconMap
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerInfo
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatMap
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatViewModel
import com.cynorix.mobile.android.legacycsm.viewmodel.SelectedFlightInfo
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerDetailsModel
import com.google.gson.Gson
import features.FeatureFlags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * A tap on a seat of the seat map (SeatMapViewLayout's rules): a seat of another cabin gets the cabin advisory;
 * unavailable, taken and (in My Trips) restricted seats are ignored; an exit-row seat asks the passenger to
 * qualify; a seat the passenger must pay for shows its product and price; any other seat is selected.
 */
class SeatMapViewLayoutManagerTest {

    private val calls = mutableListOf<List<Any?>>()
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SeatMapViewLayoutListener::class.java)) { _, method, args ->
        calls += listOf(method.name) + args.orEmpty(); null
    } as SeatMapViewLayoutListener

    private val seatMap = SeatMap().apply {
        passengers = listOf(Gson().fromJson("""{"passengerReferenceId":"P1","firstName":"Ada","lastName":"Lovelace"}""", PassengerModel::class.java))
        seatProductDetailsMap = mapOf("PRFAVS" to Gson().fromJson(
            """{"brandDescription":"Preferred","seatExperienceDisclaimer":"Extra legroom.","refundabilityDisclaimer":"Non-refundable."}""",
            SeatProductDetailsModel::class.java))
        selectedFlightInfo = SelectedFlightInfo().apply { legDescription = "ATL - LHR" }
    }

    private fun seat(number: String, type: String = "availableSeat", brand: String = "MAIN", exit: Boolean = false,
                     restricted: Boolean = false, paid: Map<String, Boolean>? = null) = SeatViewModel(Seat().apply {
        seatNumber = number; seatType = type; brandId = brand; setValidSeat(true); isExitRowSeat = exit; isSeatRestricted = restricted
        productType = if (paid == null) "MAIN" else "PRFAVS"
        seatOfferModelList = paid?.map { (passenger, isPaid) ->
            Gson().fromJson("""{"passengerReferenceID":"$passenger","paidSeat":$isPaid,"offerAmount":25}""", SeatOfferModel::class.java)
        }
    }, "Main Cabin", SeatIconMap(), FeatureFlags())

    private fun tap(channel: String, seat: SeatViewModel, passenger: String = "P1"): List<Any?> {
        calls.clear()
        SeatMapViewLayoutManager(listener, channel).handleSeatSelection("MAIN", seat, seatMap, passenger)
        return calls.singleOrNull() ?: listOf("nothing")
    }

    @Test
    fun aTappedSeatIsSelectedOnlyWhenItsRulesAllow() {
        assertEquals(listOf("selectSeats"), tap("booking", seat("23C")))
        assertEquals(listOf("showAdvisoryMessageDialog", ResourceIds3.cabinAdvisoryTitle, ResourceIds3.cabinAdvisoryMessage),
            tap("booking", seat("2A", brand = "FIRST")))
        // My Trips shows every cabin, so any seat is open there.
        assertEquals(listOf("selectSeats"), tap("my trips", seat("2A", brand = "FIRST")))

        listOf("unavailableSeat", "selectedSeat", "companionSeat").forEach { assertEquals(it, listOf("nothing"), tap("booking", seat("23C", it))) }
        assertEquals(listOf("nothing"), tap("my trips", seat("23C", restricted = true)))
        assertEquals(listOf("selectSeats"), tap("booking", seat("23C", restricted = true)))

        val exitRow = tap("booking", seat("14C", exit = true))
        assertEquals("showExitRowQualificationDialog", exitRow[0])
        assertEquals(listOf("Ada Lovelace", "14C"), (exitRow[1] as PassengerDetailsModel).let { listOf(it.passengerName, it.seatNumber) })

        // A seat the passenger must pay for shows its product and price first; the passenger's own offer decides.
        val paidForP1 = mapOf("P1" to true, "P2" to false)
        val product = tap("booking", seat("8A", paid = paidForP1))
        assertEquals("showSeatProductDialog", product[0])
        assertEquals(listOf("Preferred", "8A", 25.0, "Extra legroom. Non-refundable.", "ATL - LHR"), (product[1] as SeatProductDialogModel)
            .let { listOf(it.dialogTitle, it.seatNumber, it.totalAmountPerPax, it.disclaimerText, it.originDestinationPair) })
        assertEquals(listOf("selectSeats"), tap("booking", seat("8A", paid = paidForP1), passenger = "P2"))
    }

    @Test
    fun aSeatInAnotherCabinAfterASeatWithoutOffersResetsTheCabinsSelections() {
        val manager = SeatMapViewLayoutManager(listener, "booking")
        val travelers = listOf("P1", "P2").mapIndexed { i, id -> PassengerInfo().apply { passengerIndex = i; passengerReferenceId = id } }
        // The first passenger takes a Main Cabin seat that has no offers; the second then picks a First seat.
        manager.updatePassengerSeatSelection(seatMap, 0, "P1", seat("23C"))
        assertTrue(manager.shouldResetCabinSelections(seat("2A", brand = "FIRST", paid = mapOf("P1" to false, "P2" to false)), travelers, 1, "MAIN"))
    }
}
