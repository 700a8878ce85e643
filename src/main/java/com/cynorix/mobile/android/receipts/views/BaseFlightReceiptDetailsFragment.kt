/*
 * Shows a flight receipt's details. It inflates the receipt layout, sets up the flight info list,
 * and fills that list when renderReceiptDetails is handed a FlightReceiptViewModel.
 * addTravellerInfoView, open to subclasses, adds one passenger card and returns its binding.
 * renderTravellerBasicInfo takes that binding, fills the card's tax list and makes the tax title
 * follow the card's expand state. The error dialog and the app bar's back action both pop the
 * navigation back stack. View references exist only between onCreateView/onViewCreated and
 * onDestroyView, so render calls belong in that window.
 */
package com.cynorix.mobile.android.receipts.views

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.ResourceIds2
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerAdapter
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.receipts.viewmodel.FlightReceiptViewModel
import com.cynorix.mobile.android.receipts.viewmodel.PassengerFareViewModel
import com.cynorix.mobile.android.receipts.viewmodel.TotalTaxViewModel
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import com.cynorix.mobile.android.view.ExpandableLinearLayout
import com.cynorix.mobile.services.bean.ErrorResponse
import app.databinding.AirFareBinding
import app.databinding.ReceiptDetailsBinding
import io.reactivex.disposables.CompositeDisposable

