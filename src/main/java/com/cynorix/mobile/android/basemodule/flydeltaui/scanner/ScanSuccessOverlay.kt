/*
 * Covers all of the space its parent gives with a colour layer parsed from a hex string and
 * centres a 48 dp icon on it. The model's description labels the layer for accessibility services.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.scanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.icons.BackgroundIcon
import ff.ColorParser

@Composable
fun ScanSuccessOverlay(scanSuccessOverlayModel: ScanSuccessOverlayModel) {
    // The clip comes before the background, so the colour is drawn inside the rectangular clip.
    // The semantics label applies to the whole box.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clip(RectangleShape)
            .background(ColorParser.parseHex("#80000000"))
            .semantics { contentDescription = scanSuccessOverlayModel.contentDescription },
        contentAlignment = Alignment.Center
    ) {
        // The Box's contentAlignment centres the icon, and only its size is set here.
        BackgroundIcon(
            modifier = Modifier.size(48.dp)
        )
    }
}
