package app.asl

import com.cynorix.mobile.android.asl.response.ASLResponse
import com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListUpgradeViewModel
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The upgrade list of a flight: who cleared, by cabin then seat, and who waits in each cabin, by position. */
class ASLResponseMapperTest {

    private val json = """
        {"upgradeList": [
           {"passengerName": "WAIT/C2", "classOfService": "C", "position": 2},
           {"passengerName": "WAIT/F1", "classOfService": "F", "position": 1},
           {"passengerName": "WAIT/C1", "classOfService": "C", "position": 1}],
         "upgradeClearedList": [
           {"passengerName": "CLEAR/C12A", "classOfService": "C", "seat": "12A"},
           {"passengerName": "CLEAR/Y", "classOfService": "Y", "seat": "1A"},
           {"passengerName": "CLEAR/C2B", "classOfService": "C", "seat": "2B"},
           {"passengerName": "CLEAR/F3A", "classOfService": "F", "seat": "3A"}],
         "seatAvailability": {"upgradeSeatsRemaining": [{"classOfService": "F"}, {"classOfService": "C"}, {"classOfService": "W"}]}}
    """

    @Test
    fun upgradeListGroupsAndOrdersThePassengers() {
        val response = GsonFactory.createGson().fromJson(json, ASLResponse::class.java)
        val upgrade = AirportStandbyListUpgradeViewModel(ASLResponseMapper().toUpgrade(response))

        assertTrue(upgrade.isUpgradeAvailable)
        assertEquals(listOf("CLEAR/F3A", "CLEAR/C2B", "CLEAR/C12A", "CLEAR/Y"), upgrade.clearedUpgradePassengers.map { it.passengerName })
        val waiting = upgrade.classWiseWaitingLists
        assertEquals(listOf("F", "C"), waiting.map { it.classOfService })
        assertEquals(listOf("WAIT/C1", "WAIT/C2"), waiting[1].passengersInClass.map { it.passengerName })
    }
}
