/*
 * Supplies the base class with country JSON from the UK countries asset, reading the raw resource
 * when that asset read returns null.
 */
package app.referencedata

import android.content.Context

import com.cynorix.mobile.android.basemodule.commons.util.AssetReader
import com.cynorix.mobile.android.LayoutResourceIds

/**
 * Represents the countries data locally, read from the UK countries file.
 */
class CountryCodes(context: Context, useMappingFromLocalFile: Boolean) :
    BaseCountryCodes(context, useMappingFromLocalFile) {

    /**
     * Runs from the base initializer, so it relies only on base-class state.
     */
    override fun readCountriesJson(): String {
        return AssetReader.readTextFile(getContext(), getUkCountriesFileName())
            ?: AssetReader.readRawTextFile(getContext(), LayoutResourceIds.countriesUk, false)
    }
}
