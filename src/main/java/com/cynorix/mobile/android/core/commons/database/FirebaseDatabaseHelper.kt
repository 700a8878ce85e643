/*
 * Keeps an in-memory map of airport records filled from a Firebase Realtime Database, and falls
 * back to the database's persisted local cache. A synchronized companion initializer builds one
 * shared helper, reads the stored version and the feature toggles, and calls initAirports.
 * initAirports raises the version to the bundled JSON asset's version if that is higher, then
 * starts a sync. When the toggle is on and the last sync is at least timeoutHours old, it signs in
 * (anonymously if needed), compares the server version, and downloads each changed airport code
 * into a server map. Once every request has reported, it records the sync and reloads from the
 * cache; getAirportsFromFirebase merges the two maps.
 */
package com.cynorix.mobile.android.core.commons.database

import android.content.Context
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint
import com.cynorix.mobile.android.core.commons.AssetRepository
import com.cynorix.mobile.android.core.commons.database.airport.Airports
import com.cynorix.mobile.android.core.commons.database.airport.AirportsItem
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.gson.Gson
import com.google.gson.JsonObject
import logging.Logger2
import preferences.SharedPreferenceStore
import entrypoint.EntryPointAccessor
import toggles.FeatureFlagChecker
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The constructor is exposed for tests; at runtime the single instance is created and held by the
 * companion initializer.
 */
