package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.runtime.Composable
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
}
