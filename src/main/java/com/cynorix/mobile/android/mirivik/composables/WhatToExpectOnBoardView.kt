package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.mirivik.models.AmenityItem
import com.cynorix.mobile.android.mirivik.viewmodels.WhereIsMyPlaneViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard

/**
 * "What to expect on board": the aircraft of the flight and the amenities of each cabin, as the
 * flight details in [model] give them (main cabin, basic, comfort+ and first). A cabin with no
 * amenities is left out. The page view is tracked once when the screen shows.
 */
@Composable
fun WhatToExpectOnBoardView(model: WhereIsMyPlaneViewModel) {
    // Observed so the cabins below are read again when the flight details arrive.
    model.flightDetails.observeAsState().value

    LaunchedEffect(model) {
        model.trackSecondaryAction()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        model.getEquipmentName()?.let { Text(text = it, fontWeight = FontWeight.Bold) }
        listOf(
            model.getAmenitiesMain(),
            model.getAmenitiesBasic(),
            model.getAmenitiesComfortPlus(),
            model.getAmenitiesDeltaOne()
        ).forEach { amenities ->
            if (!amenities.isNullOrEmpty()) {
                CabinAmenities(amenities)
            }
        }
    }
}

/** One cabin's amenities in a card, headed by the cabin's brand. */
@Composable
private fun CabinAmenities(amenities: List<AmenityItem>) {
    primaryCard {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            amenities.first().cabinBrand?.let { Text(text = it, fontWeight = FontWeight.Bold) }
            amenities.forEach { amenity ->
                Text(text = amenity.header ?: amenity.iataDescription.orEmpty())
                amenity.description?.let { Text(text = it) }
            }
        }
    }
}
