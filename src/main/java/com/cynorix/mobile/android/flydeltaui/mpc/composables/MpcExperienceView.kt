/*
 * Composable entry point that gets its view model from Hilt unless a caller passes one in.
 */
package com.cynorix.mobile.android.flydeltaui.mpc.composables

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.flydeltaui.mpc.viewmodel.MpcExperienceViewModel

@Composable
fun MpcExperienceView(
    viewModel: MpcExperienceViewModel = hiltViewModel()
) {

}
