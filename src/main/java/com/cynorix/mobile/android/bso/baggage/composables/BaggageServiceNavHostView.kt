/*
 * Builds the Compose navigation graph for the baggage feature: bag search, a passenger list, bag
 * tracking with map and claim-file screens, and a multi-step delayed-bag report wizard. The host
 * parses the incoming JSON bag and picks its start screen from the size of the passenger list. It
 * also shares two saveable flags, isInitialLaunch and isPnrFlow, with the search and tracking
 * routes. Each tracking entry and each report entry owns one view model. The map, the claim file
 * and every wizard step reach that same instance through getBackStackEntry on the parent route
 * pattern, so the parent entry must still be on the back stack. The tracking screens pass values
 * such as file_reference and bag_geopoints to each other through a back stack entry's
 * savedStateHandle.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import baggage.path.BagHistoryPath
import baggage2.BaggageTracker
import requestinfo.AppInfo2
import requestinfo.DeviceInfoProvider
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.bso.baggage.BaggageServiceFragment
import com.cynorix.mobile.android.bso.baggage.StyleResources
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageSearchViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageTrackingViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.ReportConfirmationViewModel
import json.GsonProvider
import routes.Route

@Composable
fun showBaggageServiceNavHost(
    navController: NavHostController,
    cdnServerUrl: String,
    baggageTrackingDto: String,
    passengerBagList: java.util.ArrayList<BaggageTrackingDto>,
    baggageServiceToggles: BaggageServiceFragment.BaggageServiceToggles,
    isZuluAddressFieldsCall: Boolean,
) {
    // The JSON is parsed again on each recomposition of this function. Everything below treats the
    // result as possibly null, with null checks or a default BaggageTrackingDto().
    val baggageDto =
        GsonProvider.getGson().fromJson(baggageTrackingDto, BaggageTrackingDto::class.java)
    // Starts true and survives configuration changes. It lets the search screen jump to tracking
    // once and lets the first tracking fetch use the incoming bag. It is set to false by
    // launchInitialTracking and by passengerListNavigation.
    val isInitialLaunch = rememberSaveable { mutableStateOf(true) }

    // Computed only the first time and then restored from saved state. The search and
    // passenger-list actions overwrite it later, and buildRouteInfo reads it to choose where the
    // airport codes come from.
    val isPnrFlow = rememberSaveable { mutableStateOf(hasPnrContext(baggageDto, passengerBagList)) }
    // Kept in saved state so the graph's start never changes once the host is built. For example,
    // 0 passengers start at search, 1 passenger starts at the tracking pattern (filled from
    // argument defaults), and 3 passengers start at the passenger list.
    val startDestination =
        rememberSaveable { mutableStateOf(startDestinationRoute(passengerBagList)) }.value

    // All three route groups are registered in one graph. This lets search, tracking and the
    // report wizard navigate to each other by route string.
    NavHost(navController = navController, startDestination = startDestination) {
        addBaggageSearchRoutes(
            isInitialLaunch, baggageDto, navController, passengerBagList, isPnrFlow
        )
        addBaggageTrackingRoutes(
            isInitialLaunch,
            baggageDto,
            navController,
            isPnrFlow,
            baggageServiceToggles,
            passengerBagList
        )
        addWizardBaggageFormRoutes(
            navController, cdnServerUrl, baggageServiceToggles, isZuluAddressFieldsCall
        )
    }
}

/**
 * A null dto gives the text "null". Otherwise, ids [A, B] become "A, B", with a space after each
 * comma.
 */
fun formatTrackingIds(dto: BaggageTrackingDto?): String {
    return trackingIdsWithoutBrackets(dto)
}

/**
 * Returns the origin and destination codes shown on the tracking screen. See buildRouteInfo for
 * which source is picked.
 */
