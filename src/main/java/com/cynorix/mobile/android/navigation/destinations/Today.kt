package com.cynorix.mobile.android.navigation.destinations

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import animations.TransitionAnims
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.buildTopBarData
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.composables.BoardingStatusFooter
import com.cynorix.mobile.android.mirivik.views.MiriVikComposeFragment
import com.cynorix.mobile.library.compose.composables.elements.topappbar.PrimaryTopAppBar
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Fragment arguments come from the hosting activity's launch intent, not from the
 * NavBackStackEntry, which is ignored here.
 */
val todayScreen: @Composable (NavBackStackEntry) -> Unit = {
    val context = LocalContext.current
    val activity =
        FragmentComponentManager.findActivity(context) as ComponentActivity
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PrimaryTopAppBar(
            topBarData = buildTopBarData(
                    context,
                    title = stringResource(
                        MiriVikResIds.todayTitle
                    ),
                    actionIcon = TopBarActionUtils.instance
                        .buildCloseButton(
                            context
                        ),
                    actionOnClick = {
                        activity.finish()
                        activity
                            .overridePendingTransition(
                                TransitionAnims.enterAnim,
                                TransitionAnims.exitAnim
                            )
                    }
                )
        )
        val s = AppDestination.TodayDestination.routePath
        val intent = activity.intent
        // A null intent gives null args instead of a crash.
        val args = intent?.extras
        FragmentContainerComposable(
            fragmentTransaction = getFragmentReplace(
                MiriVikComposeFragment::class.java,
                args = args,
                route = s
            )
        )
    }

}
/**
 * Unlike the destinations, this takes no NavBackStackEntry and only renders BoardingStatusFooter.
 */
val boardingStatusContent: @Composable () -> Unit = {
    BoardingStatusFooter()
}
