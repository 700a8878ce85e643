/*
 * Keeps one lambda that draws the preferences section with a ProfileViewModel taken from the
 * nearest view model store owner.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.profile.viewmodel.ProfileViewModel

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsPreferencesSectionViewKt {
    val preferencesLambda: @Composable () -> Unit =
        @Composable {
            // Remembered, so the expanded flag starts false and keeps any change the section makes
            // to it across recompositions.
            val initialCollapseState = remember { mutableStateOf(false) }
            val viewModel: ProfileViewModel = viewModel<ProfileViewModel>()
            PreferencesSectionView(profileViewModel = viewModel, isTravelPreferenceViewExpanded = initialCollapseState)
        }
}
