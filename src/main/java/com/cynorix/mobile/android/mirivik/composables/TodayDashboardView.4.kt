package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

private val defaultSize = 80.dp
@Composable
fun CustomerAdvisoryView(viewModel: TodayDashboardViewModel) {
    // A new model is built and shown each time this composable runs, so the dialog opens on every
    // composition.
    val headerImageDialogModel = AlertDialogModel(false)
    headerImageDialogModel.show()
    AlertDialog(headerImageDialogModel) {
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start) {
            Text(text = stringResource(MiriVikResIds.customerAdvisoryTitle), style = AirlineDimens.fonts.title())
            // Label and name appear together, and both are skipped when the name is empty.
            if(viewModel.passengerName.isNotEmpty()) {
                Text(text = stringResource(MiriVikResIds.passengerNameLabel), style = AirlineDimens.fonts.body())
                Text(text = viewModel.passengerName, style = AirlineDimens.fonts.body())
            }
            if(viewModel.mandateAlert.isNotEmpty()){
                Text(text = viewModel.mandateAlert, style = AirlineDimens.fonts.body())
            }
        }
        buttonSection {
            // The buttons get the same model instance shown above.
            CustomerAdvisoryButtons(viewModel = viewModel, dialogModel = headerImageDialogModel)
        }
    }
}

@Composable
private fun DepartureGateCardView(model: TodayDashboardViewModel) {
    // With no initial value, observeAsState yields null until the LiveData emits, so GateCard must
    // accept a null gate on the first composition.
    val departureGate by model.selectedFlightItemLiveData.observeAsState()
    GateCard(model, departureGate)
}
