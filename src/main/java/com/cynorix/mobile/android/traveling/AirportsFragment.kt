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
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.airportmaps.ShowLocationMapViewAction
import com.cynorix.mobile.android.airportmaps.utils.MapsUtil
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.dorvomex.sdk.llpublic.LLOnGetVenueListCallback
import com.dorvomex.sdk.llpublic.LLVenueDatabase
import com.dorvomex.sdk.llpublic.LLVenueList

/**
 * The airports that have an indoor map (the map service's venue list), by name; a tap opens that
 * airport's map on the whole venue. When the service gives no list, the screen stays empty.
 */
class AirportsFragment : BaseFragment() {

    /** Name and venue id (lower case airport code) of each airport, sorted by name. */
    private val airports = mutableStateListOf<Pair<String, String>>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        updateTopAppBarState(R.string.airport_info) { appStateViewModel.navController.popBackStack() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                AirlineTheme {
                    LazyColumn {
                        items(airports) { (name, venueId) ->
                            Text(
                                text = name,
                                style = AirlineDimens.fonts.titleStyle(),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable { MapsUtil(requireContext()).launchVenueMap(venueId, ShowLocationMapViewAction(null)) }
                                    .padding(AirlineDimens.smallPadding)
                            )
                        }
                    }
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LLVenueDatabase().getVenueList(object : LLOnGetVenueListCallback {
            override fun successCallback(venueList: LLVenueList) {
                airports.clear()
                airports.addAll(venueList.values.map { it.name to it.id }.sortedBy { it.first })
            }

            override fun failureCallback(throwable: Throwable) {
                airports.clear()
            }
        })
    }
}
