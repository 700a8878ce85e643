/*
 * Wraps the customer's saved companions; the list defaults to empty rather than null.
 */
package com.cynorix.mobile.services.bean.profilebff

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

data class SavedCompanionList(
    @Expose val companionList: List<SavedCompanionModel> = listOf()
) : ProguardJsonMappable
