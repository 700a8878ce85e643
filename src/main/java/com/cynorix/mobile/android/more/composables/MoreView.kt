package com.cynorix.mobile.android.more.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.more.MoreItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The "More" tab: one row per item, in the given order, each with its icon, title and the optional
 * subtitle and description. Tapping a row hands its item to onMoreItemClick.
 */
@Composable
fun MoreView(menuItems: List<MoreItem>, onMoreItemClick: (MoreItem) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        items(menuItems) { item ->
            MoreRow(item, onMoreItemClick)
            Divider(color = AirlineDimens.colors.divider)
        }
    }
}

@Composable
private fun MoreRow(item: MoreItem, onMoreItemClick: (MoreItem) -> Unit) {
    val title = stringResource(item.title)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onMoreItemClick(item) }
            .testTag(stringResource(item.testTag))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(item.icon),
            contentDescription = title,
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Column {
            Text(text = title, style = MaterialTheme.typography.body1)
            item.subTitle?.let {
                Text(text = stringResource(it), style = MaterialTheme.typography.body2)
            }
            item.description?.let {
                Text(text = stringResource(it), style = MaterialTheme.typography.caption)
            }
        }
    }
}
