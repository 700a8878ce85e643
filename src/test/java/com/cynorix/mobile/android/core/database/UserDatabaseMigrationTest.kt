package com.cynorix.mobile.android.core.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Upgrading login.db from version 3: a stored biometric password and the 360 tier flag survive every step up to 6. */
@RunWith(RobolectricTestRunner::class)
class UserDatabaseMigrationTest {

    @Test
    fun aVersion3UserKeepsItsBiometricPasswordAnd360Tier() {
        val helper = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(3) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(
                        "CREATE TABLE User (username TEXT, password TEXT, biometric_password TEXT, first_name TEXT, last_name TEXT, " +
                            "medallion_status TEXT, sky_priority TEXT, skymiles_balance TEXT, skymiles_number TEXT, display_name TEXT, " +
                            "million_miler TEXT, keep_logged_in INTEGER, id INTEGER primary key autoincrement NOT NULL)"
                    )
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        )
        val db = helper.writableDatabase
        db.execSQL("INSERT INTO User (username, biometric_password, first_name, keep_logged_in) VALUES (?, ?, ?, ?)",
            arrayOf<Any>("ada", "sealed", "Ada", 1))
        UserDatabase.MIGRATION_3_4.migrate(db)
        db.execSQL("UPDATE User SET is_360_tier = ?", arrayOf<Any>(1))
        UserDatabase.MIGRATION_4_5.migrate(db)
        UserDatabase.MIGRATION_5_6.migrate(db)
        db.query("SELECT biometric_password, is_360_tier, first_name FROM User").use { row ->
            row.moveToFirst()
            assertEquals(listOf<Any>("sealed", 1, "Ada"), listOf<Any>(row.getString(0), row.getInt(1), row.getString(2)))
        }
        helper.close()
    }
}
