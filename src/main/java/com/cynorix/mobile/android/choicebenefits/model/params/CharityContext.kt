/*
 * Pairs dropdown controls with a Compose-observable map from a String key to a text field view
 * model and its Validation2 rules.
 */
package com.cynorix.mobile.android.choicebenefits.model.params

import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.cynorix.form.builder.model.DropDownControl
import com.cynorix.mobile.android.choicebenefits.model.Validation2
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel

data class CharityContext(
    val controls: List<DropDownControl>,
    val charityMap: SnapshotStateMap<String, Pair<TextFieldViewModel, Validation2>>
)
