package com.cynorix.mobile.android.booking.v6

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.cynorix.mobile.android.basemodule.uikit.view.BaseFragment

/**
 * Base of the plan-ahead screens shown inside the booking navigation host (on-time performance,
 * merchandising terms): by default the view is a ComposeView showing [RootViewComposable]; a
 * screen with a data-bound layout overrides onCreateView instead. The top app bar is set through
 * BaseFragment (updateTopAppBarState, appStateViewModel).
 */
abstract class PlanAhead650BaseFragment : BaseFragment() {

    /** The screen's content; empty unless the screen draws with Compose. */
    @Composable
    protected open fun RootViewComposable() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            RootViewComposable()
        }
    }
}