open class BaseFlightReceiptDetailsFragment : Hilt_ReceiptDetailsFragment(),
    ReceiptDetailsView<FlightReceiptViewModel> {
    /**
     * Cleared, not disposed, in onDestroyView, so the same container can take subscriptions again
     * when the view is recreated.
     */
    protected var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Set in onCreateView and nulled in onDestroyView. While it is null, addTravellerInfoView
     * inflates a card but has no container to add it to, and renderReceiptDetails binds nothing.
     */
    protected var binding: ReceiptDetailsBinding? = null
    private var recyclerView: RecyclerView? = null
    private var flightInfoAdapter: RecyclerAdapter? = null
    /**
     * Read from the zulu_receipts feature toggle each time the view is created.
     */
    protected var isReceiptEnabled = false

    private fun addTaxDetailsExpandedStateChangeListener(taxesFeesDetailContainer: ExpandableLinearLayout) {
        // Swaps the title between the expanded and collapsed strings on each change; the !! throws
        // if the card has no taxes_fees_title view.
        taxesFeesDetailContainer.onExpandedStateChanged { isExpanded: Boolean ->
            val titleTextId =
                if (isExpanded) ResourceIds3.taxes_fees_expanded_title else ResourceIds3.taxes_fees_collapsed_title
            taxesFeesDetailContainer.findViewById<TextView>(AppResourceIds.taxes_fees_title)!!
                .setText(titleTextId)
        }
    }

    private fun collapseTaxesBalanceInfoContainer(taxesFeesDetailContainer: ExpandableLinearLayout) {
        taxesFeesDetailContainer.toggleExpandedState()
    }

    private fun renderFlightInfo(receiptDetailsViewModel: FlightReceiptViewModel) {
        // The adapter is attached here rather than in onViewCreated, and the whole list is
        // refreshed on each render. After onDestroyView both references are null, so these calls
        // do nothing.
        recyclerView?.adapter = flightInfoAdapter
        flightInfoAdapter?.updateData(receiptDetailsViewModel.coupons)
        flightInfoAdapter?.notifyDataSetChanged()
    }

    private fun renderTaxDetails(
        taxesFeesDetailContainer: ExpandableLinearLayout,
        taxDetailsViewModel: TotalTaxViewModel
    ) {
        // The !! throws if the passenger card lacks the tax recycler view.
        val taxRecyclerView =
            taxesFeesDetailContainer.findViewById<RecyclerView>(AppResourceIds.taxes_fees_recycler_view)!!
        val taxAdapter = RecyclerAdapter()
        val manager = LinearLayoutManager(requireActivity())

        taxRecyclerView.layoutManager = manager
        taxRecyclerView.itemAnimator = DefaultItemAnimator()
        taxRecyclerView.adapter = taxAdapter
        taxAdapter.updateData(taxDetailsViewModel.taxItems)

        addTaxDetailsExpandedStateChangeListener(taxesFeesDetailContainer)
    }

    private fun setDataBindingForChildViews(
        travellerInfoBinding: AirFareBinding,
        travellerInfoViewModel: PassengerFareViewModel
    ) {
        travellerInfoBinding.setAirFareViewModel(travellerInfoViewModel.airFare)
        travellerInfoBinding.setAirFareDetailViewModel(travellerInfoViewModel.reissueFare)
        travellerInfoBinding.setAirFareSummaryViewModel(travellerInfoViewModel.totalTax)
    }

    private fun showKeyOfTerms() {
        val keyOfTermOverlay = TitleCaseAlertDialog.Builder(requireActivity())
        keyOfTermOverlay.setCancelable(true)
        val inflater = LayoutInflater.from(requireActivity())
        val view = inflater.inflate(ResourceIds2.key_of_terms, null)
        keyOfTermOverlay.setView(view)
        keyOfTermOverlay.show()
    }

    protected fun addTravellerInfoView(travellerInfoViewModel: PassengerFareViewModel): AirFareBinding {
        val rootView = binding?.root?.findViewById<LinearLayout>(AppResourceIds.traveller_info_container)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are in pixels: 15 left and right, 30 top, none below.
        params.setMargins(15, 30, 15, 0)
        val inflater = LayoutInflater.from(requireActivity())
        // Inflated with the container as parent for its layout params but not attached, so it is
        // added once, below, with the params set above.
        val travellerInfoBinding = DataBindingUtil.inflate<AirFareBinding>(
            inflater,
            ResourceIds2.traveller_info_item,
            rootView,
            false
        )
        travellerInfoBinding.setAirFareItemViewModel(travellerInfoViewModel)
        setDataBindingForChildViews(travellerInfoBinding, travellerInfoViewModel)
        val travellerInfoView = travellerInfoBinding.getRoot()
        rootView?.addView(travellerInfoView, params)

        val taxesFeesDetailContainer =
            travellerInfoView.findViewById<ExpandableLinearLayout>(AppResourceIds.taxes_fees_detail_container)!!
        // Toggles the expand state once as the card is added. If renderTravellerBasicInfo runs
        // only after this, its title listener is not yet registered, so this toggle leaves the
        // title text unchanged.
        collapseTaxesBalanceInfoContainer(taxesFeesDetailContainer)
        return travellerInfoBinding
    }

    override fun hideLoader() {
        CustomProgress.hide()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The app bar's back action pops the navigation back stack.
        updateTopAppBarState(ColorResources.StringIds.receipt_details_title) {
            appStateViewModel.navController.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            ResourceIds2.flight_receipt_details,
            container,
            false
        )
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions tied to this view end with it. The fragment instance may outlive its view,
        // so the view, adapter and binding references are dropped too.
        disposable.clear()
        recyclerView?.adapter = null
        recyclerView = null
        flightInfoAdapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isReceiptEnabled = togglesManager.isFeatureEnabled("zulu_receipts")
        recyclerView = view.findViewById(AppResourceIds.flight_info_recycler_view)
        flightInfoAdapter = RecyclerAdapter()
        val manager = LinearLayoutManager(requireActivity().applicationContext)
        recyclerView?.layoutManager = manager
        recyclerView?.itemAnimator = DefaultItemAnimator()

        // Throws if the layout has no key_link view; a tap opens the cancelable key-of-terms
        // dialog.
        view.findViewById<TextView>(AppResourceIds.key_link)!!.setOnClickListener {
            showKeyOfTerms()
        }
    }

    override fun renderReceiptDetails(viewModel: FlightReceiptViewModel) {
        // Binds the receipt view model to the layout, then fills the flight list from its coupons.
        binding?.setVariable(563, viewModel)
        renderFlightInfo(viewModel)
    }

    protected fun renderTravellerBasicInfo(
        travellerInfoBinding: AirFareBinding,
        travellerInfoViewModel: PassengerFareViewModel
    ) {
        val travellerInfoView = travellerInfoBinding.getRoot()
        val taxesFeesDetailContainer =
            travellerInfoView.findViewById<ExpandableLinearLayout>(AppResourceIds.taxes_fees_detail_container)!!
        val taxDetailsViewModel = travellerInfoViewModel.totalTax

        // Each call builds a new tax adapter and registers the title listener on the card again.
        renderTaxDetails(taxesFeesDetailContainer, taxDetailsViewModel)
    }

    override fun showErrorDialog(errorResponse: ErrorResponse?) {
        // Choosing the dialog's action pops the navigation back stack, leaving the receipt screen.
        val builder = DeltaAndroidUIUtils.buildErrorDialog(
            requireActivity(),
            errorResponse
        ) { _: DialogInterface?, _: Int -> appStateViewModel.navController.popBackStack() }
        builder.show()
    }

    override fun showLoader() {
        // Showing and hiding go through CustomProgress's static calls, so hideLoader needs no
        // handle to this loader.
        CustomProgress.show(
            requireActivity(),
            getString(ResourceIds3.loading_message),
            false
        )
    }
}
