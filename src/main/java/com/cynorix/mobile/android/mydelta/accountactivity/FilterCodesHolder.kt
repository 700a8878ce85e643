package com.cynorix.mobile.android.mydelta.accountactivity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

// Shares the selected filter codes between the filter screen and the account activity screen.
object FilterCodesHolder {
    /**
     * Starts as an empty string, so the value is never null before the first post.
     */
    private val mutableFilterCodes = MutableLiveData("")
    val filterCodesLiveData: LiveData<String> = mutableFilterCodes

    fun clearFilterCodes() {
        // postValue applies later on the main thread; if several posts land before dispatch, only
        // the last is delivered.
        mutableFilterCodes.postValue("")
    }

    fun setFilterCodes(filterCodes: String) {
        mutableFilterCodes.postValue(filterCodes)
    }
}
