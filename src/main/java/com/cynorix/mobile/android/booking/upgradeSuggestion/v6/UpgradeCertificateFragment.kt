/*
 * Shows an upgrade certificate screen built from a parcelable model passed in the fragment
 * arguments. When the composable root runs, it reads the model, pushes a top app bar state with a
 * route title and close button, and then renders UpgradeCertificateView with a learn-more
 * callback. That callback records a tracking event and opens the given link in DeltaEmbeddedWeb.
 * Nothing is drawn if the arguments or the model are missing.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.v6

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.commons.util.getMenuItems
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.uikit.view.applyEnterTransition
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.composables.UpgradeCertificateView
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.UpgradeCertificateDetailsModel
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.topappbar.TopAppBarState

class UpgradeCertificateFragment : Hilt_UpgradeCertificateFragment() {

    /**
     * Built lazily so the tracking context is created from the fragment's context on first use
     * rather than at construction, when the context may still be null.
     */
    private val searchResultsOmniture by lazy { SearchResultsOmniture(TrackingContext(context)) }

    companion object {
        /**
         * Argument key under which callers must place the UpgradeCertificateDetailsModel
         * parcelable; a model under any other key leaves the screen blank.
         */
        const val EXTRA_UPGRADE_CERTIFICATE_DETAILS_MODEL = "upgradeCertificateDetailsModel"
    }

    @Composable
    override fun RootViewComposable() {
        arguments?.let {
            BundleCompat.getParcelable(
                it,
                EXTRA_UPGRADE_CERTIFICATE_DETAILS_MODEL,
                UpgradeCertificateDetailsModel::class.java
            )
                ?.let { model ->
                    setupTopAppBar(model)
                    UpgradeCertificateView(::learnMoreClicked, model)
                }
        }
    }

    private fun learnMoreClicked(learnMoreLink: String) {
        // Tracking is sent before the context check, so the event is recorded even when the
        // fragment is detached and no page opens.
        searchResultsOmniture.trackViewGucRucDetailsModelLearnMore()
        context?.let { c ->
            val intent = Intent(context, DeltaEmbeddedWeb::class.java).apply {
                putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20)
                putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, learnMoreLink)
            }
            c.startActivity(intent)
        }
    }

    private fun setupTopAppBar(model: UpgradeCertificateDetailsModel) {
        val topBarTitle = mutableStateOf<String?>(
            getString(ResourceIds3.UPGRADE_CERTIFICATE_TOP_TITLE, model.origin, model.destination)
        )
        val topBarPrimaryActionButton = TopBarActionUtils.buildCloseButton(requireContext())
        // Closing finishes the whole host activity, not only this fragment, and then runs
        // applyEnterTransition on it.
        val onTopBarNavigationButtonClicked: () -> Unit = {
            requireActivity().apply {
                finish()
                applyEnterTransition()
            }
        }

        appStateViewModel.setTopAppBarState(
            TopAppBarState(
                title = topBarTitle,
                navigationButton = topBarPrimaryActionButton,
                onNavigationButtonClicked = onTopBarNavigationButtonClicked,
                overflowMenuItems = requireActivity().getMenuItems()
            )
        )
    }
}
