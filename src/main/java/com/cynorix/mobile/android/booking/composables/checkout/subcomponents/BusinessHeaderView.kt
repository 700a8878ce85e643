package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The business booking header of the search results and checkout screens: the name of the
 * company the trip is booked for and, when a handler is given (the company has a travel policy),
 * a link that opens the policy. A null name shows an empty header line.
 */
@Composable
fun BusinessHeaderView(
    businessName: String?,
    onBusinessProfileButtonClicked: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = businessName.orEmpty(),
            modifier = Modifier.weight(1f, fill = false),
            style = MaterialTheme.typography.body2,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (onBusinessProfileButtonClicked != null) {
            Text(
                text = stringResource(R.string.view_travel_policy),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .clickable { onBusinessProfileButtonClicked() },
                style = MaterialTheme.typography.body2,
                color = AirlineDimens.colors.primary,
                textDecoration = TextDecoration.Underline,
            )
        }
    }
}
