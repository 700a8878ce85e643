package ssid

import android.content.Context
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.AssetReader
import com.cynorix.mobile.android.wifihelper.model.SsidModel
import com.google.gson.Gson

/**
 * Reads the Wi-Fi configuration from raw/ssids.json once, on first use.
 */
class SsidRepositoryImpl(private val context: Context) : SsidRepository {

    override val ssidFromJsonFile: SsidModel by lazy {
        val json = AssetReader.readRawResource(context, R.raw.ssids, false)
        Gson().fromJson(json, SsidModel::class.java)
    }
}