class FirebaseDatabaseHelper @VisibleForTesting constructor(
    private val firebaseAuth: FirebaseAuth,
    private val firebaseDatabase: FirebaseDatabase
) {
    private val tag: String? = FirebaseDatabaseHelper::class.qualifiedName

    /**
     * Records downloaded from the server in this process; getAirportsFromFirebase copies them over
     * the cache entries, so they win on duplicate codes.
     */
    private var airportsMapFromServerFirebase: MutableMap<String, AirportsItem> = LinkedHashMap()
    private var airportsMapFromLocalFirebase : MutableMap<String, AirportsItem> = LinkedHashMap()
    /**
     * Counters for a single download pass; downloadAirportData resets them, and onDownloadReported
     * compares them to decide when the pass is finished.
     */
    internal var successDownloadCount = 0
    private var totalDownloadCount = 0
    private var failureDownloadCount = 0

    private fun downloadAirportData(
        previousVersion: String,
        latestVersion: String
    ) {

        // Reads the update lists whose keys fall from previousVersion to latestVersion, both ends
        // included.
        firebaseDatabase.getReference(updatesPath)
            .orderByKey()
            .startAt(previousVersion)
            .endAt(latestVersion)
            .get()
            .addOnSuccessListener { updateSnapshot ->
                val updatedAirportCodeList = getUpdatedAirportCodes(updateSnapshot)
                // The total must be set before any per-code request starts, because every
                // completion is checked against it.
                totalDownloadCount = updatedAirportCodeList.size
                successDownloadCount = 0
                failureDownloadCount = 0

                // With no code to download, the pass has already reported in full.
                if (updatedAirportCodeList.isEmpty()) {
                    onDownloadReported(latestVersion)
                }
                val airportReference = firebaseDatabase.getReference(airportsPath)
                updatedAirportCodeList.forEach { code ->
                    airportReference.child(code)
                        .get()
                        .addOnSuccessListener { dataSnapshot ->
                            updateAirportsMap(dataSnapshot, code)
                            successDownloadCount += 1
                        }
                        .addOnFailureListener {
                            failureDownloadCount += 1
                        }.addOnCompleteListener {
                            // Runs on success and on failure alike, so the pass finishes even when
                            // some codes fail.
                            onDownloadReported(latestVersion)
                        }
                }
            }.addOnFailureListener {
                // The sync time is left unchanged here, so the next initAirports tries again
                // instead of waiting out the timeout.
                loadAirportsFromFirebaseLocalDB()
            }
    }

    /**
     * Example: 3 codes where 2 succeed and 1 fails. The version is not saved, but after the third
     * report the sync time is updated and the cache is reloaded. With 0 codes, 0 == 0 saves
     * latestVersion at once.
     */
    private fun onDownloadReported(latestVersion: String) {
        if (successDownloadCount == totalDownloadCount) {
            sharedPreferenceManager.putLong(versionPath, latestVersion.toLong())
        }
        if (totalDownloadCount == successDownloadCount + failureDownloadCount) {
            updateServerSyncTime()
            loadAirportsFromFirebaseLocalDB()
        }
    }

    private fun fetchDataFromFirebase(){
        // Reconnects, because loadAirportsFromFirebaseLocalDB leaves the database offline.
        firebaseDatabase.goOnline()
        firebaseDatabase.getReference(versionPath).get()
            .addOnSuccessListener { dataSnapshot ->
                val serverAirportDataVersion: Long = dataSnapshot.value as Long
                val versionDiff = serverAirportDataVersion > localAirportDataVersion
                if (versionDiff) {
                    downloadAirportData(
                        localAirportDataVersion.toString(),
                        serverAirportDataVersion.toString()
                    )
                } else {
                    // Nothing newer on the server, so the sync time is refreshed and the next
                    // check waits another timeoutHours.
                    updateServerSyncTime()
                    loadAirportsFromFirebaseLocalDB()
                }
            }.addOnFailureListener {
                loadAirportsFromFirebaseLocalDB()
            }
    }

    /**
     * Each child of the updates node is a version key whose children are code strings. The set
     * removes duplicates across versions and keeps first-seen order, e.g. 5:{JFK,LAX} and 6:{LAX}
     * gives {JFK, LAX}.
     */
    private fun getUpdatedAirportCodes(updateSnapshot: DataSnapshot):
            MutableSet<String> {
        val updatedAirportCodeList: MutableSet<String> = LinkedHashSet()
        if (updateSnapshot.exists()) {
            for (airportCodeResp in updateSnapshot.children) {
                if (airportCodeResp.exists()) {
                    airportCodeResp.children.forEach { airport ->
                        airport.getValue(String::class.java)?.let {
                            // Empty strings are skipped, since they could not name a child node
                            // under airportsPath.
                            if (it.isNotEmpty()) {
                                updatedAirportCodeList.add(it)
                            }
                        }
                    }
                }
            }
        }
        return updatedAirportCodeList
    }

    /**
     * The map key is the requested code, not the snapshot key. A missing or undecodable node
     * leaves any earlier entry for that code in place.
     */
    internal fun updateAirportsMap(dataSnapshot: DataSnapshot, code: String) {
        val airportObj = dataSnapshot.getValue(object : GenericTypeIndicator<AirportsItem?>(){})
        if (dataSnapshot.value != null && airportObj != null) {
            airportsMapFromServerFirebase [code] = airportObj
        }
    }

    private fun updateServerSyncTime() {
        val calendar = Calendar.getInstance()
        // Stores wall-clock milliseconds, which isFirebaseCacheTimedOut later subtracts from the
        // current time.
        sharedPreferenceManager.putLong(keySyncTime, calendar.timeInMillis)
    }

    @VisibleForTesting
    fun fetchUpdatedAirportsFromSnapshot(airports: DataSnapshot?) {
        if (airports != null && airports.exists()) {
            // putAll adds or overwrites entries and never removes codes missing from the snapshot.
            airports.getValue(object : GenericTypeIndicator<Map<String, AirportsItem>>() {})?.let {
                airportsMapFromLocalFirebase.putAll(it)
            }
        }
    }
    fun getAirportsFromFirebase() : MutableMap<String, AirportsItem> {
        // Mutates the cache map and returns that same instance, so callers see later merges.
        airportsMapFromLocalFirebase.putAll(airportsMapFromServerFirebase)
        return airportsMapFromLocalFirebase
    }

    @get:VisibleForTesting
    val localAirportDataVersion: Long
        get() = Companion.localAirportDataVersion

    fun initAirports() {
        // Example: stored version 4 and asset version 7 give 7. Stored 9 and asset 7 keep 9, which
        // also makes shouldSyncLocalFirebaseDB true.
        if (Companion.localAirportDataVersion < readAirportJsonVersion())
            Companion.localAirportDataVersion = readAirportJsonVersion()
        loadAirportsFromFirebaseRealtimeDB()
    }


    @VisibleForTesting
    fun loadAirportsFromFirebaseLocalDB() {
        // With the connection off, the read below can only be answered from the persistence
        // enabled in the initializer.
        firebaseDatabase.goOffline()
        // The cache is read only when it claims a newer version than the bundled asset.
        if (shouldSyncLocalFirebaseDB()) {
            firebaseDatabase.getReference(airportsPath).get()
                .addOnSuccessListener { snapshot ->
                    fetchUpdatedAirportsFromSnapshot(snapshot)
                }
        }
    }

    @VisibleForTesting
    fun loadAirportsFromFirebaseRealtimeDB() {
        // With the toggle off, nothing is loaded and both maps stay empty.
        if(togglesManager.isFeatureEnabled("realtime_airport_db")) {
            if(isFirebaseCacheTimedOut()) {
                if (firebaseAuth.currentUser != null) {
                    fetchDataFromFirebase()
                } else {
                    // If anonymous sign-in fails, no fetch or fallback happens.
                    firebaseAuth.signInAnonymously().addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            fetchDataFromFirebase()
                        }
                    }
                }
            } else {
                loadAirportsFromFirebaseLocalDB()
            }
       }
    }

    @VisibleForTesting
    fun readAirportJsonVersion(): Long {
        try {
            val jsonString = assetRepository.assetContents(airportsJsonFileName)
            val airportJsonObj = Gson().fromJson(jsonString, JsonObject::class.java)
            return airportJsonObj.get(versionPath).asLong
        } catch (e: IOException) {
            Logger2.log(tag, e, 6)
        } catch (tr : Throwable) {
            Logger2.log(tag, tr, 6)
        }
        return defaultVersion
    }

    companion object {

        @VisibleForTesting
        const val keySyncTime = "KEY_SYNC_TIME"
        @VisibleForTesting
        const val updatesPath = "updates"
        @VisibleForTesting
        const val defaultVersion = 1L
        @VisibleForTesting
        const val versionPath = "version"
        @VisibleForTesting
        const val airportsPath = "airports"
        /**
         * Shared across instances. It is read from preferences at init and may be raised by
         * initAirports, but finished downloads only update preferences, not this value.
         */
        private var localAirportDataVersion = defaultVersion
        @VisibleForTesting
        lateinit var firebaseDBHelper: FirebaseDatabaseHelper
        @VisibleForTesting
        var isFirebaseDBInitialised = false
        private lateinit var sharedPreferenceManager: SharedPreferenceStore
        @VisibleForTesting
        lateinit var assetRepository: AssetRepository
        private lateinit var togglesManager: FeatureFlagChecker
        private const val airportsJsonFileName = "airports.json"
        @VisibleForTesting
        const val timeoutHours = 72

        /**
         * Initializes the Firebase Realtime Database Manager.
         */
        @JvmStatic
        @Synchronized
        fun initFirebaseRealtimeDatabase(context: Context) {
            // The flag, together with @Synchronized, makes initialization run once. The flag is
            // set only after initAirports returns, and its asynchronous callbacks may finish
            // later.
            if (!isFirebaseDBInitialised) {
                sharedPreferenceManager = SharedPreferenceStore.getInstance(context)
                assetRepository = AssetRepository(context)
                localAirportDataVersion = sharedPreferenceManager.getLong( versionPath, defaultVersion)
                val firebaseAuth = FirebaseAuth.getInstance()
                val accessor = EntryPointAccessor.get(context, NetworkEntryPoint::class.java)
                togglesManager = accessor.getTogglesManager()
                val firebaseDatabase = FirebaseDatabase
                    .getInstance(accessor.getEnvironmentManager().firebaseUrl)
                    .apply { setPersistenceEnabled(true) }
                firebaseDBHelper = FirebaseDatabaseHelper(firebaseAuth, firebaseDatabase)
                firebaseDBHelper.initAirports()
                isFirebaseDBInitialised = true
            }
        }

        /**
         * Retrieves the FirebaseDatabaseHelper instance.
         */
        @JvmStatic
        @Synchronized
        fun getFirebaseDatabaseHelper(context: Context): FirebaseDatabaseHelper{
            if (!isFirebaseDBInitialised) initFirebaseRealtimeDatabase(context)
            return firebaseDBHelper
        }

        @VisibleForTesting
        fun isFirebaseCacheTimedOut(): Boolean {
            val calendar = Calendar.getInstance()
            val currentTime = calendar.timeInMillis
            val lastSyncTimeStamp = sharedPreferenceManager.getLong(keySyncTime, 0L)

            val diffInMillis = currentTime - lastSyncTimeStamp
            val diffInHours = TimeUnit.MILLISECONDS.toHours(diffInMillis)
            return diffInHours >= timeoutHours
        }
    }

    /**
     * Parses the whole bundled asset as Airports and returns null on any read or parse failure.
     */
    fun readAirportsDataFromJson(): Airports? {
        try {
            val jsonString = assetRepository.assetContents(airportsJsonFileName)
            return Gson().fromJson(jsonString, Airports::class.java)
        } catch (e: IOException) {
            Logger2.log(tag, e, 6)
        } catch (tr : Throwable) {
            Logger2.log(tag, tr, 6)
        }
        return null
    }

    @VisibleForTesting
    fun shouldSyncLocalFirebaseDB(): Boolean =
        localAirportDataVersion > readAirportJsonVersion()
}
