/*
 * Shows the details of a flight receipt for one trip. On attach it sets the top bar title, with a
 * back action that pops the navigation stack. onCreate reads the traveller's names and PNR from
 * the arguments and builds a presenter that takes this fragment twice, as both of its view
 * arguments. It then asks the presenter to load the details. renderReceiptDetails, after the base
 * rendering, adds one section per passenger and a footer, and the footer button leads through the
 * presenter to showTermsAndConditions.
 */
package com.cynorix.mobile.android.receipts.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsFacade
import app.databinding.AirFareBinding
import app.databinding.FooterBinding
import com.cynorix.mobile.android.R
import receipts.presenter.FlightReceiptPresenter
import com.cynorix.mobile.android.receipts.repository.MyTripsDataSource
import com.cynorix.mobile.android.receipts.viewmodel.FlightPassengerViewModel
import com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel
import com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel3
import com.cynorix.mobile.android.mirivik.R as MiriVikR
import com.cynorix.mobile.android.util.ResourceHelper
import io.reactivex.disposables.CompositeDisposable

class MyTripReceiptDetailsFragment : BaseFlightReceiptDetailsFragment(), TermsView {

    /**
     * Stays null until onCreate builds it, so the footer click listener reaches it with a safe
     * call.
     */
    private var receiptsDetailsPresenter: FlightReceiptPresenter? = null

    /**
     * Shared with the presenter and disposed in onDestroyView, which ends any subscriptions added
     * to it.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        updateTopAppBarState(MiriVikR.string.receipt_details_header_title) {
            appStateViewModel.navController.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments become empty strings, so loadDetails always gets non-null values.
        val firstName = arguments?.getString("firstName") ?: ""
        val lastName = arguments?.getString("lastName") ?: ""
        val pnrNumber = arguments?.getString("pnr") ?: ""
        receiptsDetailsPresenter = FlightReceiptPresenter(
            this,
            this,
            MyTripsDataSource(),
            togglesManager,
            compositeDisposable,
            ResourceHelper(requireContext())
        )
        // The presenter must exist before this call, and loading is requested before finishFlow.
        receiptsDetailsPresenter?.loadDetails(firstName, lastName, pnrNumber)
        receiptsDetailsPresenter?.finishFlow(AnalyticsFacade(requireActivity().application))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideLoader()
        compositeDisposable.dispose()
    }

    override fun showTermsAndConditions(termsAndConditionsLink: String?) {
        val webpage: Uri = Uri.parse(termsAndConditionsLink)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    override fun renderReceiptDetails(viewModel: FlightReceiptViewModel) {
        super.renderReceiptDetails(viewModel)
        (viewModel as FlightReceiptViewModel3).let {
            renderTravellersInfo(it)
            renderFooter(it)
        }
    }

    private fun renderFooter(viewModel: FlightReceiptViewModel3) {
        val binding: FooterBinding
        val rootView = this.binding?.root
        // If the base binding is null, the container is null and the inflated footer is never
        // added.
        val footerContainer = rootView?.findViewById<LinearLayout>(R.id.footer_container)
        // attachToRoot is false, so the container only supplies layout params, and addView below
        // does the attaching.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(requireActivity()),
            R.layout.footer,
            footerContainer,
            false
        )
        binding.viewModel = viewModel
        val footer = binding.root
        // The click passes the bound view model to the presenter, which requests the terms.
        footer.findViewById<View>(R.id.footerButton)!!.setOnClickListener { receiptsDetailsPresenter?.onTermsRequested(viewModel) }
        footerContainer?.addView(footer)
    }

    private fun renderTravellersInfo(viewModel: FlightReceiptViewModel3) {
        // Adds one block per passenger in list order; an empty list adds none.
        for (travellerInfoViewModel: FlightPassengerViewModel in viewModel.passengerViewModels) {
            val rootView = addTravellerInfoView(travellerInfoViewModel)
            renderTravellerBasicInfo(rootView, travellerInfoViewModel)
            renderTravellerOtherInfo(rootView, travellerInfoViewModel)
        }
    }

    private fun renderTravellerOtherInfo(travellerInfoBinding: AirFareBinding, travellerInfoViewModel: FlightPassengerViewModel) {
        val rootView = travellerInfoBinding.root
        // The !! throws if the inflated traveller layout has no traveller_info_container.
        val receiptContainer: LinearLayout = rootView.findViewById(R.id.traveller_info_container)!!
        // Fills the traveller's container with sections built from that passenger's emds and
        // total.
        ReceiptSectionsRenderer(receiptContainer, travellerInfoViewModel.emds, travellerInfoViewModel.total).renderFullSections()
    }
}
