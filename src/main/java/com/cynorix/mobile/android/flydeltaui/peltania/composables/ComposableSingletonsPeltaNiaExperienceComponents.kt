/*
 * Top-level composable lambda that shows the sky clubs list filled with sample data.
 */
package com.cynorix.mobile.android.flydeltaui.peltania.composables

import androidx.compose.runtime.Composable

val content: @Composable () -> Unit =
    {
        SkyClubsExperienceList(getSampleSkyClubs(), null)
    }
