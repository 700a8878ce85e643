/*
 * Shows the glossary-of-terms screen as Compose content inside a fragment, sets the top bar once
 * the view exists, and renders the glossary view with its own view model.
 */
package com.cynorix.mobile.android.traveling

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.commons.view.BaseComposeFragment
import com.cynorix.mobile.android.peltania.viewmodel.PeltaNiaTermsViewModel
import com.cynorix.mobile.android.traveling.composables.PeltaNiaGlossaryOfTermsView

class PeltaNiaGlossaryOfTermsFragment : BaseComposeFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateTopBar()
    }

    private fun updateTopBar() {
        // The title resource, a back action that pops the navigation stack, and an empty list.
        updateTopAppBarState(
            R.string.title_peltania_content,
            { appStateViewModel.navController.popBackStack() },
            arrayListOf(),
        )
    }

    @Composable
    override fun RootViewComposable() {
        // A new PeltaNiaTermsViewModel is built each time RootViewComposable runs.
        PeltaNiaGlossaryOfTermsView(PeltaNiaTermsViewModel())
    }

}
