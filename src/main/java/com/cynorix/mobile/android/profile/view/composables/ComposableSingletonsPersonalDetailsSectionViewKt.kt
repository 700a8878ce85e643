/*
 * Keeps one lambda that draws the personal details section with a store-scoped ProfileViewModel
 * and two remembered flags.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsPersonalDetailsSectionViewKt {
    val personalDetailsLambda: @Composable () -> Unit =
        @Composable {
            // Both flags start false and are remembered, so changes the section makes to them
            // survive recomposition; the section gets the state holders, not just their values.
            val initialCollapseState = remember { mutableStateOf(false) }
            val shouldAddEmail = remember { mutableStateOf(false) }
            val profileViewModel: ProfileViewModel = viewModel()
            PersonalDetailsSectionView(profileViewModel, initialCollapseState, shouldAddEmail)
        }
}
