package com.cynorix.mobile.android.basemodule.commons.util

import android.content.res.Resources
import androidx.annotation.RawRes

object RawResourceReader {

    /**
     * Reads the text content of a raw resource file into a String.
     *
     * This method loads the file identified by [id] from the
     * `res/raw/` directory using the provided [resources] instance and
     * returns its contents as a UTF-8 encoded string.
     *
     * @param resources The [Resources] instance used to access the raw file.
     * @param id The resource ID of the raw file to read.
     *
     * @return The full text content of the raw file.
     */
    @JvmStatic
    fun readRawResourceText(resources: Resources, @RawRes id: Int): String {
        // The whole file is read into memory and decoded as UTF-8. An unknown id throws
        // Resources.NotFoundException.
        return resources.openRawResource(id)
            .bufferedReader()
            .use { it.readText() }
    }
}
