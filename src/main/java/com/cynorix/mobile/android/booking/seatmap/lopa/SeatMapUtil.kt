/*
 * Helpers for the seat map screens: one chooses which activity an intent opens, three turn cabin
 * rows into one Y coordinate per cabin, and the rest turn an advisory message into text with
 * clickable links. Cabin data flows from processCabinCoordinates through
 * processCabinClassCoordinates to processCabinRow. Link ids taken from the message tie each tapped
 * span back to its URL.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.booking.seatmap.SeatMapActivity
import com.cynorix.mobile.android.booking.seatmap.services.model.LopaImageSize
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatCabinsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatRowsModel

import links.LinkClickListener
import links.LinkTextFormatter

fun getSeatMapIntent(context: Context): Intent {
    // The "lopa_seatmap" flag is read on every call, so a change takes effect on the next intent
    // built.
    val activityClass: Class<*> = if (DeltaApplication.getEnvironmentsManager().isFeatureEnabled("lopa_seatmap")) {
        LOPASupportingSeatMapActivity::class.java
    } else {
        SeatMapActivity::class.java
    }
    return Intent(context, activityClass)
}

fun getRowMatchingGivenRowNumber(seatRowsList: List<SeatRowsModel>, rowNumber: Int): SeatRowsModel? {
    // With duplicate row numbers the earliest row wins; null when none match.
    return seatRowsList.firstOrNull { it.rowNumber == rowNumber }
}

fun processCabinCoordinates(
    seatImageSizeMap: Map<String, LopaImageSize>,
    seatCabins: List<SeatCabinsModel>,
    scaleFactor: Float
): List<Float> {
    // Yields one value per cabin in input order; an empty cabin list gives an empty list.
    return seatCabins.map {
        processCabinClassCoordinates(it, seatImageSizeMap, scaleFactor)
    }
}

fun processCabinClassCoordinates(
    seatCabin: SeatCabinsModel,
    seatImageSizeMap: Map<String, LopaImageSize>,
    scaleFactor: Float
): Float {
    // When no row matches and the cabin has no rows, last() throws NoSuchElementException.
    val seatRowsList = seatCabin.seatRowsModelList

    // Falls back to the cabin's last row when no row matches the cabin's end row number
    val seatRowModel = getRowMatchingGivenRowNumber(seatRowsList, seatCabin.rowNumberEnd)
        ?: seatRowsList.last()

    val correspondingSeatRowModel = seatRowModel ?: seatRowsList.last()

    return processCabinRow(correspondingSeatRowModel, seatImageSizeMap, scaleFactor)
}

// Returns the largest Y position among the seats of the given row
fun processCabinRow(
    cabinRow: SeatRowsModel,
    seatImageSizeMap: Map<String, LopaImageSize>,
    scaleFactor: Float
): Float {
    val seatColumnModelList = cabinRow.seatColumnsList
    var maxSeatRowYPosition = Float.MIN_VALUE
    // Seat Ys of 120, 180 and 150 give 180; a row with no columns returns Float.MIN_VALUE.
    for (seatColumnModel in seatColumnModelList) {
        val seatColumnYPosition =
            seatColumnModel.calculateYPosition(seatImageSizeMap[seatColumnModel.seatIconKey], scaleFactor)
        if (seatColumnYPosition > maxSeatRowYPosition) {
            maxSeatRowYPosition = seatColumnYPosition
        }
    }
    return maxSeatRowYPosition
}

fun getSpannableAdvisoryMessage(context: Context, message: String): SpannableString {
    // Link ids map to URLs here; the listener below looks up the tapped id in this map.
    val linksMap = LinkTextFormatter.getLinkMap(message)
    val spanBehaviour = LinkClickListener { linkId: String ->
        onAdvisoryMessageLinkClicked(context, linksMap[linkId])
    }
    // The text shown is the message's plain text, while linksMap keeps the links.
    val advisoryText = LinkTextFormatter.getPlainText(message)
    return LinkTextFormatter.createLinkedText(
        context,
        advisoryText,
        getAdvisoryMessageLinksMap(linksMap, spanBehaviour),
        true
    )
}

/**
 * Does nothing for a null context, and only starts an activity when one resolves the VIEW intent,
 * so startActivity is never called with no handler.
 */
private fun onAdvisoryMessageLinkClicked(context: Context?, linkResourceUrl: String?) {
    context?.let {
        Intent(Intent.ACTION_VIEW, Uri.parse(linkResourceUrl)).apply {
            if (resolveActivity(it.packageManager) != null) {
                it.startActivity(this)
            }
        }
    }
}

// Maps every link key to the same click behaviour
private fun getAdvisoryMessageLinksMap(links: Map<String, String>, spanBehaviour: LinkClickListener) =
    links.keys.associateWith { spanBehaviour }
