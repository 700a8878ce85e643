package app.referencedata

import android.content.Context

import org.json.JSONArray
import org.json.JSONObject

/**
 * Represents the Country codes data locally(from assets to extract the mapping).
 */
abstract class BaseCountryCodes(private val context: Context, useMappingFromLocalFile: Boolean) {

    /**
     * Stays an empty object unless the local mapping is loaded; loadLocalMapping replaces it with
     * the parsed file.
     */
    private var localJson: JSONObject? = JSONObject()
    private var countriesArray = JSONArray()

    private val countryNames: MutableList<String> = ArrayList()
    private val countryNamesWithPhoneCodes: MutableList<String> = ArrayList()
    private val alphaTwoCodes: MutableList<String> = ArrayList()
    private val alphaThreeCodes: MutableList<String> = ArrayList()
    private val phoneCodes: MutableList<String> = ArrayList()

    private val nameToAlphaTwoCode: MutableMap<String, String> = HashMap()
    private val phoneCodeToName: MutableMap<String, String> = HashMap()
    private val alphaTwoCodeToPhoneCode: MutableMap<String, String> = HashMap()

    private val nameKey = "name"
    private val alphaTwoKey = "alpha_two_code"
    private val alphaThreeKey = "alpha_three_code"
    private val phoneCodeKey = "phone_code"

    private val countriesFileName = "countries.json"
    private val countriesUkFileName = "countries_uk.json"

    private val countryCodesArrayKey = "countryCodes"

    /**
     * When the flag is false, nothing is read, every list stays empty and every lookup returns
     * null.
     */
    init {
        if (useMappingFromLocalFile) {
            loadLocalMapping()
        }
    }

    /**
     * Called from this class's init block, before subclass properties are initialized, so
     * implementations must use only base members.
     */
    abstract fun readCountriesJson(): String

    private fun loadLocalMapping() {
        val json = readCountriesJson()
        localJson = JSONObject(json)
        // Throws JSONException if the file lacks the "countryCodes" array or an entry lacks one of
        // the four keys, which fails construction.
        countriesArray = localJson!!.getJSONArray(countryCodesArrayKey)
        for (i in 0 until countriesArray.length()) {
            val name = countriesArray.getJSONObject(i).get(nameKey).toString()
            val alphaTwo = countriesArray.getJSONObject(i).get(alphaTwoKey).toString()
            val alphaThree = countriesArray.getJSONObject(i).get(alphaThreeKey).toString()
            val phone = countriesArray.getJSONObject(i).get(phoneCodeKey).toString()

            countryNames.add(name)
            // Builds the display label, e.g. name "United States" with phone "1" gives "United
            // States (+1)".
            countryNamesWithPhoneCodes.add("$name (+$phone)")
            alphaTwoCodes.add(alphaTwo)
            alphaThreeCodes.add(alphaThree)
            phoneCodes.add(phone)

            // Lists keep every entry, but when two entries share a key the later one overwrites it
            // in these maps.
            nameToAlphaTwoCode[name] = alphaTwo
            phoneCodeToName[phone] = name
            alphaTwoCodeToPhoneCode[alphaTwo] = phone
        }
    }

    protected fun getContext(): Context {
        return context
    }

    /**
     * To get the list of country Names
     */
    fun getCountryNames(): MutableList<String> {
        // Returns the backing list itself, so changes by callers show up in later calls.
        return countryNames
    }

    /**
     * To get the list of country Names appending the phone code
     */
    fun getCountryNamesWithPhoneCodes(): MutableList<String> {
        return countryNamesWithPhoneCodes
    }

    /**
     * To get the countries AlphaTwo country code by giving the country name as parameter
     */
    fun getAlphaTwoCodeByName(countryName: String): String? {
        return nameToAlphaTwoCode[countryName]
    }

    /**
     * To get the country Name by given country code
     */
    fun getCountryNameByAlphaTwoCode(countryCode: String?): String? {
        if (countryCode == null)
            return null
        // Case-insensitive linear scan; if several names share a code, HashMap order decides which
        // one is returned.
        for ((name, alphaTwo) in nameToAlphaTwoCode) {
            if (countryCode.equals(alphaTwo, ignoreCase = true)) {
                return name
            }
        }
        return null
    }

    /**
     * Country Label using alpha code. Ex: United States (+1)
     * @param countryAlphaCode : It will be an alphaTwo code.
     */
    fun getCountryLabelByAlphaCode(countryAlphaCode: String?): String? {
        if (countryAlphaCode == null) return null

        // Unlike getCountryNameByAlphaTwoCode, this match is case-sensitive.
        for ((countryName, alphaCode) in nameToAlphaTwoCode) {
            if (countryAlphaCode == alphaCode) return "$countryName (+${alphaTwoCodeToPhoneCode[countryAlphaCode]})"
        }
        return null
    }

    /**
     * Country Label using phone code. Ex: United States (+1)
     * @param countryCode : It will be a phone code.
     */
    fun getCountryLabelByPhoneCode(countryCode: String?): String? {
        if (countryCode == null) return null
        // Exact, case-sensitive match on the phone code; for a shared code, only the last-loaded
        // name is held.
        for ((phoneCode, _) in phoneCodeToName) {
            val name = phoneCodeToName[phoneCode]
            if (countryCode == phoneCode) return "$name (+$phoneCode)"
        }
        return null
    }

    fun getUkCountriesFileName(): String {
        return countriesUkFileName
    }

}
