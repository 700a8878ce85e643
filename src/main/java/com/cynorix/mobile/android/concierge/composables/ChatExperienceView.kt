/*
 * Declares the chat screen composable, which takes a ChatViewModel that defaults to a
 * Hilt-provided instance.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.cynorix.mobile.android.concierge.viewmodel.ChatViewModel

@Composable
fun ChatExperienceView(viewModel: ChatViewModel = hiltViewModel()) {
}
