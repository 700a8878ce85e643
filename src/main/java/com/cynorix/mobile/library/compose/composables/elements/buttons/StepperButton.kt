package com.cynorix.mobile.library.compose.composables.elements.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A minus/plus pair that changes the view model's count by its step size, staying within its
 * minimum and maximum (when set). Each button is disabled when the stepper is, or when its step
 * would leave the bounds. The count shows between them when the view model asks for it.
 */
@Composable
fun StepperButton(viewModel: CounterViewModel) {
    val count = viewModel.currentValue.value
    val canDecrease = viewModel.enabled && viewModel.minValue?.let { count - viewModel.stepSize >= it } ?: true
    val canIncrease = viewModel.enabled && viewModel.maxValue?.let { count + viewModel.stepSize <= it } ?: true
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        StepButton(Icons.Filled.Remove, "Decrease", canDecrease) {
            viewModel.currentValue.value = count - viewModel.stepSize
        }
        if (viewModel.shouldShowCount) {
            Text(text = count.toString(), style = AirlineDimens.fonts.buttonLabel)
        }
        StepButton(Icons.Filled.Add, "Increase", canIncrease) {
            viewModel.currentValue.value = count + viewModel.stepSize
        }
    }
}

@Composable
private fun StepButton(icon: ImageVector, description: String, enabled: Boolean, onClick: () -> Unit) {
    val color = if (enabled) AirlineDimens.colors.link else AirlineDimens.colors.disabledContent
    OutlinedButton(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.size(getTouchTargetSize()),
        shape = CircleShape,
        border = BorderStroke(getBorderWidth(), color),
        contentPadding = androidx.compose.foundation.layout.PaddingValues(0.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = color, disabledContentColor = color)
    ) {
        Icon(imageVector = icon, contentDescription = description, tint = color)
    }
}
