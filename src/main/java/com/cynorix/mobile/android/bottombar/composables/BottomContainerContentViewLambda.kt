/*
 * Builds a full-screen layout with the navigation host on top and an offline snack bar anchored at
 * the bottom, plus an optional service notification banner pinned over the top edge. The class
 * keeps its dependencies from construction and draws them when invoked as a composable. The banner
 * is shown only while the view model's banner state is non-null. The snack bar column grows by the
 * measured offline message height once that height exceeds minOfflineMessageHeight.
 */
package com.cynorix.mobile.android.bottombar.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.cynorix.mobile.android.basemodule.uikit.view.composables.NotificationBannerView
import com.cynorix.mobile.android.basemodule.viewmodel.SharedScreenViewModel

/**
 * Bottom container content: navigation host, service notification banner and offline snack bar
 * laid out in a ConstraintLayout.
 */
internal class BottomContainerContentViewLambda(
    private val appStateViewModel: SharedScreenViewModel,
    private val navHost: @Composable ColumnScope.() -> Unit,
    private val offlineMessageTextHeight: MutableState<Dp>,
    private val snackBarHostState: SnackbarHostState
) {

    @Composable
    operator fun invoke() {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            val (navigationPage, offlineSnackBar, serviceNotification) = createRefs()
            val navigationPageContentModifier = Modifier.constrainAs(navigationPage) {
                top.linkTo(parent.top)
                // Linking the bottom to the snack bar's top ends the navigation content where the
                // snack bar begins, so the snack bar does not cover it.
                bottom.linkTo(offlineSnackBar.top)
            }
            val serviceNotificationContentModifier = Modifier.constrainAs(serviceNotification) {
                // Only the top is constrained, so the banner lies over the navigation page instead
                // of pushing it down.
                top.linkTo(parent.top)
            }
            val offlineSnackBarContentModifier = Modifier.constrainAs(offlineSnackBar) {
                bottom.linkTo(parent.bottom)
            }
            Column(modifier = navigationPageContentModifier) {
                navHost()
            }
            val notificationBanner = appStateViewModel.getBannerDetailsState().value
            // A null banner state leaves the top of the layout to the navigation content alone.
            if (notificationBanner != null) {
                NotificationBannerView(notificationBanner, serviceNotificationContentModifier, appStateViewModel)
            }
            Column(modifier = offlineSnackBarContentModifier) {
                // Reserve room for the offline message text once it has been measured
                if (offlineMessageTextHeight.value > minOfflineMessageHeight) {
                    // This spacer makes the snack bar column taller, which moves its top up and so
                    // shrinks the navigation area above it by the same height.
                    Spacer(modifier = Modifier.height(offlineMessageTextHeight.value))
                }
                OfflineSnackBarView(snackBarHostState)
            }
        }
    }
}