fun resolveRouteInfo(
    passengerBagList: java.util.ArrayList<BaggageTrackingDto>,
    baggageDto: BaggageTrackingDto,
    bagId: String,
    pnrExist: MutableState<Boolean>
): BaggageAirportCodes {
    return buildRouteInfo(passengerBagList, baggageDto, bagId, pnrExist)
}

/**
 * Called once per tracking entry from trackingEffect. It decides between a single status fetch and
 * a multi-bag fetch.
 */
fun handleInitialLaunch(
    initialLaunch: MutableState<Boolean>,
    baggageDto: BaggageTrackingDto?,
    viewModel: BaggageTrackingViewModel,
    requestInfo: RequestInfo,
    fileReferenceNumber: String?,
    isZuluBagStatus: Boolean
) {
    launchInitialTracking(
        initialLaunch, baggageDto, viewModel, requestInfo, fileReferenceNumber, isZuluBagStatus
    )
}

/**
 * Only an isBSO value of exactly true records an event; false or null do nothing.
 */
fun trackBsoFlag(isBSO: Boolean?, tracker: BaggageTracker) {
    recordBsoFlag(isBSO, tracker)
}

/**
 * Joins ids with ", " by cutting the brackets from List.toString. For example, [A, B] gives "A,
 * B", and an empty list gives an empty string.
 */
fun joinBagIds(bagIdList: List<String>): String {
    return stripListBrackets(bagIdList)
}

/**
 * Loads country data first, then the default style resource, then profile data.
 */
fun setupBaggageForm(
    viewModel: BaggageFormViewModel, context: Context, isZuluAddressFieldsCall: Boolean
) {
    initBaggageForm(viewModel, context, isZuluAddressFieldsCall)
}

/**
 * A non-null parsed bag decides on its own. The passenger list is consulted only when there is no
 * parsed bag.
 */
fun hasPnrContext(
    baggageDto: BaggageTrackingDto?, passengerBagList: java.util.ArrayList<BaggageTrackingDto>
): Boolean {
    return checkPnrContext(baggageDto, passengerBagList)
}

fun startDestinationRoute(passengerBagList: java.util.ArrayList<BaggageTrackingDto>): String {
    return resolveStartDestination(passengerBagList)
}

/**
 * Registers the search and passenger-list destinations. They share the host's flags, so choices
 * made here carry over into tracking.
 */
fun NavGraphBuilder.addBaggageSearchRoutes(
    isInitialLaunch: MutableState<Boolean>,
    baggageDto: BaggageTrackingDto?,
    navController: NavHostController,
    passengerBagList: java.util.ArrayList<BaggageTrackingDto>,
    isPnrFlow: MutableState<Boolean>,
) {
    composable(Route.SearchRoute.route) {
        // The view model is scoped to this search entry and is created through its Factory.
        val viewModel: BaggageSearchViewModel =
            viewModel(factory = BaggageSearchViewModel.Factory)
        // Runs once each time this entry enters composition, not on every recomposition.
        LaunchedEffect(Unit) {
            baggageSearchEffect(
                viewModel, isInitialLaunch, baggageDto, isPnrFlow, navController
            )
        }
        // Search results and recent searches open tracking through the route built by
        // recentSearchNavigation.
        BaggageSearchView(viewModel = viewModel, onNavigateToTracking = recentSearchNavigation(navController))
        val context = LocalContext.current
        // A landing event is recorded each time the search destination enters composition.
        LaunchedEffect(Unit) {
            BaggageTracker(context).trackLanding()
        }
    }
    composable(Route.PassengerListRoute.route) {
        // The first callback tracks a passenger's own bags. The second leaves for a manual search.
        BaggagePassengerListView(
            passengerBagList,
            passengerListSelection(isPnrFlow, navController),
            passengerListNavigation(navController, isInitialLaunch)
        )
    }
}

