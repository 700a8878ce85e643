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
     * The header's callback is a no-op, so taps do nothing here.
     */
    val lambda1: @Composable () -> Unit = {
        WhatToUploadHeader({})
    }

    val lambda2: @Composable () -> Unit = {
        UploadGuidanceText(ResourceIds4.upload_guidance)
    }

    /**
     * Identical to lambda1.
     */
    val lambda3: @Composable () -> Unit = {
        WhatToUploadHeader({})
    }

    /**
     * Identical to lambda2.
     */
    val lambda4: @Composable () -> Unit = {
        UploadGuidanceText(ResourceIds4.upload_guidance)
    }

    /*
     * Each bullet lambda is created once and held by this object, so every use shares one instance
     * rather than rebuilding it.
     */
    val whatToUploadLambda1 = composableLambdaInstance(1677001072, false) { _: Composer, _: Int ->
        bullet("Flight itinerary/boarding pass")
    }
    val whatToUploadLambda2 = composableLambdaInstance(314819637, false) { _: Composer, _: Int ->
        bullet("Personal notes detailing pick up/drop off times and locations")
    }
    val whatToUploadLambda3 = composableLambdaInstance(2050549098, false) { _: Composer, _: Int ->
        bullet("Something that identifies the document owner like a driver’s license or passport")
    }
    val whatToUploadLambda4 = composableLambdaInstance(-2070298513, false) { _: Composer, _: Int ->
        bullet("Transit Visa")
    }
}
