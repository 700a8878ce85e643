/*
 * Groups the callbacks that form sections use to open URLs, request charity picker options and
 * report recipient data changes.
 */
package com.cynorix.mobile.android.choicebenefits.model.params

import com.cynorix.mobile.android.choicebenefits.model.CharityGroups

data class FormContext(
    val navigateToUrl: (url: String, shouldspa: Boolean, isDeeplink: Boolean, isExternal: Boolean, title: String?) -> Unit,
    val getPickerOptionsForCharity: (String, List<CharityGroups>) -> Unit,
    val recipientDataUpdated: (Boolean) -> Unit

)
