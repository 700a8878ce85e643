package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.startup.OmnitureTracker
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.mydelta.accountactivity.viewmodel.ActivityFilterViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * The account activity filter screen: one section per filter group (earned, redeemed) with a check
 * box per option. Apply hands the selected codes ("3,4,12") to [onApplyFilters]; clear unticks all.
 */
@Composable
fun AccountActivityFilterView(
    activityFilterViewModel: ActivityFilterViewModel,
    onApplyFilters: (String) -> Unit,
    omnitureTracker: OmnitureTracker
) = AirlineTheme {
    Column(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        Column(modifier = Modifier.weight(1f).verticalScroll(rememberScrollState())) {
            activityFilterViewModel.sections.forEach { section ->
                Text(
                    text = stringResource(section.title),
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                section.options.forEach { option ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Checkbox(
                            checked = option.selected.value,
                            onCheckedChange = { option.selected.value = it },
                            colors = CheckboxDefaults.colors(checkedColor = AirlineDimens.colors.primary, uncheckedColor = AirlineDimens.colors.secondaryTextColor, checkmarkColor = AirlineDimens.colors.onPrimary())
                        )
                        Text(text = stringResource(option.title))
                    }
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextButton(onClick = { activityFilterViewModel.clearSelections() }, colors = ButtonDefaults.textButtonColors(contentColor = AirlineDimens.colors.link)) {
                Text(text = stringResource(R.string.accountActivityFilterClear))
            }
            Button(colors = ButtonDefaults.buttonColors(AirlineDimens.colors.buttonBackground(), AirlineDimens.colors.buttonContent()), onClick = {
                omnitureTracker.trackFilterClick()
                onApplyFilters(activityFilterViewModel.selectedFilterCodes())
            }) {
                Text(text = stringResource(R.string.accountActivityFilterApply))
            }
        }
    }
}
