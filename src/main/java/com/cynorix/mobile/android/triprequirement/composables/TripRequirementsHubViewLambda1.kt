package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.triprequirement.model.Document
import components.Component

// Hub content with sample requirements, no countries and no-op callbacks
internal val TripRequirementsHubViewLambda1: @Composable () -> Unit = {
    val countries = emptyList<Country>()
    val documents = remember { mutableStateListOf<Document>() }
    val component = Component(listOf(sampleRequirements()))
    val snackBarMessage = remember { mutableStateOf(0) }
    TripRequirementsHubContent(
        component,
        documents,
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        {},
        countries = countries,
        onCountrySelected = {},
        snackBarMessage = snackBarMessage,
    ) {}
}
