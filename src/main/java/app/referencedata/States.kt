package app.referencedata

import android.content.Context

import com.cynorix.mobile.android.basemodule.commons.util.AssetReader
import com.cynorix.mobile.android.LayoutResourceIds

import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents the all States data locally(from assets to extract the mapping)
 */
class States(private val context: Context, useMappingFromLocalFile: Boolean) {

    private var statesJson: JSONObject? = JSONObject()
    private var statesUkJson: JSONObject? = JSONObject()
    private var statesArray = JSONArray()
    private var statesUkArray = JSONArray()

    private val stateNames: MutableList<String> = ArrayList()
    private val stateNameToCode: HashMap<String, String> = HashMap()
    private val ukStateNameToCode: HashMap<String, String> = HashMap()

    private val stateNameKey = "state_name"
    private val stateCodeKey = "state_code"

    private val statesOptionsFileName = "states_options.json"
    private val statesUkFileName = "states_uk.json"

    private val statesArrayKey = "states"

    /**
     * Both files load only when the flag is true. If it is false, every lookup returns null and
     * the maps stay empty.
     */
    init {
        if (useMappingFromLocalFile) {
            loadStates()
            loadStatesUk()
        }
    }

    private fun readStatesOptionsJson(): String {
        return AssetReader.readTextFile(context, statesOptionsFileName)
            ?: AssetReader.readRawTextFile(context, LayoutResourceIds.statesOptions, false)

    }

    private fun readStatesUkJson(): String {
        return AssetReader.readTextFile(context, statesUkFileName)
            ?: AssetReader.readRawTextFile(context, LayoutResourceIds.statesUk, false)
    }

    private fun loadStates() {
        val statesJsonString = readStatesOptionsJson()
        statesJson = JSONObject(statesJsonString)
        statesArray = statesJson!!.getJSONArray(statesArrayKey)
        for (i in 0 until statesArray.length()) {
            val name = statesArray.getJSONObject(i).get(stateNameKey).toString()
            val code = statesArray.getJSONObject(i)?.get(stateCodeKey).toString()
            stateNames.add(name)
            // If a name repeats, stateNames keeps both entries but the map keeps the later code.
            stateNameToCode[name] = code
        }
    }

    private fun loadStatesUk() {
        val statesUkJsonString = readStatesUkJson()
        statesUkJson = JSONObject(statesUkJsonString)
        statesUkArray = statesUkJson!!.getJSONArray(statesArrayKey)
        for (i in 0 until statesUkArray.length()) {
            val name = statesUkArray.getJSONObject(i).get(stateNameKey).toString()
            val code = statesUkArray.getJSONObject(i)?.get(stateCodeKey).toString()
            // UK names go only into this map, never into stateNames.
            ukStateNameToCode[name] = code
        }
    }

    /**
     * To get the states code by giving the state name as parameter.
     */
    fun getStateCodeByName(stateName: String?): String? {
        // A null or unknown name returns null.
        return stateNameToCode[stateName]
    }

    /**
     * To get the UK states code by giving the state name as parameter.
     */
    fun getUkStateCodeByName(stateName: String?): String? {
        return ukStateNameToCode[stateName]
    }

    /**
     * To get the State names with codes as map
     */
    fun getStateCodeMap(): HashMap<String, String> {
        // Returns the backing map itself, so changes by callers affect later lookups.
        return stateNameToCode
    }

    /**
     * To get the State names with codes as map excluding territories
     */
    fun getStateCodeMapExcludingTerritories(): Map<String, String> {
        // Builds a new map and matches codes exactly, so a state whose code is "AS" is left out
        // but "as" is kept.
        val excludedCodes = listOf("AA", "AP", "AE", "AS", "MH", "FM", "PW")
        return stateNameToCode.filterValues { it !in excludedCodes }
    }

    /**
     * To get the State name by giving the State code as parameter
     */
    fun getStateNameByCode(stateCode: String?): String? {
        if (stateCode == null) return null
        // Case-insensitive linear scan; if two names share a code, HashMap order decides which one
        // is returned.
        for ((name, code) in stateNameToCode) {
            if (stateCode.equals(code, ignoreCase = true)) {
                return name
            }
        }
        return null
    }

    /**
     * To get the UK State name by giving the State code as parameter
     */
    fun getUkStateNameByCode(stateCode: String?): String? {
        if (stateCode == null) return null
        // Searches only the UK map; non-UK codes return null.
        for ((name, code) in ukStateNameToCode) {
            if (stateCode.equals(code, ignoreCase = true)) {
                return name
            }
        }
        return null
    }

}
