/*
 * Gson data class tying one passenger id to the menu items listed for that passenger.
 */
package com.cynorix.mobile.android.core.domain.inflightmenu.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class PassengerDetail(
    @field:Expose val passengerId: String,
    @field:Expose val menuItems: List<MenuItem>
)
