/*
 * Shows the ctcFormMessage string resource as a Text in a Compose design-time preview.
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
fun DorveVexPreview2() {
    // Color and style come from AirlineDimens rather than literals, so theme changes show up here
    // without editing the preview.
    Text(
        text = stringResource(id = ResourceIds.ctcFormMessage),
        color = AirlineDimens.colors.textColor,
        style = AirlineDimens.fonts.textStyle
    )
}
