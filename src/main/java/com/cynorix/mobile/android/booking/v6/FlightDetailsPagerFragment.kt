package com.cynorix.mobile.android.booking.v6

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsConstants
import com.cynorix.mobile.android.booking.flightdetails.handler.FlightDetailsHandler
import com.cynorix.mobile.android.booking.flightdetails.interfaces.FlightDetailsListener
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.CabinFareViewModel
import com.cynorix.mobile.android.booking.v6.interfaces.OnFlightDetailsListener
import com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel
import com.cynorix.mobile.android.databinding.FragmentFlightDetailsBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * One tab of the v6 flight details screen: the price summary of one cabin fare and its flight legs
 * with their layovers. "Select this flight" hands the choice back through the details screen's
 * [OnFlightDetailsListener].
 */
@AndroidEntryPoint
class FlightDetailsPagerFragment : Hilt_FlightDetailsPagerFragment(), FlightDetailsListener {

    private val flightDetailsPagerViewModel: FlightDetailsPagerViewModel by viewModels()

    /** The page's fare; it is not parcelable, so the pager adapter hands it over. */
    private var cabinFareFlightModel: CabinFareFlightModel? = null

    private var onFlightDetailsListener: OnFlightDetailsListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<FragmentFlightDetailsBinding>(
            inflater, R.layout.fragment_flight_details, container, false
        )
        cabinFareFlightModel?.let {
            binding.setCabinFareFlightViewModel(
                CabinFareViewModel(
                    it,
                    togglesManager.isFeatureEnabled("multiple_passenger_types"),
                    togglesManager.isFeatureEnabled("shop_merch_2")
                )
            )
        }
        binding.setFlightDetailsHandler(FlightDetailsHandler(this))
        binding.flightLegsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.flightLegsRecyclerView.adapter =
            RecyclerAdapter(null, flightDetailsPagerViewModel.buildFlightLegDetailsModels(cabinFareFlightModel))
        return binding.root
    }

    /** The page carries the fare totals only; no tax breakdown reaches it, so the link shows nothing more. */
    override fun onTaxesAndFeesLinkClick() {
    }

    override fun selectThisFlight() {
        val result = Intent().putExtra(FlightDetailsConstants.EXTRA_FLIGHT_DETAILS_SELECT_FLIGHT, true)
        onFlightDetailsListener?.onSelectThisFlightClick(
            Bundle().apply { putParcelable(FlightDetailsConstants.FLIGHT_SEARCH_DETAILS_RESULT, result) }
        )
    }

    companion object {
        fun newInstance(
            cabinFareFlightModel: CabinFareFlightModel,
            isReshop: Boolean,
            onFlightDetailsListener: OnFlightDetailsListener
        ): FlightDetailsPagerFragment = FlightDetailsPagerFragment().apply {
            // FlightDetailsPagerViewModel reads "isReshop" from these arguments as a String.
            arguments = Bundle().apply { putString(FlightDetailsConstants.IS_RESHOP, isReshop.toString()) }
            this.cabinFareFlightModel = cabinFareFlightModel
            this.onFlightDetailsListener = onFlightDetailsListener
        }
    }
}
