/*
 * Shows the where-is-my-plane screen as a Compose view inside an inflated layout and sets the
 * action bar title on attach. The view model is scoped to the activity, so the screen, the
 * navigator and the title all read the same instance. A tap on the on-board link is routed through
 * a feature toggle. When it is on, aircraft info is loaded first and navigation happens in the
 * listener. Otherwise navigation happens at once.
 */
package com.cynorix.mobile.android.mirivik.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.mirivik.AircraftInfoListener
import app.mirivik.AircraftInfoLoader
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.mirivik.IdResources
import com.cynorix.mobile.android.mirivik.LayoutResources
import com.cynorix.mobile.android.mirivik.composables.WhereIsMyPlaneView
import com.cynorix.mobile.android.mirivik.viewmodels.WhereIsMyPlaneViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * This fragment is to show info of a Where is my plane screen
 */
@AndroidEntryPoint
class WhereIsMyPlaneFragment : Hilt_WhereIsMyPlaneFragment() {

    @Inject
    lateinit var environmentsManager: ToggleManager

    @Inject
    lateinit var miriVikWIMPDependencyUtils: AircraftInfoLoader

    /**
     * Activity-scoped, so this instance is shared with other fragments of the same activity and
     * outlives this fragment's view.
     */
    private val whereIsMyPlaneViewModel by activityViewModels<WhereIsMyPlaneViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.layoutBoardingStatus, container,false)
        // The double-bang throws if the inflated layout lacks this id.
        val composeView: ComposeView = view.findViewById(IdResources.boardingStatusView)!!

            composeView.setContent {
            AirlineTheme {
                WhereIsMyPlaneView(
                    viewModel = whereIsMyPlaneViewModel,
                    onClickWhatToExpectOnBoard = { onClickWhatToExpectOnBoard() })
            }
        }
        return view
    }

    private fun onClickWhatToExpectOnBoard() {
        // When the toggle is off, the loader is skipped entirely.
        if (environmentsManager.isToggleOn("zulu_where_is_my_plane")) {
            miriVikWIMPDependencyUtils.loadAircraftInfo(
                requireContext(), whereIsMyPlaneViewModel,
                object : AircraftInfoListener {
                    override fun onAircraftInfoLoaded() {
                        // Navigates only after the loader reports success through this callback.
                        whereIsMyPlaneViewModel.miriVikOutwardNavigator.showWhereIsMyPlane(
                            context,
                            parentFragmentManager,
                            whereIsMyPlaneViewModel
                        )
                    }
                })
        } else {
            whereIsMyPlaneViewModel.miriVikOutwardNavigator.showWhereIsMyPlane(context, parentFragmentManager, whereIsMyPlaneViewModel)
        }
        // Tracking does not wait for the listener; it runs as soon as loadAircraftInfo returns.
        whereIsMyPlaneViewModel.trackTertiaryAction()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val baseActivity = activity as? BaseActivity
        // Runs after super.onAttach so the activity is available for the activity-scoped view
        // model; does nothing if the host is not a BaseActivity.
        baseActivity?.supportActionBar?.setTitle(whereIsMyPlaneViewModel.getTitleText(context))
    }
}
