/*
 * Shows the signed-in member's account activity as a list of inflated rows. When the view is
 * created it fetches recent activity through DaldaRaRepository. The shared observer stores the
 * response, and handleAccountActivityResults sorts that response's list in place by the spinner
 * position, then rebuilds the rows, adds an empty-state row, or shows an error dialog. The top-bar
 * filter action starts AccountActivityFilter, and the result launcher reads back a date range or a
 * reset flag, clears the cached response and fetches again for that range. Spinner changes only
 * re-sort and redraw the cached response, and a row click looks up its activity by the row's index
 * tag.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.legacy

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds2
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRoute
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mydelta.accountactivity.AccountActivityFilter
import com.cynorix.mobile.android.mydelta.accountactivity.FlightActivitySummaryTextBuilder
import com.cynorix.mobile.android.mydelta.accountactivity.FlightActivitySummaryTextStyle
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.AccountActivityItemViewModel
import com.cynorix.mobile.android.mydelta.skymiles.model.AccountActivityDTO
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.services.bean.UserSession
import com.cynorix.mobile.services.bean.errors.acctactivity.AcctActivityError
import com.cynorix.mobile.services.bean.daldara.AccountActivities
import com.cynorix.mobile.services.bean.daldara.AccountActivityResponse
import com.cynorix.mobile.services.bean.daldara.ActivitySegments
import app.analytics.AnalyticsFacade
import dagger.hilt.android.AndroidEntryPoint
import display.FontApplier
import java.util.Date
import javax.inject.Inject
import kotlin.comparisons.compareValues
import app.daldara.DaldaRaRepository
import tracing.AnalyticsTracker2

@AndroidEntryPoint
class AccountActivityFragment : Hilt_AccountActivityFragment() {

    /**
     * Container that receives one inflated row per activity. It is emptied before each redraw, so
     * rows never pile up across sorts or fetches.
     */
    private var accountActivityList: LinearLayout? = null
    private var sortBySpinner: Spinner? = null
    /**
     * Cached response that sorting, redrawing and row clicks all read. It is null before the first
     * response arrives and again right after a filter or reset result, until the new fetch
     * answers.
     */
    private var accountActivityResponse: AccountActivityResponse? = null

    /**
     * Last error state built from the response. handleItineraryErrors reads its title and message,
     * so it must be set before that method runs.
     */
    private var acctActivityError: AcctActivityError? = null

    private var sharedDisplayUtil: FontApplier? = null
    /**
     * Header views whose fonts FontApplier sets, looked up from the window's decor view rather
     * than from this fragment's own view.
     */
    private val viewResourceIds = intArrayOf(AppResourceIds.activityHeader, AppResourceIds.sortHeader)
    private var view: View? = null

    @Inject
    lateinit var sessionManager: UserSessionManager

    private var iUserSession: IUserSession? = null
    private var trackingObject: AnalyticsFacade? = null

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    /**
     * The range is kept as yyyy-MM-dd strings. The index starts at 2, the same value a reset
     * restores, and showFilters sends the dates only when the index is 4.
     */
    private var endDate = ""
    private var startDate = ""
    private var selectedFilterIndex = 2

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires. The returned result code selects the branch:
     * FROM_ACCOUNT_ACTIVITY_FILTER (1) applies a chosen range, and FROM_RESET_MENU (2) restores
     * the default range.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.resultCode == FROM_ACCOUNT_ACTIVITY_FILTER && result.resultCode == FROM_ACCOUNT_ACTIVITY_FILTER) {
            result.data?.let {
                startDate = it.getStringExtra(START_DATE).orEmpty()
                endDate = it.getStringExtra(END_DATE).orEmpty()
                // A result without the index extra falls back to 0, not to the default 2.
                selectedFilterIndex = it.getIntExtra(SELECTED_FILTER_INDEX, 0)
                // Clearing the cache first means the setSelection(0) below can fire onItemSelected
                // without redrawing the old rows, because that listener skips a null response.
                setAccountActivityResponse(null)
                // Position 0 is descending order, so the new range is always requested newest
                // first.
                if (sortBySpinner != null && sortBySpinner?.selectedItemPosition != 0) {
                    sortBySpinner?.setSelection(0)
                }
                showAccountActivity(startDate, endDate)
            }
        }

        if (result?.resultCode == FROM_RESET_MENU) {
            result.data?.let {
                if (it.getBooleanExtra(IS_RESET, false)) {
                    // A reset rebuilds the defaults: the end is today, the start comes from
                    // startDate(), and the index goes back to 2.
                    val date = Date(System.currentTimeMillis())
                    endDate = DateFormatter.getFormattedDateString(date, "yyyy-MM-dd")
                    startDate = startDate()
                    selectedFilterIndex = 2
                    setAccountActivityResponse(null)
                    showAccountActivity(startDate, endDate)
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the host activity's theme from the app theme manager before any view is inflated.
        applyTheme()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        val activity = inflater.inflate(ResourceIds2.accountActivityFragment, container, false) as View
        view = activity
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters here. The spinner listener is attached before any data exists, and
        // iUserSession is assigned before showAccountActivity reads smNumber. A missing session is
        // sent as an empty string.
        sharedDisplayUtil = FontApplier(requireContext())
        val decorView = activity?.window?.decorView
        sharedDisplayUtil?.applyFonts(decorView, viewResourceIds)
        accountActivityList = view.findViewById(AppResourceIds.accountActivityList)
        sortBySpinner = view.findViewById(AppResourceIds.sortBySpinner)
        sortBySpinner?.onItemSelectedListener = itemSelectedListener
        trackingObject = AnalyticsFacade(requireContext())
        trackingObject?.trackSkyMilesActivityPage()
        // The defaults run from the date startDate() gives to today. The first fetch below uses
        // the recent-activity call, which takes no dates, so this range is only kept as state.
        val date = Date(System.currentTimeMillis())
        startDate = startDate()
        endDate = DateFormatter.getFormattedDateString(date, "yyyy-MM-dd")

        iUserSession = sessionManager.getUserSession()
        showAccountActivity()
        updateTopAppBar()
    }

    /**
     * Formats DateUtil.nineMonthsAgo() as yyyy-MM-dd. It is the default start for both view
     * creation and a reset.
     */
    private fun startDate() = DateFormatter.getFormattedDateString(DateUtil.nineMonthsAgo(), "yyyy-MM-dd")

    /**
     * Before the first response, selection events do nothing. After it, a new spinner position
     * re-sorts the cached list and rebuilds the rows without a network call.
     */
    private var itemSelectedListener: AdapterView.OnItemSelectedListener =
        object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (accountActivityResponse != null) {
                    handleAccountActivityResults()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    /**
     * The top bar gets a single filter action, and its back handler pops the navigation back
     * stack.
     */
    private fun updateTopAppBar() {
        val actions = mutableListOf(
            getFilterTopAppBarAction()
        )

        updateTopAppBarState(com.cynorix.mobile.android.ResourceIds3.accountActivityTitle, { appStateViewModel.navController.popBackStack() }, actions)
    }

    /**
     * The test tag uses the localized filter string, so the tag text changes with the device
     * language.
     */
    private fun getFilterTopAppBarAction(): com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction {
        return com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction(
            id = "FILTER",
            imageModel = com.cynorix.mobile.library.compose.composables.icons.IconItem(
                drawableRes = baseresources.DrawableIds.filterIcon,
                contentDescription = getString(baseresources.StringIds.filter)
            ),
            title = getString(baseresources.StringIds.filter),
            modifier = Modifier.testTag(getString(baseresources.StringIds.filter)),
            onClick = {
                showFilters()
            }
        )
    }

    /**
     * Sends the current filter index every time. The stored dates go with it only for index 4; for
     * other indexes the filter screen gets no dates.
     */
    private fun showFilters() {
        val intent = Intent(requireContext(), AccountActivityFilter::class.java)
        intent.putExtra(SELECTED_FILTER_INDEX, selectedFilterIndex)
        if (selectedFilterIndex == 4) {
            intent.putExtra(START_DATE, startDate)
            intent.putExtra(END_DATE, endDate)
        }
        resultLauncher.launch(intent)
    }

    /**
     * Sorts the response's own list in place, so later reads see the new order. A missing response
     * or list, or a list of 0 or 1 items, is left alone.
     */
    private fun sortByAscending() {
        accountActivityResponse?.getAccountActivityResponse?.accountActivityInfoDO?.accountActivities?.let {
            if (it.size > 1) {
                it.sortWith(AscendingDateComparator())
            }
        }
    }

    private fun sortByDescending() {
        accountActivityResponse?.getAccountActivityResponse?.accountActivityInfoDO?.accountActivities?.let {
            if (it.size > 1) {
                it.sortWith(DescendingDateComparator())
            }
        }
    }

    fun applyTheme() {
        activity?.setTheme(DeltaApplication.getAppThemeManager().defaultStyle)
    }

    /**
     * The tag is the row's position set in createActivitiesViews. getAccountActivities re-sorts by
     * the current spinner position, and each spinner change redraws the rows, so the tag and the
     * list index point to the same activity. The chosen activity is stored under the shared-data
     * key accountActivities before navigation.
     */
    private val detailsClickListener = View.OnClickListener { v ->
        val tag = v.tag as Int
        val activitySegments = getAccountActivities()[tag]
        val sharedData: MutableMap<String, Any> =
            UserSession.getInstance().sharedData
        sharedData["accountActivities"] = activitySegments
        appStateViewModel.navController.navigateToRoute(
            AppDestination.AccountActivityDetailsDestination.route()
        )
    }

    /**
     * When there is a connection, the dialog uses the title and message from acctActivityError; a
     * null message becomes empty text. With no connection, a fixed no-network message is tracked
     * and shown instead.
     */
    private fun handleItineraryErrors() {

        if (DeltaApplication.isConnectedToInternet()) {
            trackingObject?.trackErrorMessage(
                "skymiles",
                acctActivityError?.errorMessage
            )

            val error = acctActivityError?.errorMessage
            TitleCaseAlertDialog.Builder(activity)
                .setTitle(acctActivityError?.errorTitle)
                .setMessage(error.orEmpty())
                .setPositiveButton(
                    ResourceIds3.ok,
                    null
                )
                .show()
        } else {
            trackingObject?.trackErrorMessage("skymiles", getString(baseresources.StringIds.noNetworkConnection))
            TitleCaseAlertDialog.Builder(activity)
                .setMessage(baseresources.StringIds.noNetworkConnection)

                .setPositiveButton(
                    ResourceIds3.ok,
                    null
                )
                .show()
        }
    }

    /**
     * Builds a styled summary view from the lists of airport codes and appends it to the row's
     * summaryContainer. Each call adds another view, but every row is freshly inflated, so a row
     * gets one summary per call made for it.
     */
    private fun buildSummaryText(
        daldaRaAccountActivityList: RelativeLayout,
        airportsCodes: List<List<String>>
    ) {
        val newFlightTextView =
            FlightActivitySummaryTextBuilder.buildSummaryText(
                activity,
                airportsCodes,
                FlightActivitySummaryTextStyle.LIGHT_BLUE
            )
        ui.text.FontApplier(requireContext()).applyFonts(newFlightTextView)
        val lLayout =
            daldaRaAccountActivityList.findViewById<LinearLayout>(AppResourceIds.summaryContainer)
        lLayout.addView(newFlightTextView)
    }

    /**
     * Flight-activity rows hide the description and show only the airport summary.
     */
    private fun buildSummaryTextForFlightActivity(
        activitySegments: AccountActivities<ActivitySegments>,
        daldaRaAccountActivityList: RelativeLayout
    ) {
        val activityDesc =
            daldaRaAccountActivityList.findViewById<View>(AppResourceIds.activityDescription)
        activityDesc.visibility = View.GONE
        val airports = activitySegments.summaryAirportsForFltActySegments
        buildSummaryText(daldaRaAccountActivityList, airports)
    }

    /**
     * Descending order passes the arguments swapped to compareValues. For example, with dates A
     * before B it yields B, A. compareValues ranks null below any value, so activities without a
     * date come last here.
     */
    private class DescendingDateComparator : java.util.Comparator<AccountActivities<ActivitySegments>> {
        override fun compare(
            data1: AccountActivities<ActivitySegments>,
            data2: AccountActivities<ActivitySegments>
        ): Int {
            return compareValues(data2.activityDate, data1.activityDate)
        }
    }

    /**
     * Ascending order by activityDate. A null date ranks lowest, so it is placed first.
     */
    private class AscendingDateComparator : java.util.Comparator<AccountActivities<ActivitySegments>> {
        override fun compare(
            data1: AccountActivities<ActivitySegments>,
            data2: AccountActivities<ActivitySegments>
        ): Int {
            return compareValues(data1.activityDate, data2.activityDate)
        }
    }

    /**
     * Method that does the actual work in displaying the account activity
     * depending on the sorting criteria via onItemSelected listener
     */
    fun handleAccountActivityResults() {

        // The error state is rebuilt from the current cached response on every call, so re-sorting
        // also re-checks it.
        setAcctActivityError(AcctActivityError(requireContext(), accountActivityResponse, false))

        // A null error object counts as an error, because only an explicit false takes the display
        // path.
        if (acctActivityError?.isHasError == false) {
            val activitySegments = getAccountActivities()
            accountActivityList?.removeAllViews()
            accountActivityList?.invalidate()

            val inflater =
                context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // An empty list still adds a single row to the container, in its empty-state form.
            if (activitySegments.isNotEmpty()) {
                createActivitiesViews(activitySegments, inflater)
            } else {
                showNoActivityTextView(inflater)
            }
            // Force the scrollview back to the top after new results
            if (view != null) {
                val mainActivityScrollView =
                    view?.findViewById<ScrollView>(AppResourceIds.accountActivityScrollView)
                mainActivityScrollView?.scrollTo(0, 0)
            }
        } else {
            handleItineraryErrors()
        }
    }

    private fun setAcctActivityError(acctActivityError: AcctActivityError?) {
        this.acctActivityError = acctActivityError
    }

    /**
     * Inflates one row per activity in list order and tags each with its index from 0, matching
     * the order of getAccountActivities. The type string decides the extra content.
     * ns2:FlightActivityDO shows an airport summary and no description. ns2:FlightAwardDO shows
     * the description with " -" appended, so "Award" becomes "Award -", followed by the airport
     * summary. The two non-flight types show the description only. Any other type shows just the
     * date and the miles.
     */
    private fun createActivitiesViews(
        activitySegments: MutableList<AccountActivities<ActivitySegments>>,
        inflater: LayoutInflater
    ) {
        var index = 0
        for (theActivity in activitySegments) {
            val daldaRaAccountActivityList =
                inflater.inflate(ResourceIds2.accountActivityRow, null) as RelativeLayout

            // Set the daldara view for Account Activities
            val mainView =
                daldaRaAccountActivityList.findViewById<RelativeLayout>(AppResourceIds.activityRowMain)

            mainView.isClickable = false
            mainView.tag = index
            val formattedDate =
                daldaRaAccountActivityList.findViewById<TextView>(AppResourceIds.activityDate)
            sharedDisplayUtil?.setStyledText(formattedDate, theActivity.getFormattedDate())
            // The signed miles text is inserted into the milesFormat string resource.
            val summaryText = AccountActivityItemViewModel(theActivity).signedMiles
            val creditMiles = daldaRaAccountActivityList.findViewById<TextView>(AppResourceIds.activityMiles)
            sharedDisplayUtil?.setStyledText(
                creditMiles,
                getString(ResourceIds3.milesFormat, summaryText)
            )

            mainView.setOnClickListener(detailsClickListener)

            // Types are compared ignoring case against these namespace-prefixed names, and each
            // check is independent of the others.
            if ("ns2:FlightActivityDO".equals(theActivity.type, ignoreCase = true)) {
                buildSummaryTextForFlightActivity(theActivity, daldaRaAccountActivityList)
            }

            if ("ns2:FlightAwardDO".equals(theActivity.type, ignoreCase = true)) {
                setActivityDescription(
                    theActivity.desc + " -",
                    daldaRaAccountActivityList
                )
                val airports = theActivity.summaryAirportsForFltAwdSegments
                buildSummaryText(daldaRaAccountActivityList, airports)
            }

            if ("ns2:NonFlightActivityDO".equals(
                    theActivity.type,
                    ignoreCase = true
                )
                || "ns2:NonFlightAwardDO".equals(theActivity.type, ignoreCase = true)
            ) {
                setActivityDescription(theActivity.desc, daldaRaAccountActivityList)
            }

            accountActivityList?.addView(daldaRaAccountActivityList)

            ++index
        }
    }

    private fun setActivityDescription(
        desc: String,
        daldaRaAccountActivityList: RelativeLayout
    ) {
        // Set description
        val activityDesc =
            daldaRaAccountActivityList.findViewById<TextView>(AppResourceIds.activityDescription)
        // Writes the text only when the row layout contains a description view.
        if (null != activityDesc) {
            sharedDisplayUtil?.setStyledText(activityDesc, desc)
        }
    }

    /**
     * Sorts the cached list in place first: descending for spinner position 0, ascending for any
     * other position or when there is no spinner. It then filters with a matcher that accepts
     * every item, so the result keeps every activity in sorted order.
     */
    private fun getAccountActivities(): MutableList<AccountActivities<ActivitySegments>> {
        if (null != sortBySpinner && sortBySpinner?.selectedItemPosition == 0) {
            sortByDescending()
        } else {
            sortByAscending()
        }
        val matcher = Matcher<AccountActivities<ActivitySegments>> {
            true
        }

        val accountActivities =
            accountActivityResponse?.getAccountActivityResponse?.accountActivityInfoDO?.accountActivities

        val filteredList = CollectionUtils2.filterList(
            matcher,
            accountActivities
        )
        return filteredList
    }

    /**
     * Reuses the normal row layout, hiding its main area and showing its no-activity message.
     */
    private fun showNoActivityTextView(
        inflater: LayoutInflater
    ) {
        val daldaRaAccountActivityList =
            inflater.inflate(ResourceIds2.accountActivityRow, null) as RelativeLayout

        // Set the daldara view for Account Activities
        val mainView =
            daldaRaAccountActivityList.findViewById<RelativeLayout>(AppResourceIds.activityRowMain)
        val noActivityMsg =
            daldaRaAccountActivityList.findViewById<TextView>(AppResourceIds.noActivityMessage)
        noActivityMsg.visibility = View.VISIBLE
        mainView.visibility = View.GONE
        accountActivityList?.addView(daldaRaAccountActivityList)
    }

    /**
     * Both paths dismiss the progress dialog shown before subscribing. On error an error dialog is
     * shown, and after a filter or reset the cached response stays null, so the old rows are
     * cleared and re-sorting shows nothing new.
     */
    private fun getAccountActivityObserver() = object : ResponseObserver<AccountActivityResponse>() {
        // The response must be stored before handleAccountActivityResults, because that method
        // reads the field. The trace stopped here is the one started in showAccountActivity.
        override fun onNext(response: AccountActivityResponse) {
            setAccountActivityResponse(response)
            dismissDialog()
            handleAccountActivityResults()
            AnalyticsTracker2.stopTrace("Account Activity")
        }

        // Existing rows are removed only when no cached response remains. The error state is built
        // from a null response, and then the dialog is shown.
        override fun onError(t: Throwable) {
            dismissDialog()
            if (accountActivityResponse == null) accountActivityList?.removeAllViews()
            setAcctActivityError(AcctActivityError(requireContext(), null, false))
            handleItineraryErrors()
            AnalyticsTracker2.stopTrace("Account Activity")
        }
    }

    /**
     * Fetches the given date range. The sort order is sent as the enum name, desc or asc, taken
     * from the spinner. The progress dialog is shown before subscribing and is dismissed by the
     * observer on either outcome. The trace name must match the one the observer stops.
     */
    private fun showAccountActivity(startDate: String, endDate: String) {
        val sortOrder =
            if (null != sortBySpinner && sortBySpinner?.selectedItemPosition == 0) {
                AccountActivityDTO.SortOrder.desc
            } else {
                AccountActivityDTO.SortOrder.asc
            }

        val smNumber = iUserSession?.smNumber

        AnalyticsTracker2.startTrace(
            "Account Activity"
        )
        showDialog()
        DaldaRaRepository.create(requireContext())
            .fetchAccountActivity(smNumber.orEmpty(), sortOrder.name, startDate, endDate)
            .subscribe(getAccountActivityObserver())
    }

    /**
     * Fetches recent activity without dates. It is used when the view is created and by refresh,
     * and it has the same dialog and trace pairing as the range fetch.
     */
    private fun showAccountActivity() {
        val sortOrder =
            if (null != sortBySpinner && sortBySpinner?.selectedItemPosition == 0) {
                AccountActivityDTO.SortOrder.desc
            } else {
                AccountActivityDTO.SortOrder.asc
            }

        val smNumber = iUserSession?.smNumber

        AnalyticsTracker2.startTrace(
            "Account Activity"
        )
        showDialog()
        DaldaRaRepository.create(requireContext())
            .fetchRecentAccountActivity(smNumber.orEmpty(), sortOrder.name)
            .subscribe(getAccountActivityObserver())
    }

    fun refresh() {
        showAccountActivity()
    }

    @VisibleForTesting
    fun setAccountActivityResponse(accountActivityResponse: AccountActivityResponse?) {
        this.accountActivityResponse = accountActivityResponse
    }

    fun cleanUpMemberLevelObjectsWithContext() {
        // After this, styled-text and font calls made through the nullable reference are skipped,
        // so rows built later keep their default fonts.
        sharedDisplayUtil = null
    }

    @VisibleForTesting
    fun dismissDialog() {
        CustomProgress.dismiss()
    }

    /**
     * Method that starts the progress dialog spinner
     */
    @VisibleForTesting
    fun showDialog() {
        CustomProgress.show(requireContext(), getString(ResourceIds3.loadingMessage), false)
    }

    /**
     * The result codes 1 and 2 are compared against the code returned to the launcher. The string
     * constants are the intent extra keys used both when sending and when reading the date range,
     * the filter index and the reset flag.
     */
    companion object {
        const val FILTER_REQUEST_CODE = 1
        const val FROM_ACCOUNT_ACTIVITY_FILTER = 1
        const val FROM_RESET_MENU = 2
        const val START_DATE = "startDate"
        const val END_DATE = "endDate"
        const val SELECTED_FILTER_INDEX = "selectedFilterIndex"
        const val IS_RESET = "isReset"
        const val FILTER_ID = 17
    }
}
