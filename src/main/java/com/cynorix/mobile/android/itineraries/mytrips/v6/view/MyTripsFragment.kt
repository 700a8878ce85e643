/*
 * Shows the trips screen and runs itinerary lookups for it. In Compose, it shows a find-trip form
 * or a list of trip cards, chosen from three deep-link arguments and the view model's trip count.
 * A submit goes to the view model's search or to the presenter's searchItinerary, depending on a
 * feature toggle. View-model results come back through observed UiState, and presenter results
 * come back through this fragment's handler callbacks. Both paths end in
 * handleGetPnrSuccessResponse or handleItineraryLookupResultsErrors. onViewCreated must build the
 * presenter and PnrRefreshController before onStart, onResume, refresh or any result handler uses
 * them.
 */
package com.cynorix.mobile.android.itineraries.mytrips.v6.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.RequiresApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.AppResourceIds
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.Link
import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindTripView as FindTripForm
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindTripFormParams
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.network.apiclient.RequestType
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.navigateTo
import com.cynorix.mobile.android.basemodule.uikit.view.startBottomSheetActivity
import com.cynorix.mobile.android.bottombar.BottomNavigationBarActivity
import com.cynorix.mobile.android.chat.appbar.getTopBarConciergeAction
import com.cynorix.mobile.android.core.commons.concierge.ConciergeService
import com.cynorix.mobile.android.core.commons.concierge.ConciergeExperienceType
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.utils.getRequestInfo
import com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentHandler
import com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentPresenter
import com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentViewModel
import com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsFragmentViewModel.UiState
import com.cynorix.mobile.android.itineraries.mytrips.v6.viewmodel.MyTripsEvent
import com.cynorix.mobile.android.itineraries.mytrips.composables.myTripsCardBodyView
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.MyTripsListViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.android.itinerarieslegacy.FindMyTripHelpActivity
import com.cynorix.mobile.android.itinerarieslegacy.ItineraryBroadcastHandler
import com.cynorix.mobile.android.itinerarieslegacy.FindTripView
import com.cynorix.mobile.android.itinerarieslegacy.PnrRefreshController
import com.cynorix.mobile.android.itinerarieslegacy.TripSearchCallback
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager
import com.cynorix.mobile.android.notification.schedule.NotificationAlarmsSchedulerReceiver
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffold
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarAction
import com.cynorix.mobile.services.bean.ErrorResponse
import com.cynorix.mobile.services.bean.errors.itinerary.ItineraryError
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.TripsResponse
import com.cynorix.mobile.services.notification.shareablemoments.ShareableMomentsRequester
import com.cynorix.mobile.trips.domain.TripInfo
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibilityListener
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mytrips.tracking.MyTripsTracker
import ui.text.LinkClickListener
import ui.text.LinkTextFormatter
import com.cynorix.mobile.util.UpgradePromoOmniture
import flightmap.ItineraryFlightFilter
import app.analytics.AnalyticsFacade
import w2.DrawableIds
import w2.StringIds
import itinerary.api.PnrApi
import apiclient.ApiClientFactory
import app.checkin.storage.GcmDeviceIdStore
import com.cynorix.mobile.android.payment.emv3ds.network.PaymentManager
import tracking.AnalyticsTracker2
import j3.Logger2
import app.push.PushNotificationHelper
import app.trips.actions.TripNavigator

