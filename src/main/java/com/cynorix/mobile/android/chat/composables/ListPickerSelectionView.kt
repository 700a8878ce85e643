/*
 * Shows the chat entry that echoes the option a user picked from a list picker: an icon and one
 * line of text inside an outlined box with rounded corners. The option is inserted into one format
 * string, and that single result is both the visible text and the last argument given to IconItem,
 * so the two always carry the same wording. The preview renders it inside PageView with the
 * default empty option.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.chat.ChatDrawables
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Chat picker selection with the user's choice
 *
 * @param option - option picked by the user
 */
@Preview(showBackground = true)
@Composable
fun ListPickerSelectionView(option: String = "") {
    // The border is drawn on the Box's bounds with a 16dp corner radius, and the Row's 16dp
    // padding keeps the icon and text clear of the curved corners.
    Box(
        modifier = Modifier.border(
            AirlineDimens.hairlineWidth, AirlineDimens.colors.outlineColor(),
            shape = RoundedCornerShape(16.dp)
        )
    ) {
        // spacedBy puts smallMargin between each pair of children: icon and text, and also text
        // and the trailing Spacer.
        Row(
            modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin)
        ) {
            // The first two IconItem arguments are left null; only the drawable and the formatted
            // string are supplied.
            PrimaryImage(
                IconItem(
                    null,
                    null,
                    ChatDrawables.listPickerSelectionIcon,
                    stringResource(ChatStrings.selectedOptionFormat, option)
                )
            )

            Text(
                text = stringResource(ChatStrings.selectedOptionFormat, option),
                color = AirlineDimens.colors.bodyTextColor(),
                style = AirlineDimens.fonts.bodyStyle(),
            )
            // The Spacer has no size of its own, so the space it adds is the smallMargin gap that
            // spacedBy inserts before it.
            Spacer(modifier = Modifier.padding(horizontal = AirlineDimens.noMargin))
        }
    }
}

@Composable
@Preview(showBackground = true)
fun ListPickerSelectionViewPreview() {
    PageView {
        // With no argument, the format string is filled with an empty option.
        ListPickerSelectionView()
    }
}