fun NavGraphBuilder.addBaggageTrackingRoutes(
    isInitialLaunch: MutableState<Boolean>,
    baggageDto: BaggageTrackingDto?,
    navController: NavHostController,
    isPnrFlow: MutableState<Boolean>,
    baggageServiceToggles: BaggageServiceFragment.BaggageServiceToggles,
    passengerBagList: java.util.ArrayList<BaggageTrackingDto>,
) {
    // The three path placeholders must match the pattern used by the start destination, by
    // getBackStackEntry and by the other navigate calls. When this pattern is the start
    // destination, the values come from the defaults below.
    composable(
        "${Route.TrackingRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}",
        arguments = listOf(
            navArgument("isSearchByTagNumber") {
                type = NavType.BoolType
                // Bags of the passenger list are tracked by their tag numbers.
                defaultValue = true
            },
            navArgument("bagId") {
                type = NavType.StringType
                nullable = true
                // Ids from all passengers are flattened. For example, passengers with [A] and [B,
                // C] give the default "A, B, C".
                val bagIdList = passengerBagList.flatMap { it.trackingIds }
                defaultValue = joinBagIds(bagIdList)
            },
            navArgument("lastName") {
                type = NavType.StringType
                nullable = true
                // The default last name comes from the first passenger. It is null when the list
                // is empty.
                defaultValue = passengerBagList.firstOrNull()?.lastName
            },
        )
    ) {
        // This instance is owned by the tracking entry. The map and claim-file routes look it up
        // again through getBackStackEntry.
        val viewModel: BaggageTrackingViewModel =
            viewModel(factory = BaggageTrackingViewModel.Factory)
        val context = LocalContext.current
        // Built from the current app and device info, and rebuilt on every recomposition.
        val requestInfo = RequestInfo.create(
            AppInfo2.create(context),
            DeviceInfoProvider.get()
        )
        val baggageTracker = BaggageTracker(context)

        // Runs once per entry: it records analytics, copies the PNR flag and starts the status
        // fetch.
        LaunchedEffect(Unit) {
            trackingEffect(
                baggageTracker,
                viewModel,
                isPnrFlow,
                navController,
                isInitialLaunch,
                baggageDto,
                requestInfo,
                baggageServiceToggles
            )
        }

        // Handle tracking success response
        val uiState by viewModel.uiState.observeAsState()
        // Only the first bag's status takes part in the comparison below.
        val response = viewModel.baggageStatusList.firstOrNull()
        // The key is a Boolean: whether the state equals Success for the first status. The effect
        // runs once with the first key and again whenever that comparison flips, for example from
        // false to true once data arrives.
        LaunchedEffect(
            uiState == response?.let { BaggageTrackingViewModel.Companion.BaggageTrackingViewState.Success(it) }
        ) {
            trackingResponseEffect(viewModel, navController)
        }

        // Actions
        val openReportBagHasBeenDelayed = trackingFirstAction(
            baggageServiceToggles, baggageTracker, viewModel, navController
        )
        val pullToRefresh = trackingSecondAction(viewModel, baggageServiceToggles, baggageTracker)
        // Despite its name, this callback navigates back to the search route.
        val geoBackAction = trackingThirdAction(navController)
        // Despite its name, this callback opens the claim-file route, and only when a world trace
        // number exists.
        val openMapView = trackingFourthAction(navController, viewModel)

        renderTrackingView(
            viewModel = viewModel,
            onNavigateToFormWizard = openReportBagHasBeenDelayed,
            onWaitForBag = pullToRefresh,
            onNavigateBackToBaggageSearch = geoBackAction,
            onNavigateToClaimFileRetrieval = openMapView,
            baggageAirportCodes = resolveRouteInfo(
                passengerBagList, baggageDto ?: BaggageTrackingDto(), viewModel.bagId, isPnrFlow
            )
        )
    }
    composable(Route.TrackingMapRoute.route) {
        // Keyed on this entry, so the lookup happens once per map entry. getBackStackEntry throws
        // if no tracking entry is on the back stack.
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.TrackingRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageTrackingViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)
        // The cast requires the shared tracking state to be Success when this screen composes. Any
        // other state fails here.
        val uiState = viewModel.uiState.value as BaggageTrackingViewModel.Companion.BaggageTrackingViewState.Success
        // When there is no bag history, nothing is drawn.
        val bagHistoryList = uiState.response.baggageDO?.bagHistoryList

        LaunchedEffect(Unit) {
            // Runs on the map entry itself, so this entry's bag_geopoints flag is false.
            bagHistoryEffect(navController)
        }

        bagHistoryList?.let {
            val mapPath = BagHistoryPath(it)
            BaggageMapsView(baggageMapsModel = mapPath)
        }
    }

    composable(Route.ClaimFileRetrievalRoute.route) {
        // Shares the tracking view model, including its claim-file state, through the tracking
        // entry.
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.TrackingRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageTrackingViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)

        val uiState by viewModel.uiState.observeAsState()

        // Only initiate a call if the file has not been created yet
        if (uiState !is BaggageTrackingViewModel.Companion.BaggageTrackingViewState.FileCreated) {
            LaunchedEffect(Unit) {
                claimFileRetrievalEffect(viewModel, baggageServiceToggles)
            }
        }

        // Navigating up returns to the previous entry on the back stack.
        claimFileRetrievalView(
            viewModel, wizardFormNavigateUp(navController)
        )
    }
}

