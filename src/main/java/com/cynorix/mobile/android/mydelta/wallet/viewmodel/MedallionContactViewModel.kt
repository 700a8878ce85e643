/*
 * Chooses the UK or USA contact phone text from string resources, based on a medallion status
 * fixed at construction; the Context is passed on each call instead of being kept.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

class MedallionContactViewModel (
    private val medallionStatusValue: MedallionStatus?
) : ViewModel() {

    /**
     * SILVER and GOLD each have their own number; any other status, including a null status, falls
     * back to the general number.
     */
    fun getUkContactPhone(context: Context): String = when (medallionStatusValue) {
        MedallionStatus.SILVER -> context.getString(ResourceIds3.uk_contact_silver)
        MedallionStatus.GOLD -> context.getString(ResourceIds3.uk_contact_gold)
        else -> context.getString(ResourceIds3.uk_contact)
    }

    fun getUsaContactPhone(context: Context): String = when (medallionStatusValue) {
        MedallionStatus.SILVER -> context.getString(ResourceIds3.usa_contact_silver)
        MedallionStatus.GOLD -> context.getString(ResourceIds3.usa_contact_gold)
        else -> context.getString(ResourceIds3.usa_contact)
    }
}
