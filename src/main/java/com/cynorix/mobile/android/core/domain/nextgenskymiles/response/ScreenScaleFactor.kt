package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import android.content.res.Resources

/**
 * The image name for this screen's density: "@3x" or "@2x" appended to the name, nothing on
 * low-density screens.
 */
fun String?.calculateScreenScaleFactor(): String {
    val density = Resources.getSystem().displayMetrics.density
    val suffix = when {
        density > 2.5f -> "@3x"
        density > 1.5f -> "@2x"
        else -> ""
    }
    return this?.let { "$it$suffix" } ?: ""
}

@JvmName("screenScaleFactorOf")
fun calculateScreenScaleFactor(imageName: String?): String = imageName.calculateScreenScaleFactor()
