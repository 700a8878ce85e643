package com.cynorix.mobile.android.booking.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment
import com.cynorix.mobile.android.booking.composables.checkout.CheckoutView
import com.cynorix.mobile.android.booking.event.CheckoutFragmentEvent
import com.cynorix.mobile.android.booking.flightchange.model.request.CabinUpgrade
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeOrderItemsRequest
import com.cynorix.mobile.android.booking.flightchange.model.request.OrderItemsRequest
import com.cynorix.mobile.android.booking.model.custom.PaymentSectionModel
import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter
import com.cynorix.mobile.android.booking.payment.CreditCardEntryActivity
import com.cynorix.mobile.android.booking.payment.PaymentCardPickerFragment
import com.cynorix.mobile.android.booking.payment.model.PaymentCard
import com.cynorix.mobile.android.booking.seatmap.SeatMapActivity
import com.cynorix.mobile.android.booking.seatmap.SeatMapBaseActivity
import com.cynorix.mobile.android.booking.seatmap.lopa.getSeatMapIntent
import com.cynorix.mobile.android.booking.tracking.CheckoutOmniture
import com.cynorix.mobile.android.booking.tracking.ConfirmationOmniture
import com.cynorix.mobile.android.booking.viewmodel.CheckoutViewModel
import com.cynorix.mobile.android.booking.viewmodel.CheckoutViewModelFactory
import com.cynorix.mobile.android.booking.viewmodel.ShopBookActivitySharedViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ContactInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.LinkHeader
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.booking.response.LineItemLink
import com.cynorix.mobile.android.payment.emv3ds.navigation.AuthenticationResultListener
import w2.StringIds
import kotlin.collections.firstOrNull
import kotlin.text.isBlank

/**
 * This fragment holds Purchase Summary View in Checkout Screen in Flight Change flow.
 */
class CheckoutFragment : BaseFragment(), AuthenticationResultListener{

    private val sharedViewModel : ShopBookActivitySharedViewModel by activityViewModels()

    /**
     * Lazy, because the context and sharedViewModel are not available when the fragment is
     * constructed.
     */
    private val omniture: CheckoutOmniture by lazy {
        CheckoutOmniture(
            TrackingContext(context),
            sharedViewModel.bookingNavigationRouter.bookingFlow,
            sharedViewModel.bookingNavigationRouter.channelName
        )
    }

    private lateinit var checkoutViewModel: CheckoutViewModel
    /**
     * Null until the view model calls the builder; navigateToConfirmation falls back when it is
     * null.
     */
    private var flightChangeOrderItemsRequest: FlightChangeOrderItemsRequest? = null
    /**
     * Builds the [FlightChangeOrderItemsRequest] from the Cabin Upgrade Options.
     * @param cabinUpgradeOptions list of cabin upgrade options.
     * @param saveToProfile whether the upgrade preferences are saved to the profile.
     */
    internal fun buildFlightChangeOrderItemsRequest(
        cabinUpgradeOptions: List<UpgradePreferenceModel>?,
        saveToProfile: MutableState<Boolean>
    ) {
        // Always a single order item. Null options give an empty upgrade list, and saveToProfile
        // is read once here, so later changes are not reflected.
        flightChangeOrderItemsRequest = FlightChangeOrderItemsRequest(
            orderItemsRequest = listOf(
                OrderItemsRequest(
                    cabinUpgradeOptions?.map {
                        CabinUpgrade(
                            it.cabinName,
                            it.optIn
                        )
                    } ?: listOf(),
                    saveToProfile.value
                )
            )
        )
    }

