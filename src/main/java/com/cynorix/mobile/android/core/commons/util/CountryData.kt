/*
 * Loads the bundled country list from a raw resource and parses it into a Countries object, doing
 * both steps on the IO dispatcher.
 */
package com.cynorix.mobile.android.core.commons.util

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader
import com.cynorix.mobile.android.core.commons.R
import com.cynorix.mobile.android.core.commons.model.Countries
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CountryData(val context: Context) {

    /**
     * Get country details from file
     */
    suspend fun getCountryData(): Countries = withContext(Dispatchers.IO) {
        val jsonData = AssetReader.readRawResource(context, R.raw.countries, false)
        // A new Gson parses the text on each call, and malformed JSON throws here instead of
        // returning null.
        Gson().fromJson(jsonData, Countries::class.java)
    }

}
