package com.cynorix.mobile.android.citydetail.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.lounges.PeltaNiaDataStore
import city.models.CityPeltaNiaDetailModel
import city.models.CityPeltaNiaMembershipTypeDetailsModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

/**
 * Sky Club tab of the arrival city screen: the clubs of the screen's airport, read from the
 * stored Sky Club data, filtered by the membership type the user picks.
 */
class CityPeltaNiaViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val peltaNiaDataStore: PeltaNiaDataStore
) : ViewModel() {

    private val peltaNiaStateFlow = MutableStateFlow<PeltaNiaState>(PeltaNiaState.PeltaNiaEmpty)

    /** The membership type currently selected, shown in the picker. */
    private val selectedType = mutableStateOf("")

    /** The root access values (membership types): id to display value, in stored order. */
    private val membershipTypes: List<Pair<String?, String>> = readMembershipTypes()

    init {
        membershipTypes.firstOrNull()?.let { selectOption(it.second, 0) }
            ?: loadClubs(null)
    }

    fun getPeltaNiaState(): StateFlow<PeltaNiaState> = peltaNiaStateFlow

    fun getPeltaNiaMessage(): MutableState<String> = selectedType

    /**
     * Selects the membership type [tag] at [tagIndex] of the picker and shows only the clubs that
     * type can enter.
     */
    fun selectOption(tag: String, tagIndex: Int) {
        selectedType.value = tag
        loadClubs(membershipTypes.getOrNull(tagIndex)?.first)
    }

    private fun airportCode(): String =
        savedStateHandle.get<String>(ArrivalCityDetailsViewModel.AIRPORT_CODE_KEY).orEmpty()

    private fun readMembershipTypes(): List<Pair<String?, String>> {
        val accessValues = peltaNiaDataStore.accessValues ?: return emptyList()
        return (0 until accessValues.length()).mapNotNull { index ->
            peltaNiaDataStore.getObjectAt(index, accessValues)?.let { accessValue ->
                Pair(peltaNiaDataStore.getId(accessValue), peltaNiaDataStore.getValue(accessValue).orEmpty())
            }
        }
    }

    /** A null [accessValueId] keeps every club of the airport. */
    private fun loadClubs(accessValueId: String?) {
        val clubs = peltaNiaDataStore.findSkyClubsByAirport(airportCode())
        if (clubs == null) {
            peltaNiaStateFlow.value = PeltaNiaState.PeltaNiaEmpty
            return
        }
        val details = (0 until clubs.length())
            .mapNotNull { peltaNiaDataStore.getObjectAt(it, clubs) }
            .filter { peltaNiaDataStore.hasAccessValue(accessValueId, it) }
            .map { toDetails(it) }
        peltaNiaStateFlow.value = PeltaNiaState.Success(
            CityPeltaNiaDetailModel(
                peltaNiaRulesUrl = peltaNiaDataStore.peltaNiaRules.orEmpty(),
                guestPermissionsUrl = peltaNiaDataStore.guestPermissions.orEmpty(),
                membershipTypeList = membershipTypes.map { it.second },
                listDetails = details
            )
        )
    }

    private fun toDetails(club: JSONObject): CityPeltaNiaMembershipTypeDetailsModel {
        val hours = peltaNiaDataStore.getHours(club)
        // Each opening-hours entry reads "interval time", one per line.
        val hoursText = if (hours == null) "" else (0 until hours.length())
            .mapNotNull { peltaNiaDataStore.getObjectAt(it, hours) }
            .joinToString("\n") { hour ->
                listOfNotNull(peltaNiaDataStore.getInterval(hour), peltaNiaDataStore.getTime(hour)).joinToString(" ")
            }
        val amenities = peltaNiaDataStore.getAmenities(club)
        return CityPeltaNiaMembershipTypeDetailsModel(
            carrier = peltaNiaDataStore.getCarrier(club).orEmpty(),
            location = peltaNiaDataStore.getLocation(club).orEmpty(),
            locationNote = peltaNiaDataStore.getLocationNote(club).orEmpty(),
            hasAmenities = amenities != null && amenities.length() > 0,
            hours = hoursText,
            // The stored club data names no local amenities, so neither local icon shows.
            localAmenities = Pair(false, false)
        )
    }
}
