package com.cynorix.mobile.android.bottombar.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.network.injection.ConnectivityObserver
import com.cynorix.mobile.android.basemodule.network.injection.NetworkConnectivityObserver
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import toggles.FeatureFlagChecker

/** Room is kept for the offline message only once it has been measured taller than this. */
internal val minOfflineMessageHeight: Dp = 0.dp

/**
 * The screen of the bottom sheet container: the given nav host with the service notification
 * banner over it and the offline snack bar under it, shown while the device is offline.
 */
@Composable
fun BottomContainerContentView(
    viewModel: SharedScreenViewModel,
    togglesManager: FeatureFlagChecker,
    navHost: @Composable ColumnScope.() -> Unit
) {
    val snackBarHostState = remember { SnackbarHostState() }
    val offlineMessageTextHeight = remember { mutableStateOf(minOfflineMessageHeight) }

    AirlineTheme {
        BottomContainerContentViewLambda(viewModel, navHost, offlineMessageTextHeight, snackBarHostState)()
    }

    // As on the bottom bar screen: any status other than Available counts as offline.
    if (NetworkConnectivityObserver.statusFlow().collectAsState().value != ConnectivityObserver.Status.Available) {
        val message = if (togglesManager.isFeatureEnabled("forced_offline_mode"))
            stringResource(id = R.string.forcedOfflineModeMessage) else stringResource(id = ResourceIds3.offlineSnackbarMessage)
        LaunchedEffect(snackBarHostState) {
            snackBarHostState.showSnackbar(message = message, duration = SnackbarDuration.Indefinite)
        }
    }
}

/** The offline snack bar's host. */
@Composable
fun OfflineSnackBarView(snackBarHostState: SnackbarHostState) {
    SnackbarHost(hostState = snackBarHostState)
}
