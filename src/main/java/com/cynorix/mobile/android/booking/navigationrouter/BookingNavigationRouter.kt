/*
 * Holds the state of one booking or flight-change flow and moves the user between its screens. It
 * keeps the flow kind, the start arguments and responses gathered along the way, and hands itself
 * to the search, results, checkout and confirmation navigators it creates lazily. The constructor
 * chosen fixes the flow kind, and channelName is derived from it on first read. The class also
 * opens flight details and the links of price and policy sections, and its companion shows error
 * dialogs with tracking. Only the start arguments, the flow kind and four responses survive
 * parceling, so the callbacks, the API helper and the other fields must be set again after a
 * restore.
 */
package com.cynorix.mobile.android.booking.navigationrouter

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightchange.model.custom.FlightToChange
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeOrderItemsRequest
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsConstants
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails
import com.cynorix.mobile.android.booking.model.custom.FlightSearchCheckoutResponse
import com.cynorix.mobile.android.booking.model.custom.FlightSearchConfirmationResponse
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.network.BookingApiHelper
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeCheckoutResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.payment.response.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.booking.response.LineItemLink
import com.cynorix.mobile.android.booking.model.custom.TotalPriceBreakDownModel
import android.net.Uri
import formatting.CurrencyFormatter
import com.cynorix.mobile.android.core.domain.booking.response.toPaymentErrorMessage

class BookingNavigationRouter : BaseBookingNavigatorImpl, Parcelable {

    var parentScreen: String = ""
    var recordLocatorId: String? = ""
    /**
     * Every constructor assigns this, so it is set before any method can read it; channelName
     * reads it once and keeps that value.
     */
    lateinit var bookingFlow: BookingFlow
    /**
     * These launch callbacks are not parceled, so they must be assigned again after the router is
     * rebuilt from a Parcel.
     */
    lateinit var launchSearch: (FlightChangeOrderRetrieveResponse, BookingNavigationRouter) -> Unit
    lateinit var launchSearchResults: (FlightSearchResultsResponse) -> Unit
    lateinit var launchCheckout: (FlightSearchCheckoutResponse) -> Unit
    lateinit var launchConfirmation: (FlightSearchConfirmationResponse) -> Unit
    lateinit var bookingApiHelper: BookingApiHelper
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    var isRefreshTriggered = false
    var flightChangeOrderItemsRequestBody: FlightChangeOrderItemsRequest? = null
    var flightsToChange: List<FlightToChange>? = null
    var flightDetailsModel: FlightDetails? = null
    var selectedFareTypeBrand: FlightSearchResultsBrand? = null

    var deepLink: Link? = null
    var shopRequest: ShopRequest? = null
    var flightChangeCheckoutResponse: FlightChangeCheckoutResponse? = null
    var retrieveEligibleFormOfPaymentResponse: RetrieveEligibleFormOfPaymentResponse? = null

    var selectedSortOption: String = ""
    var pageName: String = ""

    /**
     * Each navigator is built on first access with this router, so all of them share its state;
     * one instance per router is reused afterwards.
     */
    val search: SearchNavigationImpl by lazy { SearchNavigationImpl(this) }

    val searchResults: SearchResultsNavigationImpl by lazy { SearchResultsNavigationImpl(this) }

    val checkout: CheckoutNavigationImpl by lazy { CheckoutNavigationImpl(this) }

    val confirmation: ConfirmationNavigationImpl by lazy { ConfirmationNavigationImpl(this) }

    /**
     * The value is computed once, on first read. Changing bookingFlow later does not change it: a
     * router switched to SAME_DAY_TRAVEL after "Reshop" was read still reports "Reshop". Flows
     * other than RESHOP and SAME_DAY_TRAVEL give an empty name.
     */
    val channelName: String by lazy {
        when (bookingFlow) {
            BookingFlow.RESHOP -> RESHOP_CHANNEL
            BookingFlow.SAME_DAY_TRAVEL -> SAME_DAY_TRAVEL_CHANNEL
            else -> ""
        }
    }

