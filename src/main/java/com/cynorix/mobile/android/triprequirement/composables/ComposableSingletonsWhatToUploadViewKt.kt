/*
 * Supplies preview content for the what-to-upload screen. The header and the guidance text are
 * each defined twice with the same body. Four bullet lambdas each pass one fixed example of an
 * acceptable upload to bullet. The bullets use composableLambdaInstance instead of plain
 * @Composable lambdas.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.cynorix.mobile.android.ResourceIds4

/**
 * Shared composable content used by the "what to upload" previews.
 */
object ComposableSingletonsWhatToUploadViewKt {

    /**
     * The header's callback is a no-op, so interacting with it in preview does nothing.
     */
    val headerContent: @Composable () -> Unit = {
        WhatToUploadHeader({})
    }

    val guidanceTextContent: @Composable () -> Unit = {
        UploadGuidanceText(ResourceIds4.upload_guidance)
    }

    /**
     * Identical to headerContent.
     */
    val secondHeaderContent: @Composable () -> Unit = {
        WhatToUploadHeader({})
    }

    /**
     * Identical to guidanceTextContent.
     */
    val secondGuidanceTextContent: @Composable () -> Unit = {
        UploadGuidanceText(ResourceIds4.upload_guidance)
    }

    /**
     * Tracking is switched off, and the lambda ignores both its Composer and its Int parameters.
     */
    val itineraryBullet = composableLambdaInstance(1677001072, false) { _: Composer, _: Int ->
        bullet("Flight itinerary/boarding pass")
    }
    val transportNotesBullet = composableLambdaInstance(314819637, false) { _: Composer, _: Int ->
        bullet("Personal notes detailing pick up/drop off times and locations")
    }
    val ownerIdBullet = composableLambdaInstance(2050549098, false) { _: Composer, _: Int ->
        bullet("Something that identifies the document owner like a driver’s license or passport")
    }
    /**
     * Built the same way as the three bullets above, differing only in its text.
     */
    val transitVisaBullet = composableLambdaInstance(-2070298513, false) { _: Composer, _: Int ->
        bullet("Transit Visa")
    }
}