/**
 * Same result as formatTrackingIds. For example, [A, B] gives "A, B", and a null dto gives "null".
 */
private fun trackingIdsWithoutBrackets(baggageDto: BaggageTrackingDto?): String =
    baggageDto?.trackingIds.toString().replace("[", "").replace("]", "")

/**
 * The index selects which bag status to fetch. Every caller in this file passes 0.
 */
fun requestBagStatus(
    baggageTrackingViewModel: BaggageTrackingViewModel,
    requestInfo: RequestInfo,
    index: Int,
    fileReferenceNumber: String?,
    isZuluBagStatus: Boolean
) {
    baggageTrackingViewModel.fetchBagStatus(
        requestInfo, index, fileReferenceNumber, isZuluBagStatus
    )
}


/**
 * Each condition compares two Booleans for equality, so both true-true and false-false match. For
 * example, pnr=true with ids [A] takes the first branch, and pnr=false with no ids also takes it.
 * pnr=true with no ids falls through to the passenger lookup.
 */
private fun buildRouteInfo(
    passengerBagList: java.util.ArrayList<BaggageTrackingDto>,
    baggageDto: BaggageTrackingDto,
    bagIds: String,
    pnrExist: MutableState<Boolean>
): BaggageAirportCodes = when {
    // Codes come straight from the parsed bag, or from the default dto when no bag was passed in.
    pnrExist.value == baggageDto.trackingIds.isNotEmpty() -> {
        BaggageAirportCodes(
            orgCode = baggageDto.orgCode, dstCode = baggageDto.dstCode
        )
    }

    // Look up the passenger owning the first requested bag id
    pnrExist.value == passengerBagList.isNotEmpty() -> {
        // Only the first piece is used. For example, "A, B" gives "A". The later pieces keep their
        // leading space.
        val bagIdListStr = bagIds.split(",")
        // When no passenger owns that id, find returns null, and both codes become null.
        passengerBagList.find {
            it.trackingIds.contains(bagIdListStr.first())
        }.let { passenger ->
            BaggageAirportCodes(
                orgCode = passenger?.orgCode, dstCode = passenger?.dstCode
            )
        }
    }

    else -> BaggageAirportCodes()
}

/**
 * Every branch sets initialLaunch to false. Only the first tracking entry uses the incoming bag,
 * and later entries read viewModel.bagId instead.
 */
