package com.cynorix.mobile.android.bottombar.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.boardingpass.StickyBoardingPassData
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import toggles.FeatureFlagChecker

/**
 * The page of the bottom bar screen: the tab nav host with the service banner and the offline snack
 * bar, and under it the sticky boarding pass of today's trip while there is one.
 */
@Composable
fun bottomNavigationPageContentOne(
    appStateViewModel: SharedScreenViewModel,
    navController: NavHostController,
    startDestination: String,
    togglesManager: FeatureFlagChecker,
    offlineMessageTextHeight: MutableState<Dp>,
    snackBarHostState: SnackbarHostState,
    stickyBoardingPassClick: () -> Unit
) {
    Column(modifier = Modifier.fillMaxSize()) {
        Box(modifier = Modifier.weight(1f)) {
            BottomContainerContentViewLambda(
                appStateViewModel,
                { BottomNavHost(navController, startDestination, togglesManager) },
                offlineMessageTextHeight,
                snackBarHostState
            )()
        }
        appStateViewModel.getStickyBoardingPassState().value?.let {
            StickyBoardingPass(it, stickyBoardingPassClick)
        }
    }
}

@Composable
private fun StickyBoardingPass(data: StickyBoardingPassData, onClick: () -> Unit) {
    val colors = data.backgroundGradientColors
    val background = if (colors != null && colors.size > 1) {
        Modifier.background(Brush.horizontalGradient(colors))
    } else {
        Modifier.background(AirlineDimens.colors.primary)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(background)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(data.boardingText), color = AirlineDimens.colors.onPrimary())
        if (data.origin != null && data.destination != null) {
            Text(text = "${data.origin} - ${data.destination}", color = AirlineDimens.colors.onPrimary())
        }
    }
}
