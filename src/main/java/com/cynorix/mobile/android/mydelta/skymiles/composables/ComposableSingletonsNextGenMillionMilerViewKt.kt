/*
 * Preview lambda that shows NextGenMillionMilerView twice for the same mileage string: once with
 * the flag set and a badge image URL, then with the flag cleared and a null URL.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable

internal object ComposableSingletonsNextGenMillionMilerViewKt {
    val millionMilerPreview: @Composable () -> Unit = {
        NextGenMillionMilerView(
            "123,456",
            true,
            "https://cdn.example/content/dam/mobile/mm-badges/01-million.png"
        )
        NextGenMillionMilerView(
            "123,456",
            false,
            null
        )
    }
}
