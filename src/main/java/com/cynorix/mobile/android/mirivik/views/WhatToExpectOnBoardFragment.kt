/*
 * Hosts the onboard expectations screen, drawn by Compose inside an inflated layout, and shares
 * WhereIsMyPlaneViewModel with its activity. Attaching sets the action bar title to the
 * connect-onboard title, and detaching sets it back from getTitleText. These two hooks bracket the
 * fragment's time on screen. Back press pops the parent back stack.
 */
package com.cynorix.mobile.android.mirivik.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.android.mirivik.IdResources
import com.cynorix.mobile.android.mirivik.LayoutResources
import com.cynorix.mobile.android.mirivik.composables.WhatToExpectOnBoardView
import com.cynorix.mobile.android.mirivik.viewmodels.WhereIsMyPlaneViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WhatToExpectOnBoardFragment : Hilt_WhatToExpectOnBoardFragment() {

    /**
     * activityViewModels scopes the model to the activity, so every fragment in that activity that
     * asks for it gets this same instance.
     */
    val model: WhereIsMyPlaneViewModel by activityViewModels()

    /**
     * Sets the title back before the fragment leaves; the safe cast skips this when the activity
     * is not a BaseActivity.
     */
    override fun onDetach() {
        (activity as? BaseActivity)?.supportActionBar?.title = model.getTitleText((
                activity as BaseActivity
                ))
        super.onDetach()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? BaseActivity)?.supportActionBar?.title =
            model.getConnectOnboardTitle(context)
    }

    /**
     * Back returns to the previous entry on the parent fragment manager.
     */
    override fun onBackPressed() {
        parentFragmentManager.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(LayoutResources.layoutBoardingStatusC, container, false)
        // The !! throws if the inflated layout has no view with that id.
        val composeView = view.findViewById<ComposeView>(IdResources.idBoardingStatusViewN)!!
        composeView.setContent { WhatToExpectOnBoardView(model) }
        return view
    }
}