    /**
     * Activity result launcher for launching internal screens from purchase summary.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            // Only resultCode decides the branch; any other code, including a cancelled screen,
            // falls through and does nothing.
            when (it.resultCode) {

                // Seat map requested
                893 -> {
                    // May be null when the result has no data or extra; it is still assigned to
                    // deepLink as is.
                    val seatMapLink = it.data?.getParcelableExtra(SeatMapActivity.EXTRAS_SEAT_MAP_LINK) as Link?
                    context?.let { context ->
                        sharedViewModel.bookingNavigationRouter.apply {
                            parentScreen = this@CheckoutFragment::class.java.simpleName
                            deepLink = seatMapLink
                            // Set before refreshCheckout so that a failure during the refresh
                            // reports under this screen's page name.
                            checkout.showAlertDialog = {errorDetail, postErrorDialogAction ->
                                BookingNavigationRouter.showAlertDialog(
                                    context,
                                    errorDetail,
                                    context.resources.getString(StringIds.default_error_title),
                                    context.resources.getString(StringIds.currently_unable_to_process),
                                    postErrorDialogAction,
                                    omniture.tracker,
                                    sharedViewModel.bookingNavigationRouter.channelName,
                                    "Reissue Payment Summary"
                                )
                            }

                            checkout.refreshCheckout(context)
                        }
                    }
                }

                // Payment card entry requested.
                899 -> {
                    // All three values must be present, or the result is dropped without a
                    // progress dialog or fetch.
                    val paymentCard = it.data?.getParcelableExtra("paymentCard") as PaymentCard?
                    val paymentReferenceId = sharedViewModel.checkoutResponse.paymentSectionModel?.paymentReferenceId ?:
                        it.data?.getStringExtra("paymentReferenceId")
                    // Read under the "Credit Card" key, although card entry is launched with the
                    // order data under "order_data".
                    val orderData = it.data?.getStringExtra("Credit Card")
                    if (paymentCard != null && paymentReferenceId != null && orderData != null &&
                        context != null) {
                        sharedViewModel.bookingNavigationRouter.apply {
                            parentScreen = this@CheckoutFragment::class.java.simpleName
                            // The dialog shown here is dismissed by launchConfirmation or by the
                            // 3DS cancel and failure callbacks.
                            showProgressDialog(requireContext())
                            checkout.fetchPaymentDetailsResponse(paymentCard, orderData, paymentReferenceId)
                        }

                    }
                }
            }
        }

    /**
     * Launches Compare Trip Modal if the host activity is [ShopBookActivity]. Otherwise, the call will be ignored.
     */
    private fun launchCompareTripModal() {
        // Any other host activity ignores the request.
        if ((activity as? ShopBookActivity) != null) {
            (activity as? ShopBookActivity)?.displayCompareTripModal()
        }
    }

    /**
     * Launches confirmation as per the flow that we're in.
     */
    private fun launchConfirmation() {
        val context = context ?: return
        sharedViewModel.bookingNavigationRouter.apply {
            // Clears the dialog shown by the purchase or payment path before confirmation
            // launches.
            removeProgressDialog()
            parentScreen = CheckoutFragment::class.java.simpleName
            // The response is stored in the shared view model before the confirmation view is
            // displayed.
            launchConfirmation = {
                sharedViewModel.flightConfirmationResponse = it
                if ((activity as? ShopBookActivity) != null) {
                    (activity as? ShopBookActivity)?.displayConfirmationView()
                }
            }

            // The error dialog is tracked with a confirmation tracker rather than the checkout
            // one. Its follow-up action hands the router's bookingFlow to the host's error
            // navigation.
            confirmation.showAlertDialog = { errorDetail ->
                BookingNavigationRouter.showAlertDialog(
                    context,
                    errorDetail,
                    context.resources.getString(StringIds.default_error_title),
                    context.resources.getString(StringIds.currently_unable_to_process),
                    {
                        (activity as? ShopBookActivity)?.handleErrorNavigation(
                            bookingFlow
                        )
                    },
                    ConfirmationOmniture(
                        TrackingContext(this@CheckoutFragment.context),
                        sharedViewModel.bookingNavigationRouter.bookingFlow,
                        sharedViewModel.bookingNavigationRouter.channelName
                    ).tracker,
                    sharedViewModel.bookingNavigationRouter.channelName,
                    "reissue: purchase confirmation"
                )
            }

            confirmation.launch(context)
        }
    }

