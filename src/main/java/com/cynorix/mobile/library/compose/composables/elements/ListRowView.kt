package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AppTheme

/**
 * One row of a list: the model's title, its subtitle below when there is one, and at the end
 * the action as a link when the model has an action title.
 */
@Composable
fun ListRowView(listRowViewModel: ListRowViewModel, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = listRowViewModel.title, style = AppTheme.fonts.body())
            listRowViewModel.subtitle?.let {
                Text(text = it, style = AppTheme.fonts.caption())
            }
        }
        listRowViewModel.actionTitle?.let {
            NavigationLink(buttonText = it, onClick = listRowViewModel.action)
        }
    }
}