private fun launchInitialTracking(
    initialLaunch: MutableState<Boolean>,
    baggageDto: BaggageTrackingDto?,
    viewModel: BaggageTrackingViewModel,
    requestInfo: RequestInfo,
    fileReferenceNumber: String?,
    isZuluBagStatus: Boolean
) {
    if (initialLaunch.value && baggageDto != null) {
        // With 2 or more incoming ids, the count is fetched as a batch. With 0 or 1 ids, the code
        // requests index 0 alone.
        if (baggageDto.trackingIds.size > 1) {
            initialLaunch.value = false
            viewModel.fetchMultipleBaggageStatus(
                requestInfo, baggageDto.trackingIds.size, isZuluBagStatus
            )
        } else {
            initialLaunch.value = false
            requestBagStatus(viewModel, requestInfo, 0, fileReferenceNumber, isZuluBagStatus)
        }
    } else {
        initialLaunch.value = false
        // The route's bagId is split on commas. For example, "A, B, C" gives 3 pieces, which
        // triggers the multi-bag fetch with a count of 3.
        val bagIdList = viewModel.bagId.split(",")
        if (bagIdList.size > 1) {
            viewModel.fetchMultipleBaggageStatus(
                requestInfo, bagIdList.size, isZuluBagStatus
            )
        } else {
            requestBagStatus(viewModel, requestInfo, 0, fileReferenceNumber, isZuluBagStatus)
        }
    }
}

private fun recordBsoFlag(isBSO: Boolean?, tracker: BaggageTracker) {
    if (isBSO == true) {
        tracker.trackBsoAction(true)
    }
}

/**
 * Strips the first and last characters of List.toString, which are the brackets.
 */
private fun stripListBrackets(bagIds: List<String>): String =
    bagIds.toString().substring(1, bagIds.toString().length - 1)

private fun initBaggageForm(
    viewModel: BaggageFormViewModel, context: Context, isZuluAddressFields: Boolean
) {
    // Country data is requested before the profile is loaded from the style text.
    viewModel.loadCountryData()
    val text =
        RawResourceReader.readRawResourceText(context.resources, StyleResources.defaultStyle)
    viewModel.loadProfileData(text, isZuluAddressFields)
}

private fun checkPnrContext(
    baggageDto: BaggageTrackingDto?,
    passengerBagList: java.util.ArrayList<BaggageTrackingDto>
): Boolean = if (baggageDto != null) {
    baggageDto.hasPnrContext
} else {
    passengerBagList.any { it.hasPnrContext }
}

private fun resolveStartDestination(passengerBagList: java.util.ArrayList<BaggageTrackingDto>) =
    when {
        passengerBagList.isEmpty() -> Route.SearchRoute.route
        passengerBagList.size == 1 -> "${Route.TrackingRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}"
        else -> Route.PassengerListRoute.route
    }

/**
 * The report entry owns the BaggageFormViewModel, and every later wizard step shares it through
 * getBackStackEntry on the report pattern.
 */
