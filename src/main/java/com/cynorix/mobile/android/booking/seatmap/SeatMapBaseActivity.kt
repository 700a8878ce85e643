/*
 * Runs a seat map screen whose loading, saving and back behaviour come from subclasses. onCreate
 * inflates the binding and wires SeatMapViewLayout. It then registers back handling and calls
 * onLoadSeatMap, and only after that builds the tracker and the SeatMapTransformer. Seat
 * selections are kept per flight segment in flightIndexSelectedSeatHashMap, keyed by the
 * transformer's current segment index. Done either finishes the screen or stores the current
 * selections and calls onSaveSeats. Every dialog goes through one shared SeatMapDialogFragment
 * reference, picked by a "which_dialog" ordinal. The child proximity advisory is held back between
 * onPause and onPostResume by two fields.
 */
package com.cynorix.mobile.android.booking.seatmap

import deviceinfo.AppInfoProvider
import deviceinfo.DeviceInfoProvider
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.window.OnBackInvokedDispatcher
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds2
import com.cynorix.mobile.android.ResourceIdsGroupOne
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogClickListener
import com.cynorix.mobile.android.booking.legacy.seatmap.SeatMapDialogFragment
import com.cynorix.mobile.android.booking.seatmap.services.model.TripsSaveSeatResponse
import com.cynorix.mobile.android.booking.seatmap.presenter.SeatMapPresenter
import com.cynorix.mobile.android.booking.seatmap.services.model.LegendItemModel
import com.cynorix.mobile.android.booking.seatmap.services.model.OnBoardUpdateModel
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerDetailsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapFlightChangeResponseModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapResponseModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapContentMessages
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapMobileIcons
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDialogModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SelectedSeatModel
import com.cynorix.mobile.android.booking.seatmap.tracking.SeatMapOmniture
import com.cynorix.mobile.android.booking.seatmap.view.AmenitiesClickListener
import com.cynorix.mobile.android.booking.seatmap.view.SeatMapActivityViewListener
import com.cynorix.mobile.android.booking.seatmap.view.SeatMapViewLayout
import com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatMapActivityViewModel
import com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatMapTransformer
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerSelectionModel
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatMap
import com.cynorix.mobile.android.seatmap.model.Amenity
import app.databinding.ActivitySeatMapBinding
import baseresources.StringIds

/**
 * Acts as the listener for the layout, the footer, the seat map dialogs and the amenity icons, so
 * user actions from all of them end up in this class or its subclass.
 */
