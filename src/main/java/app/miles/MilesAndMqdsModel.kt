package app.miles

import com.cynorix.mobile.android.mydelta.accountactivity.model.BalanceTypeCode

/**
 * @property milesAndMqds - labels mapped to their miles and MQD values
 * @property totalTitle - title of the total
 * @property totalValue - value of the total
 * */
data class MilesAndMqdsModel(
    val milesAndMqds: LinkedHashMap<String, String>?,
    val totalTitle: String?,
    val totalValue: String?,
    val balanceTypeCode: BalanceTypeCode
)
