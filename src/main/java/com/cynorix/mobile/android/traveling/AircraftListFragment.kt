package com.cynorix.mobile.android.traveling

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.aircraft.AircraftInfo
import callback.ResponseCallback
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRouteWithArgs
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.services.bean.ErrorResponse

/**
 * The fleet: every aircraft of every manufacturer in the aircraft types (fetched when due, else
 * the cached or bundled ones), by display name; a tap opens that aircraft's details.
 */
class AircraftListFragment : BaseFragment() {

    /** Display name and id of each aircraft, in the order of the types file. */
    private val aircraft = mutableStateListOf<Pair<String, String>>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        updateTopAppBarState(R.string.aircraft_list_title) { appStateViewModel.navController.popBackStack() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AirlineTheme {
                    LazyColumn {
                        items(aircraft) { (name, id) ->
                            Text(
                                text = name,
                                style = AirlineDimens.fonts.titleStyle(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { openDetails(id) }
                                    .padding(AirlineDimens.smallPadding)
                            )
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AircraftInfo.loadAircraftTypes(requireActivity(), object : ResponseCallback<AircraftInfo, ErrorResponse> {
            override fun onFailure(response: ErrorResponse) {
                // The bundled types are the last fallback, shown through the same onSuccess.
                AircraftInfo.loadBundledTypes(requireActivity(), this)
            }

            override fun onSuccess(responses: AircraftInfo) {
                aircraft.clear()
                val manufacturers = responses.manufacturers ?: return
                for (m in 0 until manufacturers.length()) {
                    val models = responses.getAircrafts(manufacturers.optJSONObject(m)) ?: continue
                    for (a in 0 until models.length()) {
                        val model = models.optJSONObject(a) ?: continue
                        val id = responses.getId(model) ?: continue
                        aircraft.add((responses.getDisplayName(model) ?: responses.getIndustryName(model).orEmpty()) to id)
                    }
                }
            }
        })
    }

    private fun openDetails(id: String) {
        navigateToRouteWithArgs(
            appStateViewModel.navController,
            AppDestination.AircraftDetailsDestination.route(),
            Bundle().apply { putString("com.cynorix.mobile.android.id", id) }
        )
    }
}