fun NavGraphBuilder.addWizardBaggageFormRoutes(
    navController: NavHostController,
    cdnServerUrl: String,
    baggageServiceToggles: BaggageServiceFragment.BaggageServiceToggles,
    isZuluAddressFieldsCall: Boolean
) {
    // Only isSearchByTagNumber is declared, as a Bool. bagId and lastName take the default string
    // argument type.
    composable(
        "${Route.ReportRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}",
        arguments = listOf(
            navArgument("isSearchByTagNumber") { type = NavType.BoolType },
        )
    ) {
        val viewModel: BaggageFormViewModel = viewModel(factory = BaggageFormViewModel.Factory)
        val context = LocalContext.current
        // The form loads only while the view model's uiState reports that it is not initialized.
        // Returning to this entry keeps the data already entered.
        if (!viewModel.uiState.isInitialized) {
            LaunchedEffect(Unit) {
                loadWizardForm(
                    viewModel, baggageServiceToggles, navController, context, isZuluAddressFieldsCall
                )
            }
        }
        BaggageDelayedReportView(
            viewModel = viewModel,
            onNavigateToChooseBags = wizardFormInitBags(viewModel, navController),
            onNavigateToBaggageTrack = wizardFormPopToTracking(navController)
        )
    }
    composable(Route.BaggageSelectionRoute.route) {
        // getBackStackEntry throws if the report entry has been popped. That is why each step
        // lives above it.
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.ReportRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageFormViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)
        BaggageSelectionView(
            viewModel,
            onNavigateToBaggageDelivery = wizardFormResetAndDelivery(viewModel, navController)
        )
    }

    composable(Route.DeliveryRoute.route) {
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.ReportRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageFormViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)
        BaggageDeliveryOptionView(
            viewModel,
            onNavigateToBaggageDeliveryAddress = wizardFormGoToAddress(navController)
        )
    }

    composable(Route.AddressRoute.route) {
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.ReportRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageFormViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)

        LaunchedEffect(Unit) {
            // Runs once on entering the delivery address step.
            clearTemporaryAddress(viewModel)
        }

        renderDeliveryAddressView(
            viewModel = viewModel,
            onNavigateToContactInfo = wizardFormGoToContact(navController),
            onNavigateToReviewReport = wizardFormEditAndGoToReview(viewModel, navController),
            onNavigateToPermanentAddress = wizardFormGoToPermanentAddress(navController),
            isZuluAddressFieldsCall = isZuluAddressFieldsCall
        )
    }

    composable(Route.PermanentAddressRoute.route) {
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.ReportRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageFormViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)

        LaunchedEffect(Unit) {
            // Runs once on entering the permanent address step, before its address view is drawn.
            setTemporaryAddress(viewModel)
        }

        // The same address view is reused here. It has no permanent-address callback, and the
        // contact and review callbacks differ from the delivery address step.
        renderDeliveryAddressView(
            viewModel = viewModel,
            onNavigateToContactInfo = wizardFormGoToContactFromTemp(navController),
            onNavigateToReviewReport = wizardFormGoToReview(navController),
            isZuluAddressFieldsCall = isZuluAddressFieldsCall
        )
    }

    composable(Route.ContactRoute.route) {
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.ReportRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageFormViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)

        ContactInfoView(
            viewModel,
            onNavigateToBaggageDescription = wizardFormGoToDescription(navController),
            onNavigateToReviewReport = wizardFormEditAndGoToReview(viewModel, navController)
        )
    }

    composable(Route.DescriptionRoute.route) {
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.ReportRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageFormViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)
        // Called on every recomposition of this step, not inside an effect. It receives the CDN
        // base URL.
        viewModel.setSelectedBagType(cdnServerUrl)

        BaggageDescriptionView(
            viewModel, onNavigateToBaggageType = wizardFormGoToType(navController), onNavigateToReviewReport = wizardFormEditAndReviewFromDescription(viewModel, navController)
        )
    }

    composable(Route.TypeRoute.route) {
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.ReportRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageFormViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)

        BaggageTypeView(
            viewModel,
           onNavigateToBaggageDescription = wizardFormNavigateUp(navController)
        )
    }

    composable(Route.ReviewRoute.route) {
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.ReportRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageFormViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)

        ReviewReportView(
            viewModel,
            onEditDeliveryAddress = reviewEditAction(viewModel, navController, Route.AddressRoute.route),
            onEditPermanentAddress = reviewEditAction(viewModel, navController, Route.PermanentAddressRoute.route),
            onEditBagDescription = reviewEditAction(viewModel, navController, Route.DescriptionRoute.route),
            onEditContactInformation = reviewEditAction(viewModel, navController, Route.ContactRoute.route),
            onNavigateToReviewConfirmation = { navController.navigate(Route.ReportConfirmationRoute.route) }
        )
    }

    composable(Route.ReportConfirmationRoute.route) {
        val navBackStackEntry = remember(it) {
            navController.getBackStackEntry("${Route.ReportRoute.route}/{bagId}/{lastName}/{isSearchByTagNumber}")
        }
        val viewModel: BaggageFormViewModel =
            viewModel(viewModelStoreOwner = navBackStackEntry)
        // The confirmation view model is scoped to the confirmation entry, not to the report
        // entry.
        val confirmationViewModel: ReportConfirmationViewModel =
            viewModel(factory = ReportConfirmationViewModel.factory)

        LaunchedEffect(Unit) {
            // Submits once per confirmation entry, using data from the shared form view model.
            submitWizardReport(viewModel, confirmationViewModel, baggageServiceToggles)
        }

        ReportConfirmationView(
            confirmationViewModel, wizardFormPopToTracking(navController)
        )
    }
}