    /**
     * The link ids below are matched against LineItemLink.id; navigateToLink acts only on the
     * three price breakdown ids.
     */
    companion object {
        const val RESHOP_CHANNEL = "Reshop"
        const val SAME_DAY_TRAVEL_CHANNEL = "Today"
        const val BOOKING_NAVIGATION_ROUTER = "BOOKING NAVIGATION ROUTER"
        const val BUSINESS_AGREEMENTS = "BUSINESS AGREEMENTS"
        const val SHIM_2 = "shim2"
        const val FLIGHT_CHANGE_ORDER_RETRIEVE_RESPONSE = "FLIGHT CHANGE ORDER RETRIEVE RESPONSE"
        const val FLIGHT_SEARCH_RESULTS_RESPONSE = "FLIGHT SEARCH RESULTS RESPONSE"
        const val SHOP_REQUEST = "SHOP REQUEST"
        const val NATIVE_SHOP_REQUEST = "NATIVE SHOP REQUEST"
        const val HYTK_LINK_ID = "hytk"
        const val CHANGE_CANCEL_POLICIES_LINK_ID = "fare_rule"
        const val CONTRACT_OF_CARRIAGE_LINK_ID = "contract_of_carriage"
        const val AMOUNT_DUE_LINK_ID = "amount_due"
        const val TAXES_FEES_CHARGES_LINK_ID = "taxes_fees_charges"
        const val CALCULATE_BAGGAGE_ESTIMATE_LINK_ID = "calculate_baggage_estimate"
        const val TOTAL_PRICE_BREAKDOWN_LINK_ID = "TOTAL_PRICE_BREAKDOWN"
        const val NON_REFUNDABLE_LINK_ID = "non_refundable"
        const val MISHANDLED_BAGGAGE = "mishandled_baggage"
        /**
         * showAlertDialog compares each moreInfo message with this key, ignoring case, and reports
         * that entry's code as the backend reason code.
         */
        private const val KEY_ERROR_RESPONSE_BACK_END_ERROR_CODE = "BackendErrorCode"

        /**
         * Android rebuilds the router through the Parcel constructor, which reads the fields in
         * the order writeToParcel writes them.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<BookingNavigationRouter> {
            override fun createFromParcel(parcel: Parcel) = BookingNavigationRouter(parcel)
            override fun newArray(size: Int): Array<BookingNavigationRouter?> = arrayOfNulls(size)
        }

        fun showAlertDialog(
            context: Context,
            errorDetail: ErrorDetail? = null,
            defaultErrorHeader: String,
            defaultErrorMessage: String,
            onButtonClick: ((Any?) -> Unit)? = null,
            omniture: TrackingContext? = null,
            errorTrackingName: String? = null,
            pageName: String = ""
        ) {
            // The header and message start from the defaults and are replaced only when the error
            // detail supplies a value of its own.
            var defErrorHeader = defaultErrorHeader
            var defErrorMessage = defaultErrorMessage
            // A non-empty top-level errorHeader wins. Otherwise a non-null nested
            // error.errorHeader is used, even if it is empty. With neither, the default header
            // stays.
            if (errorDetail?.errorHeader.orEmpty().isNotEmpty()) {
                defErrorHeader = errorDetail?.errorHeader.orEmpty()
            } else if (errorDetail?.error?.errorHeader != null) {
                // The null check in the condition lets errorDetail be used here without a safe
                // call.
                defErrorHeader = errorDetail.error?.errorHeader.toString()
            }

            val paymentErrorMessage = errorDetail.toPaymentErrorMessage()
            // A payment error message, when present, replaces the default message. It is also the
            // message passed to tracking below.
            paymentErrorMessage?.let { defErrorMessage = it }
            // The top-level errorCode comes first. Without it, the code of the first payment error
            // detail is used, or null when there are no details.
            val cause2 = errorDetail?.errorCode ?: errorDetail?.paymentError?.error?.details?.firstOrNull()?.code
            // Tracking runs only when both errorTrackingName and omniture are given. The dialog is
            // shown in every case.
            errorTrackingName?.let {
                omniture?.let { track ->
                    val cause1 =
                        errorDetail?.moreInfo?.find { it.message.isNullOrEmpty().not() }?.message
                    val reasonCode2 = errorDetail?.moreInfo?.find {
                        it.message?.equals(KEY_ERROR_RESPONSE_BACK_END_ERROR_CODE, true) == true
                    }?.code
                    track.trackErrorMessage(
                        it,
                        defErrorMessage,
                        cause2,
                        cause1,
                        reasonCode2,
                        pageName
                    )
                }
            }
            // onButtonClick is wrapped in Action2 only when it is given; otherwise null is passed.
            DialogHelper.showCancelableDialog(context, defErrorMessage, defErrorHeader, ResourceIds3.dialogButtonText, false, onButtonClick?.let { Action2(it) })
        }
    }

    /**
     * A router opened from FlightBookingFragment starts the SHOP flow, and any other parent screen
     * starts RESHOP. The other constructors call this one and then replace the flow.
     */
    constructor(parentScreen: String, recordLocatorId: String? = null) {
        this.parentScreen = parentScreen
        this.recordLocatorId = recordLocatorId
        bookingFlow = if (parentScreen == FlightBookingFragment::class.java.simpleName) {
            BookingFlow.SHOP
        } else {
            BookingFlow.RESHOP
        }
    }

    /**
     * The primary constructor's SHOP or RESHOP choice is replaced here by SAME_DAY_TRAVEL.
     */
    constructor(parentScreen: String, fareDeepLink: Link?) : this(parentScreen) {
        bookingFlow = BookingFlow.SAME_DAY_TRAVEL
        this.deepLink = fareDeepLink
    }

    constructor(parentScreen: String, shopRequest: ShopRequest) : this(parentScreen) {
        bookingFlow = BookingFlow.NATIVE_SHOP
        this.shopRequest = shopRequest
    }

    /**
     * The two strings are read first and go to the primary constructor. Its flow choice is then
     * replaced by the name written in the Parcel; valueOf throws if that name is not a BookingFlow
     * constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString()
    ) {
        bookingFlow = BookingFlow.valueOf(parcel.readString().orEmpty())
        deepLink = parcel.readParcelable(Link::class.java.classLoader)
        shopRequest = parcel.readParcelable(ShopRequest::class.java.classLoader)
        flightChangeCheckoutResponse = parcel.readParcelable(FlightChangeCheckoutResponse::class.java.classLoader)
        retrieveEligibleFormOfPaymentResponse = parcel.readParcelable(RetrieveEligibleFormOfPaymentResponse::class.java.classLoader)
    }

    /**
     * Opens the flight details screen for [flightDetails] through the given launcher, so its
     * result comes back to the screen that registered it; the reshop flow is flagged to it.
     */
    fun navigateToFlightDetails(
        context: Context,
        activityResultLauncher: ActivityResultLauncher<Intent>,
        flightDetails: FlightDetails,
        bookingFlow: BookingFlow
    ) {
        // The launcher and flow come from the parameters, which shadow the router's fields of the
        // same names.
        val intent = Intent(context, FlightDetailsActivity::class.java)
            .putExtra(FlightDetailsConstants.EXTRA_FLIGHT_DETAILS_MODEL, flightDetails)
            .putExtra(FlightDetailsConstants.IS_RE_SHOP_FLOW, bookingFlow == BookingFlow.RESHOP)
        activityResultLauncher.launch(intent)
    }

    /**
     * Opens a link of the checkout or confirmation price and policy sections. A link that carries
     * a web address (its url, or an id that is one) opens in the browser. The price breakdown ids
     * (taxes and fees, amount due, total breakdown) show the breakdown's lines, label and amount,
     * in a dialog. No screen of the app shows the other ids (fare_rule, hytk, contract_of_carriage,
     * ...) without an address, so those open nothing.
     */
    fun navigateToLink(
        context: Context,
        link: LineItemLink,
        bookingNavigationRouter: BookingNavigationRouter,
        totalPriceBreakDownModel: TotalPriceBreakDownModel?
    ) {
        // A non-blank url wins. Otherwise an id starting with "http" serves as the address. For
        // example, a blank url with id "fare_rule" gives no address and falls through to the id
        // check.
        val address = link.url?.takeIf { it.isNotBlank() } ?: link.id?.takeIf { it.startsWith("http") }
        if (address != null) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(address)))
        } else if (link.id in listOf(TAXES_FEES_CHARGES_LINK_ID, AMOUNT_DUE_LINK_ID, TOTAL_PRICE_BREAKDOWN_LINK_ID)) {
            // Each line item of every breakdown section becomes one line. An item with an amount
            // and a code shows the amount formatted for that code. An amount without a code shows
            // its plain string. An item with no amount shows only its label.
            val lines = totalPriceBreakDownModel?.priceBreakDownSection.orEmpty()
                .flatMap { it.lineItems.orEmpty() }
                .joinToString("\n") { item ->
                    val amount = item.amount?.let { value -> item.code?.let { CurrencyFormatter.format(it, value) } ?: value.toString() }
                    listOfNotNull(item.label, amount).joinToString("  ")
                }
            // When there are no sections or no items, the text is empty and no dialog is shown.
            if (lines.isNotEmpty()) {
                DialogHelper.showAlert(context, lines, R.string.total_price_header, ResourceIds3.okButton)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the Parcel constructor. Any field added here
     * needs a matching read there, at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(parentScreen)
        dest.writeString(recordLocatorId)
        dest.writeString(bookingFlow.name)
        dest.writeParcelable(deepLink, flags)
        dest.writeParcelable(shopRequest, flags)
        dest.writeParcelable(flightChangeCheckoutResponse, flags)
        dest.writeParcelable(retrieveEligibleFormOfPaymentResponse, flags)
    }
}
