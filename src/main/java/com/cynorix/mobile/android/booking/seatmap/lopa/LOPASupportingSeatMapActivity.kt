/*
 * Loads a seat map for the booking link passed in the intent and, when the response enables the
 * LOPA layout, draws it with a Compose view scaled to the screen width. The base class's onCreate
 * calls onLoadSeatMap, which reads the channel name and the payload extras and asks the view model
 * for an interactive or a logical seat map depending on the channel. The view model's uiState then
 * drives the screen: Loading shows a progress indicator, Success builds the view model and sets it
 * as content, and Error shows a dialog that closes the activity. Seat taps write to the view
 * model's selectedSeat and selectedBrand, which the drawn model also holds.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.seatmap.SeatMapActivity
import com.cynorix.mobile.android.booking.seatmap.SeatMapBaseActivity
import com.cynorix.mobile.android.booking.seatmap.lopa.states.SeatMapViewState
import com.cynorix.mobile.android.booking.seatmap.lopa.view.LOPASeatMapView
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.LOPASeatMapModel
import com.cynorix.mobile.android.booking.seatmap.lopa.viewmodel.SeatMapViewModel
import com.cynorix.mobile.android.booking.seatmap.lopa.viewmodel.SeatMapViewModelFactory
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapRequestPayload
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger
import strings.StringIds

@AndroidEntryPoint
class LOPASupportingSeatMapActivity : Hilt_LOPASupportingSeatMapActivity() {

    /**
     * The view model is created lazily on first access through a factory that needs
     * seatMapDataSource, so it must not be touched before Hilt has injected that field during
     * super.onCreate.
     */
    private val viewModel by viewModels<SeatMapViewModel>(
        factoryProducer = {
            SeatMapViewModelFactory(seatMapDataSource)
        }
    )

    @Inject
    lateinit var seatMapDataSource: SeatMapDataSource

    @Deprecated("Need to fetch this from lopa-config api.")
    private val baseSeatIconUrl = "https://test.seatmaps.example/content/dam/lopa/mobile-icons/lopapoc/"

    @Deprecated("Need to fetch this from lopa config api.")
    private val baseImageUrl = "https://test.seatmaps.example/"

    companion object {
        @Deprecated("")
        private val tag: String = LOPASupportingSeatMapActivity::class.java.simpleName
    }

    /**
     * Every size and coordinate is scaled by one shared factor, so seat icons stay aligned on the
     * cabin image. Any exception while reading the response is logged and null is returned, which
     * displayUI handles the same way as a response without LOPA.
     */
    internal fun buildLopaSeatMapModel(response: SeatMapResponseModel): LOPASeatMapModel? {
        var lopaSeatMapModel: LOPASeatMapModel? = null
        try {
            val scaleFactor = calculateScaleFactor(response)
            val seatMap =
                processCabinCoordinates(
                    response.seatMapDetailsModel.seatImageSizeMap,
                    response.seatMapDetailsModel.mainDeckModel.seatCabinsList, scaleFactor
                )
            val brandHashMap = response.brandDetailsHashMap
            // This is the same holder object that onSeatClicked writes to, so later taps reach the
            // view through it.
            val selectedSeat = viewModel.selectedSeat
            val cabinList = response.seatMapDetailsModel.mainDeckModel.seatCabinsList
            val lopaMobileImageSize =
                response.seatMapDetailsModel.mainDeckModel.lopaMobileImageSize.adjusted(
                    scaleFactor
                )
            // Only the first passenger's initials are used; an empty passenger list gives an empty
            // string.
            val passengers = response.passengerModelList.firstOrNull()?.passengerInitials ?: ""
            // This local shadows the field of the same name: the deck image name is appended to
            // the field's base value.
            val baseImageUrl = baseImageUrl + response.seatMapDetailsModel.mainDeckModel.lopaMobileImage
            val seatImageSizeMap =
                response.seatMapDetailsModel.seatImageSizeMap.mapValues { entry ->
                    entry.value.adjusted(scaleFactor)
                }
            // Non-interactive channels pass null here, so the view gets no click handler.
            val onSeatClicked = if (isInteractiveSeatMap()) this::onSeatClicked else null
            lopaSeatMapModel = LOPASeatMapModel(
                seatMap,
                brandHashMap,
                selectedSeat,
                cabinList,
                baseSeatIconUrl,
                baseImageUrl,
                seatImageSizeMap,
                passengers,
                lopaMobileImageSize,
                onSeatClicked,
                scaleFactor
            )

        } catch (ex: Exception) {
            Logger.logError(tag, ex)
        }
        return lopaSeatMapModel
    }

    /**
     * Example: a screen 1080 px wide at density 3 is 360 dp. An image width of 400 gives 0.9,
     * while a width of 300 gives 1.2, which is capped to 1. A zero width gives positive infinity
     * under float division, which the cap also turns into 1.
     */
    private fun calculateScaleFactor(seatMapResponse: SeatMapResponseModel): Float {
        val screenWidthDp = resources.displayMetrics.widthPixels / resources.displayMetrics.density
        // Find initial scale factor with the screenwidth, it is applied to the seat images to align them with the cabin.
        var scaleFactor =
            (screenWidthDp / seatMapResponse.seatMapDetailsModel.mainDeckModel.lopaMobileImageSize.width)
        // Cap the scale factor at 1 to avoid scaling up small seats.
        scaleFactor = scaleFactor.coerceAtMost(1F)

        return scaleFactor
    }

    internal fun displayNonLopaSeatMap(response: SeatMapResponseModel) {}

    /**
     * setContent replaces the whole content each time it runs. Both the uiState observer and
     * onLoadSeatMapSuccessCallback call this method, and each call rebuilds the model from the
     * response it receives.
     */
    private fun displayUI(response: SeatMapResponseModel) {
        setContent {
            if (response.seatMapDetailsModel.isLopaEnabled)
                buildLopaSeatMapModel(response)?.let {
                    LOPASeatMapView(model = it)
                } ?: displayNonLopaSeatMap(response)
            else
                displayNonLopaSeatMap(response)
        }
    }

    /**
     * The href is used only when the boolean extra is true. Without a payload in the link, no
     * fetch starts.
     */
    private fun extractAttributesAndFetchSeatMap() {
        // The base class's channel name; a missing extra is stored as "" (non-interactive).
        channelName = intent.getStringExtra(EXTRAS_SEAT_MAP_CHANNEL_NAME) ?: ""
        val seatMapRequestPayload = intent.getParcelableExtra<SeatMapLink>(SeatMapActivity.EXTRAS_SEAT_MAP_PAYLOAD)
        val hrefFromPayload =
            intent.getBooleanExtra(SeatMapActivity.EXTRAS_SEAT_MAP_HREF_FROM_PAYLOAD, false)
        val href = if (hrefFromPayload) seatMapRequestPayload?.href else null
        seatMapRequestPayload?.payload?.let { seatMapRequestPayload ->
            fetchSeatMap(seatMapRequestPayload = seatMapRequestPayload, requestedPath = href)
        }
    }

    private fun fetchSeatMap(seatMapRequestPayload: SeatMapRequestPayload, requestedPath: String?) {
        // A requested path selects V4 and a null path selects V3. The view model receives the
        // enum's value.
        val apiVersion = when (requestedPath) {
            null -> RequestType.V3
            else -> RequestType.V4
        }.value

        // The payload object is changed in place before it is handed to the view model.
        seatMapRequestPayload.deviceType = DeltaAndroidUIUtils.getDeviceType(this)

        when {
            isInteractiveSeatMap() -> viewModel.fetchInteractiveSeatMap(
                apiVersion, seatMapRequestPayload, requestedPath
            )
            else -> viewModel.fetchLogicalSeatMap(apiVersion, seatMapRequestPayload, requestedPath)
        }
    }

    /**
     * Only the exact channel "booking" counts as interactive. The empty string stored for a
     * missing extra does not.
     */
    private fun isInteractiveSeatMap() = channelName == "booking"

    /**
     * A tap is ignored unless the channel is interactive and the seat is available and not
     * occupied. The brand is looked up only while the current state is Success. A brandId with no
     * entry in the map sets selectedBrand to null.
     */
    internal fun onSeatClicked(seat: SeatColumnsModel) {
        seat.apply {
            if (isInteractiveSeatMap() && this.seatModel.isAvailable && !this.seatModel.isOccupiedSeat) {
                viewModel.selectedSeat.value = this
                val success = viewModel.uiState.value as? SeatMapViewState.Success
                success?.let {
                    viewModel.selectedBrand.value =
                        it.response.brandDetailsHashMap[seatModel.brandId]
                }
            }
        }
    }

    private fun setUpObservers() {
        viewModel.uiState.observe(this) {
            // Any state other than Loading hides the progress indicator first, so it does not stay
            // over the seat map or the error dialog.
            val isLoading = it is SeatMapViewState.Loading
            if (isLoading.not())
                CustomProgress.hide()
            when (it) {
                is SeatMapViewState.Success -> displayUI(it.response)
                is SeatMapViewState.Loading -> CustomProgress.show(this, "", false)
                is SeatMapViewState.Error -> showError(
                    it.error?.getErrorMessage(resources)
                        ?: resources.getString(ResourceIds3.tech_diff_error)
                )
            }
        }
    }

    /**
     * The dialog's action finishes the activity, so once the user responds to an error, the screen
     * closes.
     */
    private fun showError(errorMessage: String) {
        DialogHelper.showCancelableDialog(
            this@LOPASupportingSeatMapActivity,
            errorMessage,
            getString(StringIds.cancel),
            ResourceIds3.error_title,
            false,
            {
                finish()
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action bar title is set only if the theme provides an action bar.
        supportActionBar?.setTitle(getString(ResourceIds3.seat_map_title))
        // The fetch itself starts in onLoadSeatMap, which the base class calls from its onCreate.
        // The observer is registered after the fetch starts. It still receives the latest state
        // once the activity becomes active.
        setUpObservers()
    }

    /**
     * Called by the base class's onCreate, before its tracking reads the channel name: reads the
     * extras and starts the seat map fetch.
     */
    override fun onLoadSeatMap() {
        extractAttributesAndFetchSeatMap()
    }

    override fun onLoadSeatMapSuccessCallback(seatMapResponseModel: SeatMapResponseModel) {
        // Uses the same displayUI path as the observer, so results from the base class render like
        // a Success state.
        displayUI(seatMapResponseModel)
    }

    override fun onBackPressedAction() {
        // Back closes the screen directly.
        finish()
    }

    // This screen draws its own seat map content and shows one flight without saving seats, so
    // the base class's save and next-leg steps have nothing to do here.
    override fun onSaveSeats() {}

    override fun renderNextFlightLeg(legIndex: Int) {}
}
