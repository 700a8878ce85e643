/*
 * Supplies a composable lambda rendering ChangePrimaryMethodView for three fixed Device values,
 * then a Text showing state that the view's callback sets.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.cynorix.mobile.android.core.domain.authentication.model.Device

object ComposableSingletonsChangePrimaryMethodViewKt {
    /**
     * text starts empty and is remembered across recompositions; the callback writes the device's
     * type, or the string "null" if absent.
     */
    val deviceMethodComposable: @Composable () -> Unit = {
        var text by remember { mutableStateOf("") }
        val device = Device("123", "SMS", "+15555550123")
        val device2 = Device("1234", "Email", "a****@mail.example")
        ChangePrimaryMethodView(
            listOf(
                device,
                device2,
                Device("12345", "MOBILE", null, "Pixel 5")
            )
        ) { dev ->
            text = dev.type ?: "null"
        }
        Text(text)
    }
}
