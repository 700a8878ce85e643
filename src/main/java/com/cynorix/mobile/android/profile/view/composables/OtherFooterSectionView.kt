package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.profile.R
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The footer under the profile sections: a line of text and a link; [onClick] runs when the link is tapped.
 */
@Composable
fun OtherFooterSectionView(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing)
    ) {
        Text(text = stringResource(R.string.footer_text), style = AirlineDimens.fonts.body)
        NavigationLink(buttonText = stringResource(R.string.footer_link), onClick = onClick)
    }
}
