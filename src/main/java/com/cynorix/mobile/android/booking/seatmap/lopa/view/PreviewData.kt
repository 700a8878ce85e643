/*
 * Builds seat-map sample data from bundled JSON resources for previews: each function reads a
 * resource as text and parses it with the shared Gson instance into a SeatMapResponseModel, and
 * one function further converts that response into a SeatMap.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import android.content.Context
import com.cynorix.mobile.android.LayoutResourceIds
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel
import com.cynorix.mobile.android.booking.seatmap.viewmodel.SeatMapTransformer
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatMap
import json.GsonProvider

internal object PreviewData {
    fun getNonLopaMockResponse(context: Context): SeatMapResponseModel =
        GsonProvider.getGson().fromJson(
            AssetReader.readResourceAsString(
                context,
                LayoutResourceIds.nonLopaSeatMapResponse,
                true
            ),
            SeatMapResponseModel::class.java
        )

    /**
     * Parses the same non-LOPA resource as getNonLopaMockResponse, then runs it through
     * SeatMapTransformer with the "shopping" argument; the result is nullable, so callers must
     * handle getting no map.
     */
    fun getNonLopaMockSeatMapModel(context: Context): SeatMap? =
        SeatMapTransformer(context.resources)
            .getSeatMapModel(
                GsonProvider.getGson().fromJson(
                    AssetReader.readResourceAsString(
                        context,
                        LayoutResourceIds.nonLopaSeatMapResponse,
                        true
                    ),
                    SeatMapResponseModel::class.java
                ),
                "shopping"
            )

    /**
     * Follows the same parsing path as the non-LOPA response, but reads the seatMapResponse
     * resource instead.
     */
    fun getSeatMapMockResponse(context: Context): SeatMapResponseModel =
        GsonProvider.getGson().fromJson(
            AssetReader.readResourceAsString(
                context,
                LayoutResourceIds.seatMapResponse,
                true
            ),
            SeatMapResponseModel::class.java
        )
}
