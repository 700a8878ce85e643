/*
 * Success case of MedallionState holding a nullable medallion status response, printed by toString
 * as Success(...).
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import com.cynorix.mobile.android.mydelta.skymiles.model.MedallionStatusResponse

data class MedallionSuccessState(
    val response: MedallionStatusResponse?
) : MedallionState() {
    override fun toString() = "Success(response=$response)"
}
