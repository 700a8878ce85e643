/*
 * Hosts the app update screen: the Compose view renders from AppUpdateViewModel, and the fragment
 * handles navigation and the top bar. Once the Hilt view model exists, it publishes a top bar with
 * a close button and starts observing the view model's navigation events. Each event is mapped to
 * an action on the host activity: launching login, home, boarding pass, the store listing or a web
 * link, or finishing the activity. Every handler does nothing if the fragment is not attached to
 * an activity.
 */
package com.cynorix.mobile.android.appupdate.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.fragment.app.viewModels
import app.navigation2.HomeActivityLauncher
import com.cynorix.mobile.android.appupdate.model.AppUpdateStatus
import com.cynorix.mobile.android.appupdate.view.composables.AppUpdateView
import com.cynorix.mobile.android.appupdate.viewmodel.AppUpdateViewModel
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger
import com.cynorix.mobile.android.basemodule.commons.util.getMenuItems
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.view.applyEnterTransition
import com.cynorix.mobile.android.minimalebp.ui.MinimalEbpListActivity
import com.cynorix.mobile.android.oauth.view.LoginActivity
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState
import logging.Logger2
import navigation2.NavigationEvent

class AppUpdateFragment : Hilt_AppUpdateFragment() {
    private val viewModel: AppUpdateViewModel by viewModels()

    private fun navigateToBoardingPass() {
        // The update screen is not finished here, so it stays below the boarding pass list in the
        // back stack.
        activity?.let { it.startActivity(Intent(context, MinimalEbpListActivity::class.java)) }
    }

    private fun navigateToHomeScreen() {
        activity?.let {
            it.startActivity(
                Intent(
                    it,
                    HomeActivityLauncher.getHomeActivityClass()
                )
            )
            // Finishing after the launch keeps Back on the home screen from returning to the
            // update screen.
            it.finish()
        }
    }

    private fun navigateToLink(url: String) {
        activity?.let { activity ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // If no installed app can handle the URL, resolveActivity returns null and the link is
            // ignored instead of throwing.
            intent.resolveActivity(activity.packageManager)?.run {
                activity.startActivity(intent)
            }
        }
    }

    private fun navigateToLogin() {
        activity?.let {
            it.startActivity(Intent(it, LoginActivity::class.java))
            it.finish()
        }
    }

    private fun observeEvents() {
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed. Null
        // events and event types not listed fall into the empty else branch.
        viewModel.event.observe(
            viewLifecycleOwner
        ) { event: NavigationEvent? ->
            when (event) {
                is NavigationEvent.NavigateClose -> navigateToLogin()
                is NavigationEvent.NavigateHome -> navigateToHomeScreen()
                is NavigationEvent.NavigateRetry -> onNavigateToPlayStore()
                is NavigationEvent.NavigateSkip -> onNavigateBack()
                is NavigationEvent.NavigateDone -> onNoUpdateRequired()
                is NavigationEvent.NavigateBack -> navigateToBoardingPass()
                is NavigationEvent.NavigateToLink -> navigateToLink(event.url)
                else -> {}
            }
        }
    }

    private fun onNavigateBack() {
        activity?.let {
            it.finish()
            // The enter transition is applied right after finish, so it animates the return to the
            // previous screen.
            it.applyEnterTransition()
        }
    }

    private fun onNavigateToPlayStore() {
        activity?.let { activity ->
            try {
                // The market scheme opens the store app directly. If no app handles it,
                // ActivityNotFoundException is thrown and the catch block retries with the https
                // store page, which a browser can open.
                val playStoreUrl = "market://details?id=" + activity.packageName
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(playStoreUrl)
                )
                activity.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                val tag = TAG
                Logger2.log(tag, "Google PlayStore App not available")
                ErrorLogger.logException(tag, anfe)
                val playStoreUrl = "https://play.google.com/store/apps/details?id=" + activity.packageName
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(playStoreUrl)
                )
                activity.startActivity(intent)
            }
        }
    }

    // Only a flexible update can be dismissed from the top bar.
    private fun onNavigationButtonClicked(): (() -> Unit)? = viewModel.updateStatus.value
        .takeIf { it == AppUpdateStatus.FLEXIBLE }?.let {
            {
                // Runs only when the close button is clicked: the view model records the dismissal
                // and the activity transition runs, but the activity is not finished here.
                viewModel.onFlexibleUpdateDismissed()
                activity?.let { it.applyEnterTransition() }
            }
        }

    private fun onNoUpdateRequired() {
        activity?.finish()
    }

    private fun setAppTopBarState() {
        activity?.let {
            // The title is an empty string and the bar is visible. onNavigationButtonClicked() is
            // evaluated once here, so the close button gets a handler only if the status is
            // FLEXIBLE at this moment; otherwise it gets null.
            appStateViewModel.setTopAppBarState(
                TopAppBarState(
                    mutableStateOf("", structuralEqualityPolicy()),
                    navigationButton = TopBarActionUtils.buildCloseButton(
                        it
                    ),
                    onNavigationButtonClicked = onNavigationButtonClicked(),
                    mutableStateOf(true, structuralEqualityPolicy()),
                    overflowMenuItems = it.getMenuItems()
                )
            )
        }
    }

    @Composable
    override fun RootViewComposable() {
        AppUpdateView(viewModel)
    }

    override fun onHiltViewModelCreated() {
        // Both run from onHiltViewModelCreated because both read viewModel; the top bar is built
        // from the update status at that point.
        setAppTopBarState()
        observeEvents()
    }

    companion object {
        /**
         * simpleName is nullable, so the tag passed to both loggers can be null.
         */
        val TAG: String? = AppUpdateFragment::class.simpleName
    }
}
