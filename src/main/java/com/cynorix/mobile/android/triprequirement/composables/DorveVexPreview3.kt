/*
 * Renders the same output as DorveVexPreview2: the ctcFormMessage resource as Text styled from
 * AirlineDimens.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Preview
@Composable
fun DorveVexPreview3() {
    // Only the function name separates this from DorveVexPreview2, so an edit to one does not
    // carry over to the other.
    Text(
        text = stringResource(id = ResourceIds.ctcFormMessage),
        color = AirlineDimens.colors.textColor,
        style = AirlineDimens.fonts.textStyle
    )
}
