package com.cynorix.mobile.android.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

private val autofillDataStoreLock = Any()

@Volatile
private var autofillDataStore: DataStore<Preferences>? = null

/**
 * The one preferences store of the autofill test data, in the app's files. DataStore allows a
 * single instance per file, so every context gets the same one.
 */
val Context.dataStore: DataStore<Preferences>
    get() = autofillDataStore ?: synchronized(autofillDataStoreLock) {
        autofillDataStore ?: PreferenceDataStoreFactory.create(
            produceFile = { File(applicationContext.filesDir, "datastore/autofill.preferences_pb") }
        ).also { autofillDataStore = it }
    }
