package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Emits its texts and pickers with no container of its own, so the caller's layout decides how
 * they stack and space out.
 */
@Composable
fun DatePickerTextFieldPreviewContent(monthYearModel: MonthYearDatePickerModel, monthYearDayModel: MonthYearDatePickerModel, monthYearDayModelEmptyInitialDate: MonthYearDatePickerModel) {
    Text(
        text = "Use this for date picking situations where a user needs a very specific date, which may be far in the future or distant past.",
        style = AirlineDimens.fonts.body()
    )

    Text(
        text = "At a minimum, users must select a Year + Month, for example with Credit Card expirations.",
        style = AirlineDimens.fonts.body()
    )

    MonthYearDatePicker(monthYearModel)

    Text(
        text = "The \"Day\" option can also be shown to users via a flag on the component. This is useful for birthday entry or passport expiration.",
        style = AirlineDimens.fonts.body()
    )

    // Keeps the second and third pickers together, with a medium-margin gap between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        MonthYearDatePicker(monthYearDayModel)
        MonthYearDatePicker(monthYearDayModelEmptyInitialDate)
    }

    buttonSection {
        // Passes the same three model instances rendered above, in the same order.
        DatePickerTextFieldPreviewButtons(monthYearModel, monthYearDayModel, monthYearDayModelEmptyInitialDate)
    }
}
