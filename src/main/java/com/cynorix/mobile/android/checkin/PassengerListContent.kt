/*
 * Shows the given passengers in a selection group with the caller's title and a localized
 * select-passenger label. Selections go through the caller's snapshot list, and the activity draws
 * each row.
 */
package com.cynorix.mobile.android.checkin

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.services.bean.itineraries.Passenger

@Composable
internal fun PassengerListContent(
    passengerList: List<Passenger>,
    title: String,
    multiPassengerSelection: SnapshotStateList<Passenger>,
    activity: CheckinPassengerActivity
) {
    val titleOfRadioGroup = stringResource(id = StringResources.SELECT_PASSENGER)
    PrimaryRadioGroup(
        items = passengerList,
        title = title,
        label = titleOfRadioGroup,
        multiChoiceSelections = multiPassengerSelection,
    ){
        // it is the passenger item handed to the row lambda.
        activity.PassengerSelectionView(it)
    }
}