/**
 * Search landing: drops recent searches older than three days. When the screen was opened with a
 * bag to track (for example from a trip), it goes straight to that bag's tracking, once.
 */
private fun baggageSearchEffect(
    viewModel: BaggageSearchViewModel,
    isInitialLaunch: MutableState<Boolean>,
    baggageDto: BaggageTrackingDto?,
    isPnrFlow: MutableState<Boolean>,
    navController: NavHostController
) {
    // Runs on every entry into search, even when the screen navigates on to tracking right after.
    viewModel.deleteOldRecentSearch()
    // isInitialLaunch is not cleared here. The tracking entry clears it in launchInitialTracking,
    // so coming back to search does not jump again.
    if (isInitialLaunch.value && baggageDto != null && baggageDto.trackingIds.isNotEmpty()) {
        // The shared PNR flag is overwritten from the incoming bag before tracking starts.
        isPnrFlow.value = baggageDto.hasPnrContext
        // isSearchByTagNumber is always "true" here. bagId is the comma-and-space joined id list.
        navController.navigate(
            "${Route.TrackingRoute.route}/${formatTrackingIds(baggageDto)}/${baggageDto.lastName}/true"
        )
    }
}

/** A search (or a recent search) opens the tracking of that bag tag or file reference. */
private fun recentSearchNavigation(navController: NavHostController): (String, String, Boolean) -> Unit =
    { bagId, lastName, isSearchByTagNumber ->
        navController.navigate("${Route.TrackingRoute.route}/$bagId/$lastName/$isSearchByTagNumber")
    }

/** A passenger of the trip opens the tracking of all their bag tags. */
private fun passengerListSelection(
    isPnrFlow: MutableState<Boolean>,
    navController: NavHostController
): (List<String>, String) -> Unit = { trackingIds, lastName ->
    isPnrFlow.value = true
    navController.navigate("${Route.TrackingRoute.route}/${joinBagIds(trackingIds)}/$lastName/true")
}

/** From the passenger list to a manual search; the trip's bags are no longer tracked on arrival. */
private fun passengerListNavigation(
    navController: NavHostController,
    isInitialLaunch: MutableState<Boolean>
): () -> Unit = {
    isInitialLaunch.value = false
    navController.navigate(Route.SearchRoute.route)
}

/**
 * Entering tracking: records the page, carries the PNR flag to the screen (its loadingState) and
 * requests the bag statuses, with the file reference this entry holds once a report exists.
 */
private fun trackingEffect(
    baggageTracker: BaggageTracker,
    viewModel: BaggageTrackingViewModel,
    isPnrFlow: MutableState<Boolean>,
    navController: NavHostController,
    isInitialLaunch: MutableState<Boolean>,
    baggageDto: BaggageTrackingDto?,
    requestInfo: RequestInfo,
    baggageServiceToggles: BaggageServiceFragment.BaggageServiceToggles
) {
    // Recorded before the fetch, once per tracking entry.
    baggageTracker.trackBagSearchResult()
    // The loading state starts as the PNR flag, so it is true only for PNR flows.
    viewModel.loadingState.value = isPnrFlow.value
    val fileReferenceNumber =
        navController.currentBackStackEntry?.savedStateHandle?.get<String>("file_reference")
    handleInitialLaunch(
        isInitialLaunch, baggageDto, viewModel, requestInfo, fileReferenceNumber,
        baggageServiceToggles.isZuluBaggageStatus
    )
}

