package com.cynorix.mobile.library.compose.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Adds the test tag when there is one; null leaves the modifier as it is. */
fun Modifier.addTestTagIfPresent(tag: String?): Modifier = if (tag == null) this else this.testTag(tag)

/** Same as [addTestTagIfPresent]. */
fun Modifier.withTestTag(tag: String?): Modifier = addTestTagIfPresent(tag)
