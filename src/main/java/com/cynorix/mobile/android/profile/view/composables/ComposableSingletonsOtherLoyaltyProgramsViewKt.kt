/*
 * Holds a lambda that draws the other loyalty programs view, and a second lambda that wraps that
 * same lambda in a page with a back button.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsOtherLoyaltyProgramsViewKt {
    val loyaltyLambda: @Composable () -> Unit =
        @Composable {
            // viewModel() returns the ProfileViewModel scoped to the nearest view model store
            // owner, so recompositions reuse that instance instead of creating a new one.
            val profileViewModel: ProfileViewModel = viewModel<ProfileViewModel>()
            OtherLoyaltyProgramsView(profileViewModel = profileViewModel)
        }
    val loyaltyPageLambda: @Composable () -> Unit =
        @Composable {
            PageView(
                model = TopAppBarConfig(showBackButton = true),
                content = loyaltyLambda,
            )
        }
}
