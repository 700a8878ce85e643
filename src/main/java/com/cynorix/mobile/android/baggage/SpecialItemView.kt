package com.cynorix.mobile.android.baggage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.baggage3.BaggageItemCatalog
import com.cynorix.mobile.android.baggage.model.BaggageItem

/**
 * The special items screen: each entry of [BaggageItemCatalog], in order, as its icon beside its
 * title and description.
 */
@Composable
fun specialItemView(items: List<BaggageItem> = BaggageItemCatalog.items) {
    LazyColumn(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        items(items) { item -> SpecialItemRow(item) }
    }
}

@Composable
private fun SpecialItemRow(item: BaggageItem) {
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Image(
            painter = painterResource(item.icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = stringResource(item.title), style = MaterialTheme.typography.subtitle1)
            Text(text = stringResource(item.description), style = MaterialTheme.typography.body2)
        }
    }
}
