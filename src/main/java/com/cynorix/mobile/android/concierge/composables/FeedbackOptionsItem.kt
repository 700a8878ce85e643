/*
 * Draws the feedback question block for a lazy list. It shows a header, a subheader and a radio
 * group of the given options, stacked left-aligned in a column spaced by the medium margin. The
 * group receives multiChoiceSelections, a state list owned by the caller, so selection state lives
 * outside this item.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.concierge.ConciergeStrings
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.RadioViewStyle
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Holds no state of its own; the option labels and the selection list both come from the caller.
 */
internal class FeedbackOptionsItem(private val feedbackOptions: List<String>, private val multiChoiceSelections: SnapshotStateList<String>) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Arrangement.Absolute keeps the spacing independent of layout direction.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.mediumMargin),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = ConciergeStrings.feedbackHeader),
                style = AirlineDimens.fonts.headerStyle
            )
            Text(
                text = stringResource(id = ConciergeStrings.feedbackSubheader),
                style = AirlineDimens.fonts.bodyStyle
            )
            // Uses a default RadioViewStyle.
            PrimaryRadioGroup(
                items = feedbackOptions,
                multiChoiceSelections = multiChoiceSelections,
                style = RadioViewStyle()
            )
        }
    }
}
