/*
 * Holds two balance values as strings; @Keep stops code shrinking from removing or renaming it.
 */
package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models

import androidx.annotation.Keep

@Keep
data class ZaltaFenSkyMilesModel(
        val currentMqdBalance: String,
        val lifeTimeMiles: String
)
