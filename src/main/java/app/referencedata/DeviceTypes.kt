package app.referencedata

import android.content.Context

import com.cynorix.mobile.android.basemodule.commons.util.AssetReader
import com.cynorix.mobile.android.LayoutResourceIds

import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents the list of device types from local file
 */
class DeviceTypes(private val context: Context, private val useMappingFromLocalFile: Boolean) {
    private var localJson: JSONObject? = JSONObject()
    private var localArray = JSONArray()

    private val deviceTypes: MutableList<String> = ArrayList()

    private val typeKey = "type"
    private val fileName = "device_type.json"
    private val arrayKey = "deviceType"

    /**
     * Loads regardless of the flag; the flag only chooses the source.
     */
    init {
        loadDeviceTypes()
    }

    private fun loadDeviceTypes() {
        // The named file is skipped when the raw resource mapping is requested
        val json = AssetReader.readTextFile(context, fileName)?.takeUnless { useMappingFromLocalFile }
            ?: AssetReader.readRawTextFile(context, LayoutResourceIds.deviceType, false)
        // With the flag false, the raw resource is used only when the asset read returns null.
        // Invalid JSON or a missing "deviceType" key throws here.
        localJson = JSONObject(json)
        localArray = localJson!!.getJSONArray(arrayKey)

        for (i in 0 until localArray.length()) {
            val type = localArray.getJSONObject(i).get(typeKey).toString()
            deviceTypes.add(type)
        }
    }

    /**
     * To get the list of device types
     */
    fun getDeviceTypes(): MutableList<String> {
        // Returns the backing list itself, not a copy.
        return deviceTypes
    }
}
