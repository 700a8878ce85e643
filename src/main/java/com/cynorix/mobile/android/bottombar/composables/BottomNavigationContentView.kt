/*
 * Builds the screen shell for bottom-tab navigation: a themed scaffold with the page content on
 * top and, in the bottom slot, the navigation bar plus an optional offline notice.
 * BottomNavigationContentView owns the snackbar host and a shared height state. BottomBarContainer
 * writes the measured height of the offline text into that state, and the page content receives
 * the same state. While connectivity is anything other than Available, an indefinite snackbar is
 * shown; once it is Available again, the offline flag is cleared and the height is reset to zero.
 */
package com.cynorix.mobile.android.bottombar.composables

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.android.bottombar.navigation.BottomNavigationBar
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffold
import com.cynorix.mobile.library.compose.composables.elements.ThemedTopAppBarState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import ColorResources.StringIds
import toggles.FeatureFlagChecker
import java.util.Calendar

/**
 * Used both as the starting height and as the reset value after reconnecting, so the page content
 * reads the same zero in both cases.
 */
private val zeroHeight = 0.dp

/**
 * Stacks the navigation bar above the offline text. The text is composed, and its height reported,
 * only while the flag is true.
 */
@Composable
private fun BottomBarContainer(
    shouldShowOfflineMessage: MutableState<Boolean>,
    navController: NavHostController,
    offlineMessageTextHeight: MutableState<Dp>,
    onClickBottomTab: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BottomNavigationBar(navController, onClickBottomTab)

        // When the flag is false the text is not composed, so onGloballyPositioned stops firing
        // and the stored height keeps its last value until the caller resets it.
        if (shouldShowOfflineMessage.value) {
            val density = LocalDensity.current
            // The time is taken from the clock on each recomposition, so the message shows when
            // this branch last recomposed rather than when connectivity dropped.
            val currentDate = DateFormatter.formatDateDefault(Calendar.getInstance().time)

            Text(
                text = stringResource(ResourceIds3.offlineMessageWithTime, currentDate),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .onGloballyPositioned { coordinates ->
                        // Remember the rendered height of the offline message
                        offlineMessageTextHeight.value = with(density) {
                            // Converts the measured pixel height to Dp with the current density;
                            // for example, 48 px at density 2.0 gives 24.dp.
                            coordinates.size.height.toDp()
                        }
                    },
                style = AirlineDimens.fonts.textStyle(),
            )

        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun BottomNavigationContentView(
    appStateViewModel: SharedScreenViewModel,
    navController: NavHostController,
    startDestination: String,
    togglesManager: FeatureFlagChecker,
    stickyBoardingPassClick: () -> Unit,
    onClickBottomTab: () -> Unit,
) {
    // Remembered so one host survives recomposition. The page content and the LaunchedEffect below
    // must share the same instance.
    val snackBarHostState = remember { SnackbarHostState() }
    val offlineMessageTextHeight = remember { mutableStateOf(zeroHeight) }
    // observeAsState yields null before the LiveData has a value, and comparing with true treats
    // that null as no blur.
    val showBackgroundBlur = appStateViewModel.showBlurLive.observeAsState().value == true

    AirlineTheme {
        Box(
            modifier = if (showBackgroundBlur) {
                // The blur wraps the whole scaffold, including the bottom bar and the offline
                // text.
                Modifier.blur(16.dp)
            } else {
                Modifier
            },
            contentAlignment = Alignment.TopStart,
        ) {
            PageViewScaffold(
                model = ThemedTopAppBarState(
                    topAppBarState = appStateViewModel.getTopAppBarState()
                ),
                content = {
                    bottomNavigationPageContentOne(
                        appStateViewModel = appStateViewModel,
                        navController = navController,
                        startDestination = startDestination,
                        togglesManager = togglesManager,
                        offlineMessageTextHeight = offlineMessageTextHeight,
                        snackBarHostState = snackBarHostState,
                        stickyBoardingPassClick = { stickyBoardingPassClick() }
                    )
                },
                bottomNavigationBar = {
                    BottomBarContainer(
                        shouldShowOfflineMessage = appStateViewModel.getShowBlurState(),
                        navController = navController,
                        offlineMessageTextHeight = offlineMessageTextHeight,
                        onClickBottomTab = onClickBottomTab
                    )
                }
            )
        }
    }

    // Any status other than Available counts as offline here, including whatever initial value the
    // flow reports.
    if (NetworkConnectivityObserver.statusFlow().collectAsState()
            .value != ConnectivityObserver.Status.Available
    ) {

        // The feature toggle chooses between two message texts only; the offline handling is the
        // same either way.
        val message = if (togglesManager.isFeatureEnabled("forced_offline_mode"))
            stringResource(id = StringIds.forcedOfflineModeMessage) else stringResource(id = ResourceIds3.offlineSnackbarMessage)
        // The effect is keyed on the remembered host, so it launches once each time this branch is
        // entered. Leaving the branch cancels the coroutine, and the suspended indefinite snackbar
        // is dismissed with it.
        LaunchedEffect(snackBarHostState) {
            snackBarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Indefinite
            )
        }
    } else {
        // Back online: hide the offline message and release its reserved height
        appStateViewModel.getShowBlurState().value = false
        // Resetting to zero stops page content that reads this state from reserving room for a
        // message that is no longer shown.
        offlineMessageTextHeight.value = zeroHeight
    }
}
