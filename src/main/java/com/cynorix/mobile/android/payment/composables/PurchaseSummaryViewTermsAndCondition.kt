package com.cynorix.mobile.android.payment.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.payment.viewmodel.CheckInPurchaseSummaryViewModel
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun PurchaseSummaryViewTermsAndCondition(checkInPurchaseSummaryViewModel: CheckInPurchaseSummaryViewModel) {
            // The checkbox starts unchecked the first time it is composed.
            val checked = remember {
                // This reset runs only on first composition, so recomposing never clears a box the
                // user has checked.
                checkInPurchaseSummaryViewModel.getFormValidState().value = false
                // The view model's own state is returned, so checking the box updates
                // formValidState directly.
                checkInPurchaseSummaryViewModel.getFormValidState()
            }
            // The kit's checkbox takes no label content, so the terms text sits beside it in a row.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The kit's checkbox row fills the width it is given: the box keeps it to the checkbox's own.
                Box(Modifier.width(IntrinsicSize.Min)) {
                    primaryCheckbox(
                        isChecked = checked,
                        controlState = checkInPurchaseSummaryViewModel.getFormControlState()
                    )
                }
                // Tapping an attributed span in the terms text calls requestSuccess on the view
                // model.
                attributedText(stringResource(id = ResourceIds3.purchase_summary_terms_and_conditions),
                    onClick = {
                        checkInPurchaseSummaryViewModel.requestSuccess()
                    },
                    style = AirlineDimens.typography.body,
                )
            }
}
