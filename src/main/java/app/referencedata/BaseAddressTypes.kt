/*
 * Loads address type names once, during construction, from a JSON asset or a fallback raw
 * resource, and derives the option lists and a code map from its "addressTypes" array. The getters
 * return the live mutable collections, so all callers share and can alter the same instances. When
 * the flag is false, every collection stays empty.
 */
package app.referencedata

import android.content.Context

import com.cynorix.mobile.android.basemodule.commons.util.AssetReader
import com.cynorix.mobile.android.LayoutResourceIds

import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents the list of address types and home types locally(from assets to extract the mapping).
 */
abstract class BaseAddressTypes(private val context: Context?, useMappingFromLocalFile: Boolean) {

    private var localJson: JSONObject? = JSONObject()
    private var localArray = JSONArray()

    private val types: MutableList<String> = ArrayList()
    private val typeList: MutableList<String> = ArrayList()
    private val typeListWithOther: MutableList<String> = ArrayList()
    private val homeTypes: MutableList<String> = ArrayList()
    private val typeCodes: HashMap<String, String> = HashMap()


    private val typeKey = "type"
    private val homeTypeValue = "Home"
    private val homeCodeValue = "V"
    private val mobileCodeValue = "C"
    private val mobileTypeValue = "Mobile"
    private val otherTypeValue = "Other"

    private val addressTypesFileName = "address_type.json"
    private val addressTypesArrayKey = "addressTypes"

    init {
        if (useMappingFromLocalFile) {
            loadLocalAddressTypes()
        }
    }

    /**
     * When the asset read yields null, the raw resource is read instead.
     */
    private fun readAddressTypesJson(): String {
        return AssetReader.readTextFile(context, addressTypesFileName)
            ?: AssetReader.readRawTextFile(context, LayoutResourceIds.addressType, false)
    }

    private fun loadLocalAddressTypes() {
        val json = readAddressTypesJson()
        localJson = JSONObject(json)
        localArray = localJson!!.getJSONArray(addressTypesArrayKey)
        for (i in 0 until localArray.length()) {
            val type = localArray.getJSONObject(i).get(typeKey).toString()

            types.add(type)
            typeList.add(type)
            typeListWithOther.add(type)

            // The match is exact and case-sensitive. For a file listing Home and Work, typeList
            // becomes [Home, Work, Other], homeTypes becomes [Home, Mobile] and typeCodes becomes
            // {V=Home, C=Mobile}.
            if (type == homeTypeValue) {
                homeTypes.add(type)
                typeCodes[homeCodeValue] = type
            }
        }

        // Other is appended after the file entries, so it is always last in typeList.
        typeList.add(otherTypeValue)
        typeListWithOther.add(otherTypeValue)

        // Mobile and its code are added even when the file has no Home entry.
        homeTypes.add(mobileTypeValue)
        typeCodes[mobileCodeValue] = mobileTypeValue
    }

    /**
     * To get the all address type options
     */
    fun getTypes(): MutableList<String> {
        return typeList
    }

    /**
     * To get the home address type options
     */
    fun getHomeTypes(): MutableList<String> {
        return homeTypes
    }

    /**
     * To get the list home address types codes
     */
    fun getTypeCodes(): HashMap<String, String> {
        return typeCodes
    }
}
