package com.cynorix.mobile.android.minimalebp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.boardingpass.db.BoardingPassDao
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.boardingpass.models.BoardingPass

/**
 * Lists the boarding passes stored on the device, earliest departure first: flight, route,
 * departure, passenger, seat and zone of each. Shows "Boarding pass unavailable" when none is
 * stored.
 */
class MinimalEbpListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val listView = inflater.inflate(R.layout.minimal_ebp_list, container, false) as ViewGroup
        val passes = BoardingPassDao(requireContext()).findAllByDepartureAsc()
        val rows = if (passes.isEmpty()) listOf(getString(R.string.boarding_pass_unavailable)) else passes.map(::describe)
        listView.addView(ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
        })
        return listView
    }

    private fun describe(pass: BoardingPass): String = listOfNotNull(
        "${pass.carrierCode.orEmpty()}${pass.flightNumber.orEmpty()}  ${pass.origin.orEmpty()} - ${pass.destination.orEmpty()}",
        pass.departureDateTime,
        "${pass.paxFirstName.orEmpty()} ${pass.paxLastName.orEmpty()}".trim(),
        listOfNotNull(pass.seatNumber, pass.zone).joinToString("  ").takeIf { it.isNotEmpty() }
    ).joinToString("\n")
}