    /**
     * Launches Interactive Seat Map.
     */
    private fun launchInteractiveSeatMap() {
        val context = context ?: return
        // With no seats model or seat map link, nothing is launched.
        val seatsModel = sharedViewModel.checkoutResponse.seatsModel ?: return
        val seatMapPayload = seatsModel.interactiveSeatMapLink ?: return
        sharedViewModel.bookingNavigationRouter.parentScreen = CheckoutFragment::class.java.simpleName
        val seatsIntent = getSeatMapIntent(context)
        seatsIntent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_PAYLOAD, seatMapPayload)
        seatsIntent.putExtra(SeatMapBaseActivity.EXTRAS_SEAT_MAP_CHANNEL_NAME, "booking")
        seatsIntent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_HREF_FROM_PAYLOAD, true)
        seatsIntent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_IS_ELIGIBLE_FOR_EXPRESS_CHECKOUT, true)
        seatsIntent.putExtra("BOOKING_FLOW", sharedViewModel.bookingNavigationRouter.bookingFlow.name)
        // Goes through activityResultLauncher so the result reaches the resultCode handler above.
        activityResultLauncher.launch(seatsIntent)
    }

    /**
     * Launches the payment card entry screen.
     */
    private fun launchPaymentCardEntry(paymentData: String?, paymentReferenceId: String?) {
        val context = this.context ?: return
        sharedViewModel.bookingNavigationRouter.parentScreen = CheckoutFragment::class.java.simpleName
        val intent = Intent(context, CreditCardEntryActivity::class.java)
        val bundle = Bundle()
        bundle.putString("paymentReferenceId",  paymentReferenceId)
        bundle.putString("com.cynorix.mobile.android.proxyId", "")
        bundle.putString("order_data", paymentData)
        // The form of payment model may be null; putParcelable accepts a null value.
        bundle.putParcelable("eligible_fop_model", sharedViewModel.checkoutResponse.paymentSectionModel?.eligibleFormOfPayment)
        bundle.putString("PaymentPurchasePath","flightChange")
        bundle.putString("PaymentAppId","MobileChange")
        bundle.putBoolean("IsFlightChange", true)
        intent.putExtras(bundle)
        activityResultLauncher.launch(intent)
    }

    private fun launchPaymentCardPicker(activeCard: PaymentCard?, storedCards: List<PaymentCard>?) {
        // With no stored cards the picker is not shown.
        if(storedCards.isNullOrEmpty()) return
        activity ?: return
        val bundle =
            Bundle().apply {
                // storedCards must be an ArrayList at runtime for this cast to succeed.
                putParcelableArrayList("STORED_CARDS_EXTRA", storedCards as ArrayList<out Parcelable?>)
                putParcelable("ACTIVE_CARD_EXTRA", activeCard)
                putString("paymentReferenceId", sharedViewModel.checkoutResponse.paymentSectionModel?.paymentReferenceId)
                putString("BOOKING_FLOW_EXTRA",
                    sharedViewModel.bookingNavigationRouter.bookingFlow.name)
            }
        val fragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        // Added on top of checkout rather than replacing it, and put on the back stack so Back
        // removes only the picker.
        fragmentTransaction.add(AppResourceIds.card_picker_fragment_container, PaymentCardPickerFragment::class.java, bundle)
        fragmentTransaction.addToBackStack(null).commit()
    }

    /**
     * Navigates to Confirmation from Payment Summary, fetching the payment details first when payment is required.
     */
    private fun navigateToConfirmation(contactInfoList: List<ContactInfo>) {
        // Without a payment section the click does nothing, not even tracking.
        val paymentSectionModel = checkoutViewModel.response.paymentSectionModel ?: return
        trackPurchaseButtonOnClick(paymentSectionModel)
        sharedViewModel.bookingNavigationRouter.apply {
            parentScreen = CheckoutFragment::class.java.simpleName
            deepLink = paymentSectionModel.confirmationLink
            // Reuses the upgrade request built through buildFlightChangeOrderItemsRequest, adding
            // the contact info. If none was built, the request carries contact info only.
            flightChangeOrderItemsRequestBody = flightChangeOrderItemsRequest?.copy(
                customers = contactInfoList
            ) ?: FlightChangeOrderItemsRequest(customers = contactInfoList)
            // Shown before branching; launchConfirmation removes it on the direct paths.
            showProgressDialog(requireContext())

            if (paymentSectionModel.requiresPayment) {
                val paymentReferenceId = paymentSectionModel.paymentReferenceId
                val activeCard = paymentSectionModel.activeCard

                // A missing reference id or card skips the payment fetch and goes straight to
                // confirmation.
                if (paymentReferenceId.isNullOrEmpty() || activeCard == null) {
                      launchConfirmation()
                } else {
                    // The card's paymentType fills the order data argument, and is empty when
                    // absent.
                    checkout.fetchPaymentDetailsResponse(
                        activeCard,
                        activeCard.paymentType ?: "",
                        paymentReferenceId,
                        {
                            // Runs after the payment details fetch. It uses the router's own
                            // checkout and form-of-payment responses, and passes the first
                            // contact, or null when the list is empty. The 3DS outcome comes back
                            // through the on3ds callbacks.
                            checkout.initializePurchase(
                                PaymentSectionModel.createCardAuthenticationRequest(
                                    flightChangeCheckoutResponse?.itinerary?.fare?.amountDue?.currency,
                                    retrieveEligibleFormOfPaymentResponse?.paymentReferenceId,
                                    contactInfoList.firstOrNull()
                                )
                            )
                        }
                    )
                }
            } else {
                launchConfirmation()
            }
        }
    }

    private fun observeEvents() {
        // Bound to the view lifecycle so the observer is dropped with the view, and added again on
        // each onCreateView.
        checkoutViewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is CheckoutFragmentEvent.PurchaseButtonClicked -> {
                    purchaseButtonOnClick(it.contactInfo)
                }
                is CheckoutFragmentEvent.CompareTripClicked -> {
                    launchCompareTripModal()
                }
                is CheckoutFragmentEvent.PaymentCardEntryClicked -> launchPaymentCardEntry(it.paymentData, it.paymentReferenceId)
                is CheckoutFragmentEvent.PaymentCardPickerClicked -> launchPaymentCardPicker(it.activeCard, it.storedCards)
                is CheckoutFragmentEvent.InteractiveSeatsMapClicked -> launchInteractiveSeatMap()
                is CheckoutFragmentEvent.CheckoutScreenError -> showAlertDialog(getString(it.header), getString(it.message))
                is CheckoutFragmentEvent.BasicEconomyRestrictionsError -> showBasicEconomyRestrictionsErrorDialog()
                is CheckoutFragmentEvent.BannerLinkClicked -> onBannerLinkClicked(it.bannerContentLink)
                is CheckoutFragmentEvent.LinkClicked -> {
                    onLinkClicked(it.id)
                }

                else -> {}
            }
        }
    }

    private fun onBannerLinkClicked(bannerContentLink: BannerContentLink) {
        val link = bannerContentLink.url
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        requireContext().startActivity(intent)
    }

    private fun onLinkClicked(id: String?) {
        val context = context ?: return
        sharedViewModel.bookingNavigationRouter.apply {
            parentScreen = CheckoutFragment::class.java.simpleName
            navigateToLink(
                context,
                LineItemLink(id = id),
                this,
                sharedViewModel.checkoutResponse.totalPriceBreakDownModel
            )
        }
    }

    private fun purchaseButtonOnClick(contactInfoList: List<ContactInfo>) {
        // Registers this fragment as the 3DS listener before purchase starts, so the on3ds
        // callbacks reach it.
        setUpPaymentAuthenticationManager()
        navigateToConfirmation(contactInfoList)
    }

    private fun setUpPaymentAuthenticationManager() {
        val activity = activity ?: return
        sharedViewModel.bookingNavigationRouter.checkout.setPaymentAuthenticationManager(activity, this)
    }

    private fun setUpViewModel() {
        val factory =
            CheckoutViewModelFactory(sharedViewModel.checkoutResponse, omniture, ::buildFlightChangeOrderItemsRequest)
        // Scoped to this fragment, while sharedViewModel is scoped to the activity.
        checkoutViewModel = ViewModelProvider(this, factory)[CheckoutViewModel::class.java]
    }

    /**
     * Shows Alert Dialog.
     * @param errorHeader error header
     * @param errorMessage error message
     */
    private fun showAlertDialog(errorHeader: String?, errorMessage: String?) {
        val context = context ?: return
        val activity = activity ?: return
        // runOnUiThread runs at once on the main thread and posts otherwise, so callers on any
        // thread can show the dialog.
        activity.runOnUiThread {
            val errorDetail = ErrorDetail(null, null, errorHeader, errorMessage)
            BookingNavigationRouter.showAlertDialog(
                context,
                errorDetail,
                this.context?.resources?.getString(StringIds.default_error_title) ?: "",
                this.context?.resources?.getString(StringIds.currently_unable_to_process) ?: "",
                null,
                omniture.tracker,
                sharedViewModel.bookingNavigationRouter.channelName,
                "complete purchase"
            )
        }
    }

    private fun showBasicEconomyRestrictionsErrorDialog() {
        val context = context ?: return
        val errorDetail = ErrorDetail(
            null,
            null,
            getString(ResourceIds3.error_string_1020),
            getString(ResourceIds3.error_message_1020)
        )
        BookingNavigationRouter.showAlertDialog(
            context,
            errorDetail,
            getString(StringIds.default_error_title),
            getString(StringIds.currently_unable_to_process),
        )
    }

    private fun trackPurchaseButtonOnClick(paymentSectionModel: PaymentSectionModel) {
        when {
            paymentSectionModel.isStandby -> {
                omniture.trackSubmitStandbyRequestOnClick()
            }
            paymentSectionModel.requiresPayment -> {
                // Tracked only for a non-blank card type name. Standby takes precedence over
                // requiresPayment, and when neither holds nothing is tracked.
                paymentSectionModel.activeCard?.cardTypeName?.takeUnless { it.isBlank() }?.let {
                    omniture.trackPurchaseButtonWithCardOnClick(paymentSectionModel.activeCard?.cardTypeName ?: "")
                }
            }
        }
    }

    /**
     * Dismisses the progress view on 3DS cancellation
     */
    override fun on3dsCancel() {
        // Only the dialog is removed; the user stays on checkout with no error shown.
        sharedViewModel.bookingNavigationRouter.removeProgressDialog()
    }

    /**
     * Dismisses the progress view on 3DS failure and Shows Alert Dialog
     * @param errorHeader error header
     * @param errorMessage error message
     */
    override fun on3dsFailure(errorHeader: String?, errorMessage: String?) {
        sharedViewModel.bookingNavigationRouter.removeProgressDialog()
        showAlertDialog(errorHeader, errorMessage)
    }

    /**
     * Navigates to Confirmation on 3DS success
     * @param paymentReferenceId payment reference id
     */
    override fun on3dsSuccess(paymentReferenceId: String?) {
        // Appends the reference id header to the deep link set in navigateToConfirmation. If
        // deepLink is null nothing changes; if its headers are null they stay null.
        sharedViewModel.bookingNavigationRouter.deepLink?.headers =
            sharedViewModel.bookingNavigationRouter.deepLink?.headers?.plus(
                LinkHeader("paymentReferenceId", paymentReferenceId)
            )
        launchConfirmation()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as? ShopBookActivity)?.supportActionBar?.title = ""
        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view detaches from the window.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)

        // Without a checkout response the screen pops itself and returns an empty view.
        // checkoutViewModel then stays uninitialised.
        if (sharedViewModel.isCheckoutResponseInitialised) {
            setUpViewModel()
            observeEvents()
            composeView.setContent {
                CheckoutView(checkoutViewModel)
            }
        } else {
            parentFragmentManager.popBackStack()
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Same guard as onCreateView, because checkoutViewModel is lateinit and unset when the
        // response is missing.
        if (sharedViewModel.isCheckoutResponseInitialised) {
            val checkoutResponse = sharedViewModel.checkoutResponse
            // The banner is tracked only when a banner with this campaign id is present.
            if (checkoutResponse.bannerContents.any {
                    it.campaignId == BANNER_CAMPAIGN_ID
                }) {
                omniture.trackIneligibleForCardMemberDiscountBanner()
            }
            checkoutViewModel.trackPurchaseSummaryScreen()
        }
    }

    companion object {
        private const val BANNER_CAMPAIGN_ID = "reshop-mobile:nextgen-cobrand-mixed-eligibility"
    }
}
