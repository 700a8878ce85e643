package app.referencedata

import android.content.Context

/**
 * Represents the list of address types and home types locally(from assets to extract the mapping).
 */
class AddressTypes(context: Context?, useMappingFromLocalFile: Boolean) :
    BaseAddressTypes(context, useMappingFromLocalFile) {

    /**
     * To get the all address type options
     */
    fun getTypeList(): MutableList<String> {
        // Returns the same backing list as getTypes, not a copy.
        return getTypes()
    }

    /**
     * To get the home address type options
     */
    fun getHomeTypeList(): MutableList<String> {
        // Returns the same backing list as getHomeTypes, not a copy.
        return getHomeTypes()
    }
}