/**
 * Once the first bag's status is shown, this entry keeps what the next screens read: whether the
 * bag has positions to map (the map action), its report's file reference and the booking's
 * confirmation number (both read by the report wizard).
 */
private fun trackingResponseEffect(viewModel: BaggageTrackingViewModel, navController: NavHostController) {
    // Exits early when there is no status or no current entry.
    val response = viewModel.baggageStatusList.firstOrNull() ?: return
    val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle ?: return
    val bagHistory = response.baggageDO?.bagHistoryList.orEmpty()
    // True only when at least one history point has a geoPosition. An empty history gives false.
    savedStateHandle["bag_geopoints"] = bagHistory.any { it.geoPosition != null }
    savedStateHandle["file_reference"] = viewModel.getWorldTraceNumber()
    // An absent locator is stored as an empty string rather than null.
    savedStateHandle["bag"] = response.baggageDO?.encryptedRecordLocator.orEmpty()
}

/** "File a report": opens the report wizard for the tracked bags. */
private fun trackingFirstAction(
    baggageServiceToggles: BaggageServiceFragment.BaggageServiceToggles,
    baggageTracker: BaggageTracker,
    viewModel: BaggageTrackingViewModel,
    navController: NavHostController
): () -> Unit = {
    trackBsoFlag(baggageServiceToggles.isBso, baggageTracker)
    navController.navigate(
        "${Route.ReportRoute.route}/${viewModel.bagId}/${viewModel.lastName}/${viewModel.searchByTagNumber}"
    )
}

/** "I'll wait for my bag": remembered on the bag's recent search, so the screen shows it waits. */
private fun trackingSecondAction(
    viewModel: BaggageTrackingViewModel,
    baggageServiceToggles: BaggageServiceFragment.BaggageServiceToggles,
    baggageTracker: BaggageTracker
): () -> Unit = {
    if (baggageServiceToggles.isBso) {
        // Recorded only when the BSO toggle is on.
        baggageTracker.trackBsoAction(false)
    }
    viewModel.setWaitingForBag(true)
}

/** Back to the bag search, leaving the tracking entries. */
private fun trackingThirdAction(navController: NavHostController): () -> Unit = {
    navController.navigate(Route.SearchRoute.route) {
        // The inclusive popUpTo removes any existing search entry and everything above it, so only
        // one search entry remains.
        popUpTo(Route.SearchRoute.route) { inclusive = true }
    }
}

/** The file reference opens the filed claim's details. */
private fun trackingFourthAction(
    navController: NavHostController,
    viewModel: BaggageTrackingViewModel
): () -> Unit = {
    if (viewModel.getWorldTraceNumber().isNotEmpty()) {
        // With an empty world trace number, the tap does nothing.
        navController.navigate(Route.ClaimFileRetrievalRoute.route)
    }
}

/** The map itself offers no map action. */
private fun bagHistoryEffect(navController: NavHostController) {
    // Writes to whichever entry is current, which is the map entry when called from its effect.
    navController.currentBackStackEntry?.savedStateHandle?.set("bag_geopoints", false)
}

private fun claimFileRetrievalEffect(
    viewModel: BaggageTrackingViewModel,
    baggageServiceToggles: BaggageServiceFragment.BaggageServiceToggles
) {
    // The Zulu track-my-bags toggle is passed straight to the request.
    viewModel.requestClaimFile(baggageServiceToggles.isZuluTrackMyBags)
}

/** From the review, a section's edit opens its step in edit mode (it then returns to the review). */
private fun reviewEditAction(
    viewModel: BaggageFormViewModel,
    navController: NavHostController,
    route: String
): () -> Unit = {
    viewModel.setEditField(true)
    navController.navigate(route)
}
