/*
 * Shows CircularTextView with the label "1" as a Compose design-time preview.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun CircularTextViewPreviews() {
    CircularTextView("1")
}
