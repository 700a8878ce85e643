package com.cynorix.mobile.android.datastore

import android.content.Context

/**
 * Hands out the autofill test data stores of a context.
 */
class AutofillDataStoreFactory(private val context: Context) {

    fun getCreditCardDataStore(): AutofillCreditCardDataStore = AutofillCreditCardDataStore(context)
}
