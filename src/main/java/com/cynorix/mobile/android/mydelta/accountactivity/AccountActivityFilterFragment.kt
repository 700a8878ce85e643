/*
 * Shows the account activity filter screen as a Compose view and passes the chosen filter codes
 * back through FilterCodesHolder before finishing the activity. onCreate takes a snapshot of the
 * current shared codes and builds the view model from the filter code argument. The close action
 * writes that snapshot back, while a selection from the view stores the new codes. onDetach posts
 * an empty value to the holder.
 */
package com.cynorix.mobile.android.mydelta.accountactivity

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.mydelta.accountactivity.composables.AccountActivityFilterView
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.ActivityFilterViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.startup.OmnitureTracker
import res.AnimResources
import res.StringIds

@AndroidEntryPoint
class AccountActivityFilterFragment : Hilt_AccountActivityFilterFragment() {

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val omniture by lazy { OmnitureTracker(TrackingContext(requireContext()), "skymiles") }
    /**
     * The codes as they were when the screen opened, so that closing discards any choices.
     */
    private lateinit var filterCodes: String
    private lateinit var accountActivityFilterViewModel: ActivityFilterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val accountActivityFilterCode =
            arguments?.getString("ACCOUNT_ACTIVITY_FILTER_CODE_EXTRA") ?: ""
        filterCodes = FilterCodesHolder.filterCodesLiveData.value ?: ""
        accountActivityFilterViewModel = ActivityFilterViewModel(accountActivityFilterCode)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        updateTopAppBarState(
            StringIds.accountActivityFilterTitle, listOf(
                TopBarActionUtils.getTopBarCloseAction(requireContext()) {
                    FilterCodesHolder.setFilterCodes(filterCodes)
                    requireActivity().finish()
                    requireActivity().overridePendingTransition(
                        AnimResources.enterAnimation,
                        AnimResources.exitAnimation
                    )
                }
            )
        )
    }

    /**
     * Passed to the view as the callback that receives the codes the user applied.
     */
    private fun navigateToAccountActivityScreen(filterCodes: String) {
        FilterCodesHolder.setFilterCodes(filterCodes)
        requireActivity().finish()
    }

    @Composable
    override fun RootViewComposable() {
        AccountActivityFilterView(
            activityFilterViewModel = accountActivityFilterViewModel,
            ::navigateToAccountActivityScreen,
            omnitureTracker = omniture
        )
    }

    override fun onDetach() {
        FilterCodesHolder.clearFilterCodes()
        super.onDetach()
    }
}