abstract class SeatMapBaseActivity : BaseActivity(),
    SeatMapActivityViewListener,
    SeatMapDialogClickListener,
    AmenitiesClickListener{

    /**
     * Only one reference is kept, and each show method overwrites it, so the dismiss calls always
     * act on the dialog created most recently.
     */
    private var seatMapDialogFragment: SeatMapDialogFragment? = null
    protected lateinit var activitySeatMapBinding: ActivitySeatMapBinding
    protected lateinit var seatMapViewLayout: SeatMapViewLayout
    protected lateinit var seatMapResponseModel: SeatMapResponseModel
    protected lateinit var seatMapPresenter: SeatMapPresenter
    protected lateinit var channelName: String
    protected lateinit var seatMapOmniture: SeatMapOmniture
    protected lateinit var seatMapTransformer: SeatMapTransformer

    /**
     * Outer key is the flight segment index from seatMapTransformer; the value is the selection
     * map taken from seatMapViewLayout. handleDoneClicked adds one entry per segment, and
     * setSelectedSeatModelLinkedHashMap replaces the whole map.
     */
    protected var flightIndexSelectedSeatHashMap = mutableMapOf<Int, Map<Int, SelectedSeatModel>>()

    /**
     * Starts false, becomes true in onPostResume and false again in each onPause. Only
     * showZenroTraAdvisoryDialog checks it.
     */
    private var isSafeToCommitFragment: Boolean = false
    /**
     * Set together with savedSeatMapContentMessages when the advisory could not be shown; both are
     * cleared once it is shown.
     */
    private var isShowZenroTraAdvisoryDialogPending: Boolean = false
    private var savedSeatMapContentMessages: SeatMapContentMessages? = null

    companion object {
        /**
         * Every extras key is prefixed with the simple class name, e.g. EXTRAS_SHOW_MILES_INFO
         * becomes "SeatMapBaseActivity.EXTRAS_SHOW_MILES_INFO".
         */
        private val SEAT_MAP_BASE_ACTIVITY_TAG: String = SeatMapBaseActivity::class.java.simpleName
        @JvmField
        val EXTRAS_IS_SEAT_EXIT_ROW: String = SEAT_MAP_BASE_ACTIVITY_TAG + ".EXTRAS_IS_SEAT_EXIT_ROW"
        /**
         * Step added to the current segment index when moving on, e.g. index 0 plus 1 renders leg
         * 1.
         */
        private const val FLIGHT_LEG_INDEX: Int = 1
        @JvmField
        val EXTRAS_SEAT_MAP_CHANNEL_NAME: String = SEAT_MAP_BASE_ACTIVITY_TAG + ".EXTRAS_SEAT_MAP_CHANNEL_NAME"
        @JvmField
        val EXTRAS_ON_BOARD_UPDATE_LIST: String = SEAT_MAP_BASE_ACTIVITY_TAG + ".EXTRA_ON_BOARD_UPDATE_LIST"
        @JvmField
        val EXTRAS_DYNAMIC_SEAT_LEGEND_MODEL: String = SEAT_MAP_BASE_ACTIVITY_TAG + ".EXTRAS_DYNAMIC_SEAT_LEGEND_MODEL"
        @JvmField
        val EXTRAS_DYNAMIC_SEAT_MOBILE_ICON_MODEL: String = SEAT_MAP_BASE_ACTIVITY_TAG + ".EXTRAS_DYNAMIC_SEAT_MOBILE_ICON_MODEL"
        @JvmField
        val EXTRAS_SHOW_MILES_INFO: String = SEAT_MAP_BASE_ACTIVITY_TAG + ".EXTRAS_SHOW_MILES_INFO"
    }

    /**
     * Order matters: setupSeatsOmniture reads the lateinit channelName right away, so
     * onLoadSeatMap must assign it or the read throws. The transformer does not exist yet while
     * onLoadSeatMap runs, so that method must not use it synchronously.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupSeatMapLayout()
        handleOnBackPressed()
        onLoadSeatMap()
        setupSeatsOmniture()
        setupSeatsTransformer()
    }

    abstract fun onBackPressedAction()

    abstract fun onLoadSeatMap()

    /**
     * On API 33 and up the platform dispatcher is used at default priority; below that an
     * always-enabled AndroidX callback bound to this lifecycle is used. Both paths call only
     * onBackPressedAction, so whether the screen closes is left to the subclass.
     */
    private fun handleOnBackPressed() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) { onBackPressedAction() }
        } else {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressedAction()
                }
            })
        }
    }

    override fun applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().defaultStyle)
    }

    /**
     * Reads the "5_0_redesign" toggle each time it is called; setupSeatMapLayout calls it once.
     */
    private fun isFive0Redesign(): Boolean = togglesManager.isFeatureEnabled("5_0_redesign")

    /*Inflates the seat map layout
      and wires up its views and listeners.
    */
    private fun setupSeatMapLayout() {
        //Sets the content view
        activitySeatMapBinding =
            DataBindingUtil.setContentView(this, ResourceIds2.activity_seatmap)

        //Sets up the view model
        activitySeatMapBinding.setViewModel(SeatMapActivityViewModel())

        //Sets up the activity with the SeatMapViewLayout from XML
        seatMapViewLayout =
            activitySeatMapBinding.root.findViewById<SeatMapViewLayout>(AppResourceIds.layout_seat_map_body)!!
        // The non-null assertion above throws if layout_seat_map_body is missing from
        // activity_seatmap. The redesign flag is passed in before any rendering happens.
        seatMapViewLayout.setFive0Redesign(isFive0Redesign())
        seatMapViewLayout.setAmenitiesClickListener(this)
        //Sets up the cabin controller view
        seatMapViewLayout.setCabinControllerView(activitySeatMapBinding.root.findViewById(
                AppResourceIds.viewgroup_cl_cabin_controller))
        // The header view is searched for inside the controller container, not from the root; the
        // assertion throws if the container is absent.
        seatMapViewLayout.setFlightSegmentHeaderControllerView(activitySeatMapBinding.root.findViewById<ViewGroup>(
                AppResourceIds.flight_segment_header_controller)!!.findViewById<ViewGroup>(AppResourceIds.flight_segment_header))

        seatMapViewLayout.setSeatMapActivityViewListener(this)

        // The footer also reports to this activity, so its done and next buttons arrive at
        // doneButtonClicked and nextFlightButtonClicked.
        activitySeatMapBinding.footerLayout.setListener(this)
    }

    private fun setupSeatsOmniture() {
        // Builds the tracker and then logs the page view at once, so the page event fires during
        // onCreate.
        seatMapOmniture = SeatMapOmniture(
            DeltaApplication.getInstance(),
            TrackingConfig(),
            OmnitureTracker(
                DeltaApplication.getInstance(),
                DeviceInfoProvider.getInstance(),
                AppInfoProvider.from(this@SeatMapBaseActivity)
            )
        )
        trackSeatMapPageEvent()
    }

    protected open fun trackSeatMapPageEvent() {
        // Passes false as the second flag; subclasses may override this to send their own page
        // event.
        seatMapOmniture.trackSeatMapPageEvent(channelName, false)
    }

    private fun setupSeatsTransformer() {
        seatMapTransformer = SeatMapTransformer(resources)
    }

    /*Function sets up options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(ResourceIdsGroupOne.menu_seat_map, menu)
        return super.onCreateOptionsMenu(menu)
    }

    //Handles the done menu item
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The menu path calls handleDoneClicked without trackDoneButtonClicked, while the footer
        // path through doneButtonClicked calls both.
        return if (item.itemId == AppResourceIds.menu_done) {
            handleDoneClicked()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun showProgressDialog() {
        CustomProgress.show(this, "", false)
    }

    override fun hideProgressDialog() {
        CustomProgress.dismiss()
    }

    /**
     * The three save-success callbacks do nothing here; a subclass overrides the ones its flow
     * uses.
     */
    override fun onSaveSeatMapSuccessCallback(saveSeatMapResponseModel: SaveSeatMapResponseModel?) {
    }

    override fun onSaveSeatMapFlightChangeSuccessCallback(
        saveSeatMapResponseModel: SaveSeatMapFlightChangeResponseModel?
    ) {
    }

    override fun onSaveSeatMapForTripsSuccessCallback(tripsSaveSeatResponse: TripsSaveSeatResponse) {
    }

    override fun showErrorDialog(
        error: NetworkError?,
        callback: (() -> Unit)?
    ) {
        // Nothing is shown once the activity is finishing. When error is null, the generic title
        // and message strings are used instead.
        if(!this.isFinishing) {
            val errorMessage = error?.getErrorMessage(resources) ?: getString(StringIds.tech_diff_error)
            val errorTitle = error?.getErrorTitle(resources) ?: getString(StringIds.default_error_title)
            DialogHelper.showMessageDialog(
                this,
                errorMessage,
                errorTitle,
                StringIds.dialog_ok
            ) {
                // OK runs the callback only when both error and callback are non-null; otherwise
                // it finishes the screen. For example, showErrorDialog(null, cb) closes the
                // activity without calling cb.
                if (error != null && callback != null) {
                    callback()
                } else{
                    finish()
                }
            }
        }
    }

    override fun showErrorDialog(error: NetworkError?) {
        // With no callback, OK on this dialog always finishes the activity.
        showErrorDialog(error,null)
    }

    /**
     * Subclasses call this once data has loaded. It stores the response first because later calls
     * read it, e.g. showExitRowQualificationDialog and showSeatKeyDialog.
     */
    protected fun renderSeatMapWithAdvisoryMessage(
        seatMapResponseModel: SeatMapResponseModel, seatMapModel: SeatMap
    ) {
        this.seatMapResponseModel = seatMapResponseModel
        seatMapViewLayout.setChannelName(this.channelName)

        //Render a seat map
        seatMapViewLayout.renderSeatMap(seatMapModel)

        //Render the passenger controller
        seatMapViewLayout.renderPassengersController(
            this.seatMapTransformer.getPassengerSelectionModel(
                this.seatMapResponseModel.getPassengerModelList(),
                this.getSelectedSeatModelLinkedHashMap()
            ),
            activitySeatMapBinding.root.findViewById(AppResourceIds.viewgroup_cl_passenger_controller),
            activitySeatMapBinding.root as ViewGroup
        )
    }

    protected fun showZenroTraAdvisoryDialog(seatMapContentMessages: SeatMapContentMessages?) {
        // Does nothing when the messages or their advisory are null. Otherwise it shows the dialog
        // now if fragment commits are allowed, or saves it for onPostResume.
        if (seatMapContentMessages?.getZenroTraAdvisory() != null) {
            when (isSafeToCommitFragment) {
                true -> {
                    seatMapDialogFragment = SeatMapDialogFragment()

                    val args = Bundle()
                    args.putInt(
                        "which_dialog",
                        SeatMapDialogFragment.SeatMapDialogType.CHILD_PROXIMITY_ADVISORY_DIALOG.ordinal
                    )
                    args.putParcelable(
                        SeatMapDialogFragment.EXTRAS_CHILD_PROXIMITY_ADVISORY_MODEL,
                        seatMapContentMessages.getZenroTraAdvisory()
                    )
                    seatMapDialogFragment?.arguments = args
                    seatMapDialogFragment?.show(supportFragmentManager, "seatmap_dialog")

                    // Cleared so that a later onPostResume does not show the same advisory again.
                    isShowZenroTraAdvisoryDialogPending = false
                    savedSeatMapContentMessages = null
                }
                false -> {
                    // Fragment transactions are not safe now; show the dialog on the next resume
                    savedSeatMapContentMessages = seatMapContentMessages
                    isShowZenroTraAdvisoryDialogPending = true
                }
            }
        }
    }

    /**
     * The base returns false; subclasses can override it, and showSeatProductDialog writes the
     * result into the dialog arguments.
     */
    override fun shouldShowMilesInfoOnSeatMapDialogFragment(): Boolean {
        return false
    }

    override fun onOkButtonClicked() {
        dismissSeatMapDialogFragment()
    }

    override fun showAdvisoryMessageDialog(
        advisoryMessage: String?,
        advisoryMessageTitle: String?
    ) {
        // Checks isFinishing but not isSafeToCommitFragment, unlike the advisory dialog.
        if(!this.isFinishing) {
            seatMapDialogFragment = SeatMapDialogFragment()

            val args = Bundle()
            args.putInt(
                "which_dialog",
                SeatMapDialogFragment.SeatMapDialogType.ADVISORY_MESSAGE_DIALOG.ordinal
            )
            args.putString(
                SeatMapDialogFragment.EXTRAS_ADVISORY_MESSAGE_TITLE,
                advisoryMessageTitle
            )
            args.putString(SeatMapDialogFragment.EXTRAS_ADVISORY_MESSAGE, advisoryMessage)
            seatMapDialogFragment?.arguments = args
            seatMapDialogFragment?.show(supportFragmentManager, "seatmap_dialog")
        }
    }

    /**
     * Reads the lateinit seatMapResponseModel, so it throws if the seat map was never rendered.
     */
    override fun showExitRowQualificationDialog(exitRowPassengerDetails: PassengerDetailsModel?) {
        seatMapDialogFragment = SeatMapDialogFragment()
        var seatMapContentMessages = seatMapResponseModel.getSeatMapContentMessages()
        // Attaches the passenger details to the messages object held by the response model itself.
        // If there are no messages, null is passed as the parcelable.
        if (seatMapContentMessages != null) {
            seatMapContentMessages.setPassengerDetails(exitRowPassengerDetails)
        } else {
            seatMapContentMessages = null
        }

        // Registers this activity so the dialog's OK and cancel buttons come back to the exit row
        // handlers below.
        seatMapDialogFragment?.setSeatMapActivityListener(this)

        val args = Bundle()
        args.putInt(
            "which_dialog",
            SeatMapDialogFragment.SeatMapDialogType.EXIT_ROW_QUALIFICATIONS_DIALOG.ordinal
        )
        args.putParcelable(
            SeatMapDialogFragment.EXTRAS_EXIT_ROW_QUALIFICATIONS_MODEL, seatMapContentMessages
        )
        seatMapDialogFragment?.arguments = args
        seatMapDialogFragment?.show(supportFragmentManager, "seatmap_dialog")
    }

    override fun doneButtonClicked() {
        trackDoneButtonClicked()
        handleDoneClicked()
    }

    protected open fun trackDoneButtonClicked() {
    }

    protected open fun handleDoneClicked() {
        when {
            // With nothing selected, the screen closes without saving. Otherwise the selections
            // are stored under the current segment index, so entries saved for other segments stay
            // in place.
            seatMapViewLayout.getSelectedSeatModelLinkedHashMap().isEmpty() -> {
                this@SeatMapBaseActivity.finish()
            }
            else -> {
                flightIndexSelectedSeatHashMap[seatMapTransformer.getFlightSegmentIndex()] = seatMapViewLayout.getSelectedSeatModelLinkedHashMap()
                onSaveSeats()
            }
        }
    }

    abstract fun onSaveSeats()

    private fun dismissSeatMapDialogFragment() {
        seatMapDialogFragment?.dismiss()
    }

    override fun showSeatKeyDialog() {
        // The isInitialized check lets the seat key open before any seat map has been rendered.
        val seatMapMobileIcons = if (this::seatMapResponseModel.isInitialized) {
            seatMapResponseModel.getSeatMapContentMessages()?.getSeatMapMobileIconsMapping()
        } else null

        // The dynamic key is used only when both the icon mapping and the transformer's legend
        // list are non-empty; any other case falls back to the static dialog.
        if (!seatMapMobileIcons.isNullOrEmpty() && !seatMapTransformer.getSeatResponseModelLegendList().isNullOrEmpty()) {
            showDynamicSeatKey(seatMapTransformer.getSeatResponseModelLegendList(), seatMapMobileIcons)
        } else {
            showStaticSeatKey()
        }
    }

    private fun showDynamicSeatKey(legendItemModelList: List<LegendItemModel>, seatMapMobileIcons: Map<String, SeatMapMobileIcons>){
        val intent = Intent(this, DynamicSeatKeyActivity::class.java)
        // The cast needs the list to be an ArrayList at runtime, and the icons are copied into a
        // HashMap so that putExtra accepts them as Serializable.
        intent.putParcelableArrayListExtra(
            EXTRAS_DYNAMIC_SEAT_LEGEND_MODEL,
            legendItemModelList as ArrayList<out Parcelable?>
        )
        intent.putExtra(EXTRAS_DYNAMIC_SEAT_MOBILE_ICON_MODEL, HashMap(seatMapMobileIcons))
        this.startActivity(intent)
    }

    private fun showStaticSeatKey() {
        // This dialog gets no listener and no model, only its type.
        seatMapDialogFragment = SeatMapDialogFragment()
        val args = Bundle()
        args.putInt(
            "which_dialog",
            SeatMapDialogFragment.SeatMapDialogType.SEAT_KEY_DIALOG.ordinal
        )
        seatMapDialogFragment?.arguments = args
        seatMapDialogFragment?.show(supportFragmentManager, "seatmap_dialog")
    }

    override fun nextFlightButtonClicked() {
        trackNextFlightButtonClicked()
        // Renders the segment after the current one, so a subclass's renderNextFlightLeg receives
        // the new index.
        renderNextFlightLeg(seatMapTransformer.getFlightSegmentIndex() + FLIGHT_LEG_INDEX)
    }

    protected open fun trackNextFlightButtonClicked() {
    }

    /**
     * Returns the map saved for the current segment, or null when Done was never handled for it.
     */
    override fun getSelectedSeatModelLinkedHashMap(): Map<Int, SelectedSeatModel>? {
        return when {
            flightIndexSelectedSeatHashMap.containsKey(seatMapTransformer.getFlightSegmentIndex()) -> {
                flightIndexSelectedSeatHashMap[seatMapTransformer.getFlightSegmentIndex()]
            }
            else -> {
                null
            }
        }
    }

    override fun setSelectedSeatModelLinkedHashMap(flightIndexSelectedSeatHashMap: MutableMap<Int, Map<Int, SelectedSeatModel>>?) {
        // A null argument becomes an empty map. The copy keeps later edits here from reaching the
        // caller's map.
        this.flightIndexSelectedSeatHashMap = (flightIndexSelectedSeatHashMap ?: emptyMap()).toMutableMap()
    }

    override fun onAmenitiesClicked(amenityList: List<Amenity>?) {
        // A null amenity list is shown as an empty one.
        seatMapViewLayout.showSeatMapAmenitiesPopUp(
            seatMapTransformer.getAmenitiesDialogModel(amenityList.orEmpty()),
            activitySeatMapBinding.root.findViewById(AppResourceIds.layout_seat_map_body)
        )
    }

    override fun onBoardUpdateIconClicked(onBoardUpdateModelList: List<@JvmSuppressWildcards OnBoardUpdateModel>?) {
        // Tracks the click before starting the updates screen. A null or non-ArrayList list fails
        // the cast below.
        seatMapOmniture.trackOnNotificationsIconClick()
        val intent = Intent(this, OnBoardUpdatesActivity::class.java)
        intent.putParcelableArrayListExtra(
            EXTRAS_ON_BOARD_UPDATE_LIST,
            onBoardUpdateModelList as ArrayList<out Parcelable?>
        )
        startActivity(intent)
    }

    override fun showSeatProductDialog(
        seatProductDialogModel: SeatProductDialogModel?,
        exitRowPassengerDetails: PassengerDetailsModel?
    ) {
         seatMapDialogFragment = SeatMapDialogFragment()
        // Tracks the modal page, then registers this activity so the dialog's buttons reach
        // onSeatProductDialogOkButtonClicked and onSeatProductDialogCancelButtonClicked.
        trackUpgradeSeatModalPage()
        seatMapDialogFragment?.setSeatMapActivityListener(this)

        val args = Bundle()
        args.putInt(
            "which_dialog",
            SeatMapDialogFragment.SeatMapDialogType.GENERIC_SEAT_PRODUCT_DIALOG.ordinal
        )
        args.putBoolean(EXTRAS_SHOW_MILES_INFO, shouldShowMilesInfoOnSeatMapDialogFragment())
        // The exit row details travel under this class's own key, not one defined by
        // SeatMapDialogFragment.
        args.putParcelable(
            EXTRAS_IS_SEAT_EXIT_ROW, exitRowPassengerDetails
        )
        args.putParcelable(
            SeatMapDialogFragment.EXTRAS_SEAT_PRODUCT_DIALOG_MODEL, seatProductDialogModel
        )
        seatMapDialogFragment?.arguments = args
        seatMapDialogFragment?.show(supportFragmentManager, "seatmap_dialog")
    }

    protected open fun trackUpgradeSeatModalPage() {
    }

    override fun onDismissButtonClicked() {
        dismissSeatMapDialogFragment()
    }

    override fun onConfirmButtonClicked() {
        dismissSeatMapDialogFragment()
    }

    override fun onMoneyButtonClicked() {
        // Pricing option id for paying with money
        seatMapPresenter.setPricingOptionIdSelected(1)
    }

    override fun onContinueWithMoneyClicked() {
    }

    override fun onSwitchToMilesClicked() {
    }

    override fun onMilesButtonClicked() {
        // Pricing option id for paying with miles
        seatMapPresenter.setPricingOptionIdSelected(2)
    }

    override fun onExitRowQualificationCancelButtonClicked() {
        seatMapDialogFragment?.dismiss()
    }

    /**
     * For exit row seats, seats are selected only here, after the qualification dialog is
     * confirmed.
     */
    override fun onExitRowQualificationDialogOkButtonClicked() {
        dismissSeatMapDialogFragment()
        seatMapViewLayout.selectSeats()
    }

    override fun onSeatProductDialogOkButtonClicked(exitRowPassengerDetails: PassengerDetailsModel?) {
        // Does nothing if no dialog has been created. Otherwise, when exit row details are
        // present, it chains into the qualification dialog instead of selecting seats now.
        if (seatMapDialogFragment != null) {
            trackSeatProductDialogOkButtonClicked()
            seatMapDialogFragment?.dismiss()
            if (exitRowPassengerDetails != null) {
                showExitRowQualificationDialog(exitRowPassengerDetails)
            } else {
                seatMapViewLayout.selectSeats()
            }
        }
    }

    protected open fun trackSeatProductDialogOkButtonClicked() {
    }

    override fun onSeatProductDialogCancelButtonClicked() {
        trackSeatProductDialogCancelButtonClicked()
        dismissSeatMapDialogFragment()
    }

    protected open fun trackSeatProductDialogCancelButtonClicked() {
    }

    override fun onPause() {
        super.onPause()
        // From here until onPostResume, advisory requests are saved instead of shown.
        isSafeToCommitFragment = false
    }

    override fun onPostResume() {
        super.onPostResume()
        // Fragment transactions are allowed again from this point, so any advisory saved during
        // the pause is shown now.
        isSafeToCommitFragment = true
        if (isShowZenroTraAdvisoryDialogPending) {
            showZenroTraAdvisoryDialog(savedSeatMapContentMessages)
        }
    }
}