@AndroidEntryPoint
class MyTripsFragment : MyTripsBaseFragment(), PageVisibilityListener, TripSearchCallback,
    FindTripView, MyTripsFragmentHandler {

    /**
     * NO_TRACK_ON_RESUME is an argument key read in onResume to skip tracking on the first resume.
     * TAG is the log tag used in launchMyTripsPage.
     */
    companion object {
        const val NO_TRACK_ON_RESUME = "noTrackOnResume"
        val TAG: String = MyTripsFragment::class.java.simpleName
    }

    /**
     * Scoped to this fragment. It holds the refreshing flag, trip count, UI state and events that
     * the composables and observers below read.
     */
    private val myTripsFragmentViewModel: MyTripsFragmentViewModel by viewModels()
    /**
     * Lazy because requireContext only works once the fragment is attached, so the first use must
     * come after onAttach.
     */
    private val tracker by lazy { AnalyticsFacade(requireContext()) }
    private val upgradePromoOmniture by lazy { UpgradePromoOmniture(requireContext()) }
    /**
     * Passed to both the presenter and the view model, so their subscriptions live in one
     * container; onDestroyView clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned in onViewCreated; onStart, onResume, onStop and refresh all dereference it, so they
     * must run after the view exists.
     */
    private lateinit var itineraryPage: PnrRefreshController
    /**
     * Kept in a field so the link listeners from getSpanBehaviourMap can dismiss the dialog after
     * opening a link.
     */
    private var customErrorAlertDialog: AlertDialog? = null
    private lateinit var myTripsFragmentPresenter: MyTripsFragmentPresenter
    /**
     * The last successful search result; it stays null until handleGetPnrSuccessResponse stores
     * it, so goToTripOverview and registerTripForArrivalNotification do nothing before then.
     */
    private var pnrResponseList: List<GetPNRResponse>? = null
    private var itineraryError: ItineraryError? = null
    /**
     * Set in onCreate, which runs once per fragment instance, and cleared by onResume only when it
     * skips tracking.
     */
    private var isFirstTimeLaunch = false
    /**
     * Replaced on every composition of RootViewComposable and handed to showGlobalMessages.
     */
    private lateinit var composeView: ComposeView
    /**
     * Passed into each ItineraryError built in handleItineraryLookupResultsErrors; it only changes
     * through setIsHasIOException.
     */
    private var isHasIOException: Boolean = false

    /**
     * Set during composition when all three deep-link values are present; cleared after an error
     * dialog and when the view is destroyed.
     */
    private var isDeepLink: Boolean = false

    @Inject
    lateinit var upcomingItineraryManager: ItineraryFlightFilter

    @Inject
    lateinit var conciergeService: ConciergeService

    @Inject
    lateinit var sessionManager: UserSessionManager

    @Inject
    lateinit var nameFieldValidator: NameValidator

    @Inject
    lateinit var environmentsManager: ToggleManager

    /**
     * Builds the form parameters, offering every FindByOptions value, and wraps the form in the
     * page scaffold with pull-to-refresh wired to refresh.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun FindTripViewComposable(
        confirmationNumber: String = "",
        firstName: String = "",
        lastName: String = ""
    ) {
        val formParams = FindTripFormParams(
            pageTitle = getString(ResourceIds3.my_trips_find_my_trip_title),
            descriptionText = getString(ResourceIds3.my_trips_find_my_trip_title),
            searchBoxPlaceholder = "",
            submitButtonLabel = getString(ResourceIds3.my_trips_find_it_label),
            searchOptions = FindByOptions.values(),
            nameFieldValidator = nameFieldValidator
        )
        // Null until the refreshing LiveData first emits. The pull state only sees true when the
        // value is exactly true, and the indicator gets false for null.
        val isRefreshing:Boolean? by myTripsFragmentViewModel.getRefreshing().observeAsState()
        val state = rememberPullRefreshState(isRefreshing == true, ::refresh)
        val refreshingState: Boolean = isRefreshing ?: false
        PageViewScaffold(
            content = {
                findTripViewContent(
                    pullRefreshStateData = state,
                    isRefreshing = refreshingState,
                    formParams = formParams,
                    confirmationNumber = confirmationNumber,
                    firstName = firstName,
                    lastName = lastName)
            }
        )
    }

    /**
     * The find-trip form under the pull-to-refresh indicator; a submit searches as the form's
     * button does. The deep-link values are searched for by ShowFindTripView itself, so the form
     * starts empty and they are not shown in it.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun findTripViewContent(
        pullRefreshStateData: PullRefreshState,
        isRefreshing: Boolean,
        formParams: FindTripFormParams,
        confirmationNumber: String,
        firstName: String,
        lastName: String
    ) {
        // The pullRefresh modifier sits on the whole box, so a pull anywhere over the form calls
        // refresh through the pull state.
        Box(modifier = Modifier.fillMaxWidth().pullRefresh(pullRefreshStateData)) {
            // onSubmit calls the zero-argument handleSubmitButtonClickAction on every submit, so
            // the toggle is read at submit time, not when the form is composed.
            FindTripForm(
                params = formParams,
                onHelpClick = ::showFindTripHelpView,
                onSubmit = { option, findByText, travelerFirstName, travelerLastName ->
                    handleSubmitButtonClickAction().invoke(option, findByText, travelerFirstName, travelerLastName)
                }
            )
            // Drawn after the form, so the indicator sits on top of it at the top centre.
            PullRefreshIndicator(isRefreshing, pullRefreshStateData, Modifier.align(Alignment.TopCenter))
        }
    }

    /**
     * The trips list under the pull-to-refresh indicator: the trip count, then a card per
     * upcoming trip with the trip's body (type, confirmation number, destination, dates, actions);
     * a card opens that trip's details.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun myTripsListContent(
        pullRefreshStateData: PullRefreshState,
        myTripsListViewModel: MyTripsListViewModel,
        myTripsFragmentViewModel: MyTripsFragmentViewModel,
        isRefreshing: Boolean
    ) {
        // The initial values cover the time before the list view model emits; orEmpty below still
        // guards a null emission.
        val tripCards by myTripsListViewModel.tripCards.observeAsState(emptyList())
        val countLabel by myTripsListViewModel.countLabel.observeAsState("")
        Box(modifier = Modifier.fillMaxWidth().pullRefresh(pullRefreshStateData)) {
            // The count label is the first item and the cards follow, spaced by the theme's medium
            // padding.
            LazyColumn(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding)) {
                item {
                    Text(text = countLabel.orEmpty(), style = AirlineDimens.getFonts().body())
                }
                items(tripCards.orEmpty()) { card ->
                    // A card opens its trip's details.
                    primaryCard(modifier = Modifier.clickable { navigateToTripDetails(card.recordLocator) }) {
                        myTripsCardBodyView(card)
                    }
                }
            }
            PullRefreshIndicator(isRefreshing, pullRefreshStateData, Modifier.align(Alignment.TopCenter))
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    private fun MyTripsListComposable() {
        // This view model is built inline in the composable, not through viewModels(). On every
        // recomposition of MyTripsListComposable a new instance is made and both load calls below
        // run again.
        val myTripsListViewModel = MyTripsListViewModel(
            upcomingItineraryManager,
            environmentsManager.cdnServerUrl,
            getString(ResourceIds3.my_trips_list_section_title),
            MyTripsTracker(requireContext()),
            togglesManager.isFeatureEnabled("global_messaging"), sessionManager,
            ::openEmbeddedMessagingLink
        )
        myTripsListViewModel.loadZaltaFen(requireContext())
        myTripsListViewModel.refreshTripCards(requireContext())
        // The same refreshing handling as FindTripViewComposable: null is treated as not
        // refreshing.
        val isRefreshing:Boolean? by myTripsFragmentViewModel.getRefreshing().observeAsState()
        val state = rememberPullRefreshState(isRefreshing == true, ::refresh)
        val refreshingState: Boolean = isRefreshing ?: false
        PageViewScaffold(
            content = {
                myTripsListContent(
                    pullRefreshStateData = state,
                    myTripsListViewModel = myTripsListViewModel,
                    myTripsFragmentViewModel = myTripsFragmentViewModel,
                    isRefreshing = refreshingState
                )
            }
        )
    }

    /**
     * Chooses the screen. With confirmation "ABC123", first "Ann" and last "Lee" it shows the form
     * and auto-submits. With any of the three null and a trip count of 2 it shows the list. With a
     * count of 0 or not yet loaded it shows an empty form.
     */
    @Composable
    private fun ShowFindTripView(
        confirmationNumber: String?,
        firstName: String?,
        lastName: String?
    ) {
        // Null until the count LiveData emits; the comparison below treats that as 0.
        val tripCount by myTripsFragmentViewModel.getTripCount().observeAsState()

        // All three values must be non-null; if one is missing, the deep link is ignored and the
        // choice falls to the trip count.
        if (confirmationNumber != null && firstName != null && lastName != null) {
            isDeepLink = true
            FindTripViewComposable(confirmationNumber, firstName, lastName)
            // isDeepLink is set just above, so this branch submits whenever all three deep-link
            // values are present. It runs in an effect keyed on those values, so a recomposition
            // of this branch does not fire it again.
            LaunchedEffect(confirmationNumber, firstName, lastName) {
                if (isDeepLink) {
                    handleSubmitButtonClickAction().invoke(
                        FindByOptions.CONFIRMATION_NUMBER,
                        confirmationNumber,
                        firstName,
                        lastName
                    )
                }
            }
        } else if ((tripCount ?: 0) > 0) {
            MyTripsListComposable()
        } else {
            FindTripViewComposable()
        }
    }

    /**
     * Maps every link key found in the error message to one shared listener. That listener looks
     * up the URL by key, opens it in the embedded web activity, then dismisses the error dialog. A
     * key missing from the map passes an empty value to invokeLink.
     */
    private fun getSpanBehaviourMap(links: Map<String, String>): Map<String, LinkClickListener> {
        val clickListener = LinkClickListener { key ->
            invokeLink(links[key].orEmpty())
            DialogHelper.dismissDialog(customErrorAlertDialog)
        }
        val linkListenerMap = HashMap<String, LinkClickListener>()
        // The lambda registers the shared listener under each entry's key, so the resulting map
        // has the same keys as links.
        CollectionUtils2.forEach({ linkListenerMap[it.key] = clickListener }, links.entries)
        return linkListenerMap
    }


    /**
     * Refresh is offered only when trips exist or a user session is available. Notifications are
     * always added. Concierge is added only when the service supports it. The notification icon is
     * the default one only when the item count state is exactly 0; any other value, including
     * null, picks the alternate icon.
     */
    @Composable
    internal fun getTopAppBarActions(): List<TopAppBarAction> {
        val activity = requireActivity()
        val actions = mutableListOf<TopAppBarAction>()
        val currentViewMode = appStateViewModel.getItemCountState().value
        if (myTripsFragmentViewModel.hasTrips() || sessionManager.isUserSessionAvailable()) {
            actions.add(
                TopBarActionUtils.getTopBarRefreshAction(requireContext()) { refresh() }
            )
        }
        actions.add(
            TopBarActionUtils.getTopBarNotificationsAction(
                activity,
                { activity.startBottomSheetActivity("graphFeeds") },
                if (currentViewMode == 0) DrawableIds.notification_icon_default else DrawableIds.notification_icon_alternate,
            )
        )
        if (conciergeService.isConciergeSupported()) {
            actions.add(
                getTopBarConciergeAction(activity) { conciergeService.launch(activity.supportFragmentManager, ConciergeExperienceType.CHAT) }
            )
        }
        return actions
    }

    /**
     * Sends the new-PNR broadcast to the alarm scheduler receiver, restricted by the permission
     * name from IntentFactory. It then parses the stored pnrResponseList into TripInfo objects and
     * routes them. It relies on handleGetPnrSuccessResponse having stored the list first.
     */
    private fun handleItineraryLookupResults() {
        val intent = IntentFactory.classIntent(
            "com.cynorix.mobile.android.NEW_PNR_ADDED",
            NotificationAlarmsSchedulerReceiver::class.java,
            requireContext()
        )
        activity?.sendBroadcast(intent, IntentFactory.broadcastActionName(requireContext()))
        onFindTripSuccessfulResult(TripInfo.parseTripInfos(pnrResponseList))
    }

    /**
     * Returns the search to run. With the toggle on, it first gives the view model the device id,
     * a payment manager and the shared disposables, then returns its search; that result arrives
     * as UiState. With the toggle off, it returns the presenter's search; that result arrives
     * through this fragment's handler methods.
     */
    internal fun handleSubmitButtonClickAction(): (FindByOptions, String, String, String) -> Unit {
        return if (togglesManager.isFeatureEnabled("zulu_mytrips_getpnr")) {
            myTripsFragmentViewModel.setDeviceId(GcmDeviceIdStore(context).gcmDeviceId)
            myTripsFragmentViewModel.setPaymentManager(PaymentManager.create(requireActivity()))
            myTripsFragmentViewModel.setCompositeDisposable(disposables)
            myTripsFragmentViewModel::search
        } else {
            myTripsFragmentPresenter::searchItinerary
        }
    }

    /**
     * The presenter gets a PnrApi client, the shared disposables and this fragment as its handler,
     * so its results come back into the override methods below.
     */
    private fun initializeMyTripsFragmentPresenter() {
        val itineraryApiClient =
            ApiClientFactory.build(requireContext(), RequestType.V2, appInterceptors, 40)
                .create(PnrApi::class.java)

        val deviceId = GcmDeviceIdStore(context).gcmDeviceId
        val requestInfo = getRequestInfo()

        myTripsFragmentPresenter = MyTripsFragmentPresenter(
            itineraryApiClient,
            tracker,
            requestInfo,
            deviceId,
            PushNotificationHelper(),
            myTripsFragmentViewModel.getPnrDatabaseHelper(),
            PaymentManager.create(requireActivity()),
            this,
            disposables
        )
    }

    /**
     * Opens the URI in the embedded web activity using the type and value extras it defines.
     */
    private fun invokeLink(uri: String) {
        val intent = Intent(context, DeltaEmbeddedWeb::class.java)
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20)
        intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, uri)
        startActivity(intent)
    }

    /**
     * Shows or hides the shared CustomProgress, driven by UiState.Loading.
     */
    private fun loader(isLoading: Boolean) {
        if (isLoading) {
            CustomProgress.show(requireContext(), "", false)
        } else {
            CustomProgress.hide()
        }
    }

    /**
     * Navigates inside the app's nav graph with the record locator under the pnr key.
     * navigateToTripOverview instead starts the bottom-bar activity.
     */
    internal fun navigateToTripDetails(confirmationNumber: String) {
        val bundle = Bundle()
        bundle.putString("com.cynorix.mobile.android.pnr", confirmationNumber)
        appStateViewModel.navController.navigateTo(
            AppDestination.MyTripsDetailDestination.route(),
            bundle)
    }

    /**
     * Observed with the view lifecycle, so events stop when the view is destroyed. A null event
     * does nothing, and the ZaltaFen link opens only while a context is attached.
     */
    private fun observeEvents() {
        myTripsFragmentViewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is MyTripsEvent.TrackUpsellTripsPresented -> upgradePromoOmniture.trackUpgradePromo(
                    event.pnrDTO,
                    event.upsellPresented,
                    event.hasVacation,
                    event.hasTrip
                )

                is MyTripsEvent.NavigateToZaltaFenWebContainer -> context?.let {
                    // Wraps the intent returned by getZaltaFenWebContainer in a new Intent before
                    // starting it.
                    val intent = Intent(
                        DeltaEmbeddedWeb.getZaltaFenWebContainer(
                            it,
                            event.link
                        )
                    )
                    startActivity(intent)
                }

                null -> Unit
            }
        }
    }

    /**
     * Success and Error go to the same handlers the presenter path calls. RedirectToOnPrem calls
     * the private four-argument overload, which hands the same search values to the presenter,
     * whatever the toggle says.
     */
    private fun observeMyTripsViewEvents() {
        myTripsFragmentViewModel.getUiState().observe(viewLifecycleOwner) { event ->
            when (event) {
                is UiState.Success -> {
                    handleGetPnrSuccessResponse(event.response)
                }

                is UiState.Error -> {
                    // The error is wrapped in Optional, so the dialog branch in the handler runs
                    // for every UiState.Error.
                    handleItineraryLookupResultsErrors(Optional.of(event.error))
                }

                is UiState.Loading -> loader(event.isLoading)
                is UiState.RedirectToOnPrem -> handleSubmitButtonClickAction(
                    event.optionType,
                    event.findByText,
                    event.firstName,
                    event.lastName
                )
            }
        }
    }

    /**
     * Passed to MyTripsListViewModel as its callback for global messaging links.
     */
    private fun openEmbeddedMessagingLink(link: Link) {
        val intent = Intent(
            DeltaEmbeddedWeb.getZaltaFenWebContainer(activity, link)
        )
        startActivity(intent)
    }


    /**
     * Offline, it only shows an info dialog and nothing is refreshed. Online with the brown-out
     * toggle on, it shows the brown-out message but still calls refreshTrips.
     */
    private fun refresh() {
        if (DeltaApplication.isConnectedToInternet()) {
            if (togglesManager.isFeatureEnabled("brown_out_getPNR")) {
                val builder = TitleCaseAlertDialog.Builder(activity)
                builder.setMessage(StringIds.brown_out_message).setPositiveButton(
                    StringIds.dialog_ok_button, null
                )
                builder.show()
            }
            itineraryPage.refreshTrips(false)
        } else {
            DialogHelper.showInfoDialog(activity)
        }
    }

    /**
     * Picks the message. Offline it uses the no-internet string. Online with a merchandise-only
     * error it uses the merch-only string. Otherwise it uses the error's message, or an empty one
     * when the error or its message is null. Link tags are parsed for clickable spans and then
     * stripped from the displayed text. The tracked message keeps the unstripped text.
     */
    private fun showErrorDialog(itineraryError: ItineraryError?) {
        val errorMessage = getString(StringIds.uikit_no_internet_error)
        val message =
            if (isConnectedToInternet())
                if (itineraryError != null && itineraryError.isMerchandiseOnly)
                    getString(ResourceIds3.my_trips_merch_only_error)
                else
                    itineraryError?.errorMessage.orEmpty()
            else
                errorMessage
        val linkMap = LinkTextFormatter.parseLinkMap(message)
        val messageText = LinkTextFormatter.buildSpannableText(
            context,
            LinkTextFormatter.stripLinkTags(message),
            getSpanBehaviourMap(linkMap), false
        )
        // Stored before it is shown, so a link click in its text can dismiss this same dialog.
        customErrorAlertDialog =
            DialogHelper.createDialog(
                context,
                messageText,
                itineraryError?.errorTitle,
                ResourceIds3.error_dialog_button_label,
                true,
                null
            )
        customErrorAlertDialog?.show()
        myTripsFragmentPresenter.trackEvent("my_trips", message)
    }

    /**
     * A trip count of 3 publishes the summary, and 0 tracks the find-trip page. A count that has
     * not loaded yet (null) also publishes the summary.
     */
    private fun trackMyTripType() {
        myTripsFragmentViewModel.getTripCount().value?.let {
            if (it != 0) {
                myTripsFragmentViewModel.publishSummary()
            } else {
                tracker.trackFindTripPage()
            }
        } ?: myTripsFragmentViewModel.publishSummary()
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @Composable
    override fun RootViewComposable() {
        // The three deep-link values come from the app state's navigation arguments, which the
        // error handler and onDestroyView reset to an empty map.
        val firstName: String? = appStateViewModel.getStringArgument("com.cynorix.mobile.android.firstName")
        val lastName: String? = appStateViewModel.getStringArgument("com.cynorix.mobile.android.lastName")
        val confirmationNumber: String? = appStateViewModel.getStringArgument("com.cynorix.mobile.android.pnr.confirmationNumber")
        // A fresh ComposeView is made on each composition and used only as the target for global
        // messages.
        composeView = ComposeView(requireContext())
        ShowFindTripView(confirmationNumber, firstName, lastName)
        if (togglesManager.isFeatureEnabled("global_messaging")) {
            myTripsFragmentViewModel.setCompositeDisposable(disposables)
            myTripsFragmentViewModel.showGlobalMessages(requireContext(), composeView)
        }
    }

    /**
     * Does nothing until a search has stored a result list.
     */
    override fun goToTripOverview() {
        pnrResponseList?.let {
            myTripsFragmentPresenter.navigateToFirstTrip(it)
        }
    }

    /**
     * Stores the list before handleItineraryLookupResults reads it. Push notifications are set up
     * only while a context is attached. The refreshing flag is cleared before routing and page
     * tracking.
     */
    override fun handleGetPnrSuccessResponse(pnrResponseList: List<GetPNRResponse>) {
        this.pnrResponseList = pnrResponseList
        val activity = context
        if (activity != null && pnrResponseList != null) {
            myTripsFragmentPresenter.handleFlightPushNotifications(
                FlightPushNotificationServiceManager(activity), pnrResponseList
            )
        }
        myTripsFragmentViewModel.setIsRefreshing(false)
        handleItineraryLookupResults()
        AnalyticsTracker2.trackPage("Find My Trip")
    }

    /**
     * Clears the navigation arguments and stops refreshing first. The dialog is shown, and
     * isDeepLink reset, only when an error is present.
     */
    override fun handleItineraryLookupResultsErrors(networkError: Optional<NetworkError>) {
        appStateViewModel.setNavArguments(emptyMap())
        myTripsFragmentViewModel.setIsRefreshing(false)
        AnalyticsTracker2.trackPage("Find My Trip")
        if (networkError != null && networkError.isPresent) {
            val bean = ErrorResponse.createErrorResponse(networkError.get(), resources)
            itineraryError =
                ItineraryError(context, bean, isHasIOException)
            showErrorDialog(itineraryError)
            isDeepLink = false
        }
    }


    /**
     * Only logs; the handler interface requires the method.
     */
    override fun launchMyTripsPage() {
        Logger2.log(TAG, "This method is not implemented, but needed for other classes", 6)
    }

    /**
     * Removes the three deep-link keys from the fragment arguments. With CLEAR_TOP and SINGLE_TOP,
     * an existing BottomNavigationBarActivity on the stack receives the intent instead of a new
     * instance being created. It gets the trip identifier as the PNR extra and the trip's
     * tripIdentifier as the vacation extra.
     */
    override fun navigateToTripOverview(trip: TripInfo, tripsResponse: TripsResponse?) {
        arguments?.remove("com.cynorix.mobile.android.firstName")
        arguments?.remove("com.cynorix.mobile.android.lastName")
        arguments?.remove("com.cynorix.mobile.android.pnr.confirmationNumber")
        val intent = Intent(requireActivity(), BottomNavigationBarActivity::class.java)
            intent.setAction(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_TRIPS_DETAILS)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("com.cynorix.mobile.android.pnr", trip.identifier)
            intent.putExtra("com.cynorix.mobile.android.vacationWithoutFlight", trip.tripIdentifier)
            requireActivity().startActivity(intent)
    }

    /**
     * Any result, whatever its codes, reloads the trip count. onNestedFragmentResult forwards here
     * as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        myTripsFragmentViewModel.loadTripCount()
    }

    /**
     * Clears any pending route as soon as the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        appStateViewModel.setPendingRoute(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFirstTimeLaunch = true
    }

    /**
     * Resetting isDeepLink and the navigation arguments keeps a recreated view from
     * auto-submitting the same deep link again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // This clears rather than disposes, so the container stays usable for subscriptions
        // added after the view is recreated.
        disposables.clear()
        isDeepLink = false
        appStateViewModel.setNavArguments(emptyMap())
    }

    /**
     * TripNavigator handles the tracking first, then routes. This fragment is passed as both of
     * its collaborators.
     */
    override fun onFindTripSuccessfulResult(trips: List<TripInfo>) {
        val tripNavigator = TripNavigator(false)
        tripNavigator.handleTripsLoaded(tracker, trips)
        tripNavigator.routeTrips(this, this, trips)
    }

    override fun onNestedFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Runs the same tracking as onResume whenever this page becomes visible.
     */
    override fun onPageVisible(position: Int) {
        trackMyTripType()
    }

    /**
     * With the flag true in the arguments, the first resume only clears isFirstTimeLaunch, and
     * later resumes track the trip type. Without the flag, or with no arguments, every resume
     * tracks it. The My Trips page is tracked on every resume.
     */
    override fun onResume() {
        super.onResume()
        itineraryPage.updateRefreshIndicator()
        if (arguments != null) {
            // The first resume is not tracked when the caller asked for it
            if (arguments?.getBoolean(NO_TRACK_ON_RESUME, false) != false && isFirstTimeLaunch) {
                isFirstTimeLaunch = false
            } else {
                trackMyTripType()
            }
        } else {
            trackMyTripType()
        }
        tracker.trackMyTripsPage()
    }

    /**
     * Refreshes only when the refreshing value is exactly false; null, before any value is set,
     * and true both skip it.
     */
    override fun onStart() {
        super.onStart()
        itineraryPage.start()
        if (myTripsFragmentViewModel.getRefreshing().value == false) {
            itineraryPage.refreshTrips(true)
        }
    }

    /**
     * Stops the controller that onStart started.
     */
    override fun onStop() {
        super.onStop()
        itineraryPage.stop()
    }


    /**
     * The presenter must exist before the controller and the observers can deliver results. The
     * broadcast handler stops refreshing and reloads the trip count, which can switch the screen
     * between the form and the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializeMyTripsFragmentPresenter()
        val activity = activity
        val decorView = activity?.window?.decorView
        itineraryPage =
            PnrRefreshController(
                myTripsFragmentViewModel,
                activity,
                decorView,
                AppResourceIds.my_trips_container,
                ItineraryBroadcastHandler {
                    myTripsFragmentViewModel.setIsRefreshing(false)
                    myTripsFragmentViewModel.loadTripCount()
                }
            )
        observeEvents()
        observeMyTripsViewEvents()
    }

    /**
     * Sends arrival notifications only after a search has stored results.
     */
    override fun registerTripForArrivalNotification() {
        pnrResponseList?.let {
            myTripsFragmentPresenter.sendArrivalNotifications(
                it,
                ShareableMomentsRequester(requireActivity())
            )
        }
    }

    /**
     * Reloading the count recomposes ShowFindTripView, which can switch between the form and the
     * list.
     */
    override fun renderTrip() {
        myTripsFragmentViewModel.loadTripCount()
    }

    /**
     * The value is read only when an ItineraryError is built in the error handler.
     */
    fun setIsHasIOException(isHasIOException: Boolean) {
        this.isHasIOException = isHasIOException
    }

    override fun showFindTripHelpView() {
        val intent = Intent(activity, FindMyTripHelpActivity::class.java)
        startActivity(intent)
    }

    /**
     * Despite the name, no dialog is built here: it tracks the action and sets refreshing, which
     * shows the pull-to-refresh indicator.
     */
    override fun showItineraryDialog() {
        AnalyticsTracker2.trackAction("Find My Trip")
        myTripsFragmentViewModel.setIsRefreshing(true)
    }

    /**
     * Used only for UiState.RedirectToOnPrem; it always calls the presenter, unlike the
     * zero-argument overload that checks the toggle.
     */
    private fun handleSubmitButtonClickAction(
        optionType: FindByOptions,
        findByText: String,
        firstName: String,
        lastName: String
    ) {
        myTripsFragmentPresenter.searchItinerary(optionType, findByText, firstName, lastName)
    }
}
