/*
 * Preview lambda that renders PeltaNiaTrackerView with a true flag, a date-time string, two sample
 * LoungeAmexVisitRecord entries and an empty terms callback.
 */
package com.cynorix.mobile.android.mydelta.skymiles.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.core.domain.loungeamexvisit.response.LoungeAmexVisitRecord

internal object ComposableSingletonsPeltaNiaTrackerViewKt {
    val trackerPreview: @Composable () -> Unit = {
        PeltaNiaTrackerView(
            true,
            "2026-01-31-00:00",
            visitReportList = listOf(
                LoungeAmexVisitRecord(
                    null,
                    null,
                    "370000000000002",
                    "AXBV",
                    "Example Rewards Reserve Business Card",
                    15,
                    11,
                    false,
                    "LOW",
                    202401310000L,
                    "Example Rewards Reserve Business Card",
                    null
                ),
                LoungeAmexVisitRecord(
                    null,
                    null,
                    "370000000000010",
                    "CBJ",
                    "Example Rewards Reserve Card",
                    15,
                    1,
                    true,
                    "HIGH",
                    202401310000L,
                    "Example Rewards Reserve Card",
                    null
                )
            ),
            onTermsClick = {}
        )
    }
}
